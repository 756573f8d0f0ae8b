// Stand-in for xUtils 2's HttpUtils: sends a request with the RequestParams' headers over OkHttp,
// with the configured timeouts and number of parallel requests, and calls the RequestCallBack on
// the main thread with the reply text or the failure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
	private int timeout = 15000, soTimeout = 15000, poolSize = 3;
	private OkHttpClient client;

	public HttpUtils configTimeout(int millis) {
		timeout = millis;
		client = null;
		return this;
	}

	public HttpUtils configSoTimeout(int millis) {
		soTimeout = millis;
		client = null;
		return this;
	}

	public HttpUtils configRequestThreadPoolSize(int size) {
		poolSize = size;
		client = null;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		if (client == null) {
			client = new OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
					.readTimeout(soTimeout, TimeUnit.MILLISECONDS).build();
			client.dispatcher().setMaxRequests(poolSize);
		}
		final Handler main = new Handler(Looper.getMainLooper());
		// Each request sends an empty body and carries only the params' headers. The xUtils class
		// also sends the query and body parameters held in RequestParams.
		Request.Builder request = new Request.Builder().url(url).method(method.name(), RequestBody.create(null, new byte[0]));
		for (Map.Entry<String, String> h : params.headers.entrySet()) request.header(h.getKey(), h.getValue());
		client.newCall(request.build()).enqueue(new Callback() {
			@Override public void onFailure(Call call, IOException e) {
				main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
			}

			@Override public void onResponse(Call call, Response response) throws IOException {
				int code = response.code();
				String text = response.body().string();
				main.post(() -> {
					if (response.isSuccessful()) callBack.onSuccess(new ResponseInfo<>((T) text));
					else callBack.onFailure(new HttpException("HTTP " + code), text);
				});
			}
		});
	}
}
