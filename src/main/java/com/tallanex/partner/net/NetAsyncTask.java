package com.tallanex.partner.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.tallanex.partner.R;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppManager;

/**
 * A screen's request: handleNetworkProcess runs on a worker thread with the task's parameters
 * (the action), handleResult on the UI thread. With a dialog id set, the screen's handler is told
 * to show its progress dialog before the request and to dismiss it after.
 */
public abstract class NetAsyncTask extends AsyncTask<String, Integer, String> {
	private static final String TAG = "NetAsyncTask";
	protected HttpTask httptask;
	private Handler uiHandler;
	private int dialogId = 0;

	public NetAsyncTask(Handler uiHandler) {
		this.uiHandler = uiHandler;
		httptask = new HttpTask(uiHandler);
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	protected void handlePreExecute() {
	}

	protected abstract String handleNetworkProcess(String... params) throws Exception;

	protected abstract void handleResult();

	@Override
	protected void onPreExecute() {
		if (dialogId != 0) AppManager.updateUI(uiHandler, R.id.ui_show_dialog);
		handlePreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return handleNetworkProcess(params);
		} catch (Exception e) {
			AppLog.e(TAG, String.valueOf(e));
			return null;
		}
	}

	@Override
	protected void onPostExecute(String info) {
		if (dialogId != 0) AppManager.updateUI(uiHandler, R.id.ui_dismiss_dialog);
		handleResult();
	}
}
