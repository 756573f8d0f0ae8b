package com.tallanex.partner.net.httputil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's one HTTP client. */
public class OkHttpUtil {
	private static OkHttpUtil sInstance;
	private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build();

	public static synchronized OkHttpUtil getInstance() {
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
				if (e.getValue() != null) form.add(e.getKey(), e.getValue());
			}
		}
		Request request = new Request.Builder().url(url).post(form.build()).build();
		try (Response response = mOkHttpClient.newCall(request).execute()) {
			if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
			return response.body().string();
		}
	}
}
