/*
 * Start screen: it shows its layout, joins the InitApplication activity list, then gives UpdateApk
 * (flag true) this activity's handler and runs versionRequest. UpdateApk reports back only through
 * mHandler messages. These can show or dismiss the shared HProgress dialog, or show a long toast
 * whose string resource id travels in arg1.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.UpdateApk;

/** The start page: asks for the start-page ad and the version, then logs in or opens login. */
public class LoadingActivity extends BaseActivity {
	/**
	 * The activity itself, held so the anonymous handler can reach it as a Context.
	 */
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		InitApplication.getInstance().addActivity(this);
		new UpdateApk(this, true, mHandler).versionRequest(mHandler);
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is created, so its
	 * messages run on the main thread. Codes other than the three below fall to the empty default
	 * and are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_dialog:
					HProgress.show(mContext, null);
					break;
				case R.id.ui_show_text:
					AppToast.showLongText(mContext, msg.arg1);
					break;
				default:
					break;
			}
		}
	};
}
