/*
 * First a non-cancelable progress dialog opens on the UI thread. A worker thread then streams the
 * file at the first url into update.apk under PathUtil.ROOT and posts percentages as it goes.
 * Last, the UI thread dismisses the dialog and either shows a failure toast or starts the package
 * installer. A null File is the only failure signal passed from doInBackground to onPostExecute.
 */
package com.tallanex.partner.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.tallanex.partner.net.httputil.OkHttpUtil;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Downloads the new version's package from the url it is given, then opens it to install. */
public class DownloadInstall extends AsyncTask<String, Integer, File> {
	private Activity mContext;
	private ProgressDialog pd;

	public DownloadInstall(Activity context) {
		mContext = context;
	}

	@Override
	protected void onPreExecute() {
		pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载...");
		pd.setCancelable(false);
		pd.show();
	}

	@Override
	protected File doInBackground(String... urls) {
		File file = new File(PathUtil.ROOT, "update.apk");
		file.getParentFile().mkdirs();
		// Only urls[0] is read; any further urls are ignored.
		Request request = new Request.Builder().url(urls[0]).build();
		try (Response response = OkHttpUtil.getInstance().getmOkHttpClient().newCall(request).execute()) {
			// A non-2xx status returns null, which onPostExecute reports as "下载失败".
			if (!response.isSuccessful()) return null;
			long total = response.body().contentLength();
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				long done = 0;
				for (int n; (n = in.read(buf)) != -1; ) {
					out.write(buf, 0, n);
					done += n;
					// contentLength is -1 when the server gives no length, and then no progress is
					// posted. For example, 4,194,304 bytes done of 8,388,608 posts 50. Because
					// done is a long, done * 100 does not overflow on large files.
					if (total > 0) publishProgress((int) (done * 100 / total));
				}
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		pd.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(File file) {
		pd.dismiss();
		if (file == null) {
			AppToast.showLongText(mContext, "下载失败");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
