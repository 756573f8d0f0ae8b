// Stand-in for xUtils 2's BitmapUtils: fetches an image over OkHttp and, on the main thread, shows it
// in the view (ImageView image, else background) or hands it to the caller's BitmapLoadCallBack.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BitmapUtils {
	private static final OkHttpClient CLIENT = new OkHttpClient();

	public BitmapUtils(Context context) {}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new BitmapLoadCallBack<T>() {
			@Override public void onLoadCompleted(T view, String u, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
				if (view instanceof ImageView) ((ImageView) view).setImageBitmap(bitmap);
				else view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
			}

			@Override public void onLoadFailed(T view, String u, Drawable drawable) {}
		});
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		Request request;
		try {
			// Like the app's own URLs, the setting partner.server points every host at one server.
			String server = System.getProperty("partner.server");
			request = new Request.Builder().url(server == null ? uri : uri.replaceFirst("^https?://[^/]+", server)).build();
		} catch (RuntimeException e) { // no uri, or not an http(s) one
			main.post(() -> callBack.onLoadFailed(container, uri, null));
			return;
		}
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override public void onFailure(Call call, IOException e) {
				main.post(() -> callBack.onLoadFailed(container, uri, null));
			}

			@Override public void onResponse(Call call, Response response) {
				Bitmap bitmap;
				try (ResponseBody body = response.body()) {
					bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(body.byteStream()) : null;
				}
				main.post(() -> {
					if (bitmap == null) callBack.onLoadFailed(container, uri, null);
					else callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), BitmapLoadFrom.URI);
				});
			}
		});
	}
}
