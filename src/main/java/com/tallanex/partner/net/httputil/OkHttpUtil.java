package com.tallanex.partner.net.httputil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's one HTTP client. */
public class OkHttpUtil {
	private static OkHttpUtil sInstance;
	/** The cookies that the servers set, by host; a cookie replaces the one of its name. */
	private final Map<String, Map<String, Cookie>> mCookies = new HashMap<>();
	private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.cookieJar(new CookieJar() {
				@Override
				public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
					// The methods are synchronized on the jar because OkHttp may call them from
					// several request threads at once.
					if (!mCookies.containsKey(url.host())) mCookies.put(url.host(), new HashMap<String, Cookie>());
					for (Cookie cookie : cookies) mCookies.get(url.host()).put(cookie.name(), cookie);
				}

				@Override
				public synchronized List<Cookie> loadForRequest(HttpUrl url) {
					Map<String, Cookie> cookies = mCookies.get(url.host());
					// A new list is returned, so later saves don't change what a request already
					// holds. Every stored cookie of the host is sent, whatever its path or expiry.
					return cookies == null ? new ArrayList<Cookie>() : new ArrayList<>(cookies.values());
				}
			})
			.build();

	public static synchronized OkHttpUtil getInstance() {
		// The method is synchronized, so threads that ask at the same moment all get one instance
		// and therefore one cookie store.
		if (sInstance == null) sInstance = new OkHttpUtil();
		return sInstance;
	}

	public OkHttpClient getmOkHttpClient() {
		return mOkHttpClient;
	}

	/** Posts the form fields and gives the reply's body; a failed status throws. */
	public String doPost(String url, Map<String, String> params) throws Exception {
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Entries with a null value are skipped instead of being sent as empty fields. A
				// null map posts an empty form.
				if (e.getValue() != null) form.add(e.getKey(), e.getValue());
			}
		}
		Request request = new Request.Builder().url(url).post(form.build()).build();
		try (Response response = mOkHttpClient.newCall(request).execute()) {
			// Any non-2xx status throws; for example, a 500 gives "HTTP 500 <url>". The
			// try-with-resources closes the response on both paths.
			if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
			return response.body().string();
		}
	}
}
