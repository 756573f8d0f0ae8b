/*
 * Login form. onCreate fills the agent number and the auto-login box from stored preferences. The
 * login button checks the trimmed fields, saves them, then passes the credentials to
 * UpdateApk.requestLogin, which drives the progress dialog and error toasts through mHandler. The
 * register and forgot-password taps only start their screens.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.HttpEncode;
import com.tallanex.partner.utils.MyMd5;
import com.tallanex.partner.utils.UpdateApk;

/**
 * Login with agent number and password. Both are kept: the number fills the form next time, the
 * (encoded) password serves auto-login at the next start and confirms withdrawals.
 */
public class LoginActivity extends BaseActivity {
	@BindView(R.id.usernameEdit)
	EditText mUsername;
	@BindView(R.id.passwordEdit)
	EditText mPassword;
	@BindView(R.id.auto)
	CheckBox mAutoLogin;
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		InitApplication.getInstance().addActivity(this);
		mUsername.setText(BuildConfig.getSharedPreferences(BuildConfig.LOGIN_AGENTNUM));
		// Shows unchecked when the flag was never saved.
		mAutoLogin.setChecked(BuildConfig.isBooleanPreferences(BuildConfig.LOGIN_IS_AUTO_LOGIN, false));
	}

	@OnClick(R.id.loginBtn)
	void login() {
		String username = mUsername.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		// The checks run in order, so with both fields empty only the username prompt shows and
		// nothing is saved or sent.
		if (TextUtils.isEmpty(username)) {
			AppToast.showLongText(mContext, R.string.username_prompt);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			AppToast.showLongText(mContext, R.string.password_prompt);
			return;
		}
		// Preferences are written before the request is made, so they already hold the new values
		// even if the login then fails.
		BuildConfig.setSharedPreferences(BuildConfig.LOGIN_AGENTNUM, username);
		BuildConfig.setSharedPreferences(BuildConfig.LOGIN_GENTNAME, username);
		// If encoding throws, the trace is printed, the stored password keeps whatever it held
		// before, and the login request still goes ahead.
		try {
			BuildConfig.setSharedPreferences(BuildConfig.LOGIN_PASSWORD, new HttpEncode().createEncode(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stores the box's state at the moment of submitting, not when it is toggled.
		BuildConfig.setBooleanPreferences(BuildConfig.LOGIN_IS_AUTO_LOGIN, mAutoLogin.isChecked());
		// The server gets an MD5 digest of the trimmed password, a different form from the
		// HttpEncode copy kept in preferences.
		new UpdateApk(this, false, mHandler).requestLogin(username, MyMd5.getMD5Code(password));
	}

	@OnClick(R.id.registerBtn)
	void register() {
		startActivity(new Intent(mContext, RegisterActivity.class));
	}

	@OnClick(R.id.forgetPassword)
	void forgetPassword() {
		startActivity(new Intent(mContext, FrogetPasswordActivity.class));
	}

	/**
	 * Handles the same three UI codes as the loading screen and drops all others.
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
