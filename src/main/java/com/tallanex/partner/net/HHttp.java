package com.tallanex.partner.net;

import com.tallanex.partner.net.httputil.OkHttpUtil;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** The session of the app's HTTP client, for requests sent outside it (XUtil). */
public class HHttp {

	/** The JSESSIONID cookie that the client holds for the server, or "" when it holds none. */
	public static String getJSESSIONID() {
		HttpUrl url = HttpUrl.get(ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, ""));
		for (Cookie cookie : OkHttpUtil.getInstance().getmOkHttpClient().cookieJar().loadForRequest(url)) {
			if ("JSESSIONID".equals(cookie.name())) return cookie.value();
		}
		return "";
	}
}
