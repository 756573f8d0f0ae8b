/*
 * Wraps the shared OkHttpUtil client to POST to a URL resolved through ActionOfUrl, returning the
 * response text or null. Failures are not thrown but reported to the UI through the Handler given
 * to the constructor.
 */
package com.tallanex.partner.net;

import android.os.Handler;
import android.text.TextUtils;

import com.tallanex.partner.R;
import com.tallanex.partner.net.httputil.OkHttpUtil;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppManager;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public class HttpTask {

	OkHttpUtil okHttp;
	private Handler uiHandler;
	private static final String TAG = "HttpTask";

	public HttpTask(Handler uiHandler) {
		this.uiHandler = uiHandler;
		okHttp = OkHttpUtil.getInstance();

	}

	public HttpTask() {
		okHttp = OkHttpUtil.getInstance();
	}

	/**
	 * 处理httppost
	 * @param act
	 * @param url
	 * @param mapstr
	 * @return
	 */
	public String getRequestbyPOST(ActionOfUrl.JsonAction act, String url, Map<String, String> mapstr) {
		String result = null;
		try {
			String response = okHttp.doPost(ActionOfUrl.getURL(act, url), mapstr);
			// An empty response is treated like a failure, and result stays null.
			if (!TextUtils.isEmpty(response)) {
				result = response;
			}

		}catch (JSONException e) {
			e.printStackTrace();
			AppLog.d(TAG, e.getMessage());
			// A JSONException is reported as a parse error and any other exception as a timeout,
			// both shown through ui_show_text; with the no-argument constructor uiHandler stays
			// null.
			AppManager.updateUI(uiHandler, R.id.ui_show_text, R.string.exception_parse);
		}catch (Exception e) {
			e.printStackTrace();
			AppLog.d(TAG, e.getMessage());
			AppManager.updateUI(uiHandler, R.id.ui_show_text, R.string.exception_timeout);
		}
		return result;
	}

	public HttpResponse getRequestStreambyPOST(ActionOfUrl.JsonAction act, String url, Map<String, String> mapstr) throws Exception {
		return null;
	}


}
