/*
 * Lazily builds one shared xUtils HttpUtils client and sends asynchronous POSTs through it, with
 * results going to the caller's RequestCallBack. Each post resolves its URL through ActionOfUrl as
 * POST_URL and attaches a session cookie.
 */
package com.tallanex.partner.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tallanex.partner.utils.AppLog;

/**
 * xUtil
 *
 */

public class XUtil {
    public static HttpUtils httpUtils = null;

    public static HttpUtils getHttpClient() {
        if (httpUtils == null) {
            createHttpUtils();
        }
        return httpUtils;
    }

    private static void createHttpUtils() {
        httpUtils = new HttpUtils();
        // The same 45000 ms limit serves as both the socket read and the connection timeout.
        int timeout = 45 * 1000; // 45秒
        httpUtils.configSoTimeout(timeout);
        httpUtils.configTimeout(timeout);
        httpUtils.configRequestThreadPoolSize(10);
    }

    public static <T> void post(String url, RequestParams params, RequestCallBack<T> callBack) {
        if (httpUtils == null) {
            createHttpUtils();
        }
        // The header is set on the caller's own params object, which keeps the cookie afterwards.
        params.setHeader("Cookie", "JSESSIONID=" + HHttp.getJSESSIONID());
        AppLog.i("httpUtils", ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, url));
        httpUtils.send(HttpRequest.HttpMethod.POST, ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, url), params, callBack);
    }
}
