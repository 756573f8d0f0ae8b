/*
 * Settings screen with three tappable rows. The QR-code row opens AboutOursActivity in display 2
 * with BuildConfig.AGENT_NUNBER and MERC_ID as extras. The notice row opens AssistActivity in
 * display 1, and the version row starts an UpdateApk version request. mHandler shows the progress
 * dialog and the toasts that UpdateApk posts during that request.
 */
package com.tallanex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.UpdateApk;
import com.tallanex.partner.widget.TopBarView;

/** 设置: my QR code to share, the user notice and the version check. */
public class SettingActivity extends BaseActivity {

	/**
	 * Created on the main thread; codes other than these three have no branch and are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					HProgress.show(SettingActivity.this, null);
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_text:
					AppToast.showLongText(SettingActivity.this, msg.arg1);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		InitApplication.getInstance().addActivity(this);
		TopBarView topBar = findViewById(R.id.topbar);
		topBar.setActivity(this);
		topBar.setTitle(getString(R.string.main_setting));
		// AGENT_NUNBER and MERC_ID are read when the row is tapped, so the extras carry their
		// values at that moment.
		findViewById(R.id.my_qrcode).setOnClickListener(v -> startActivity(new Intent(this, AboutOursActivity.class)
				.putExtra("display", 2).putExtra("agent_number", BuildConfig.AGENT_NUNBER).putExtra("merc_id", BuildConfig.MERC_ID)));
		findViewById(R.id.user_instruct_layout).setOnClickListener(v ->
				startActivity(new Intent(this, AssistActivity.class).putExtra("display", 1)));
		// Not the loading page: an up-to-date app says so instead of going on to login.
		findViewById(R.id.updata_version).setOnClickListener(v -> new UpdateApk(this, false, mHandler).versionRequest(mHandler));
	}
}
