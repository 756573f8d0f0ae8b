/*
 * Runs the forgot-password screen. The user enters a phone number and requests an SMS verification
 * code, then submits the phone number, code, ID card number and agent number for checking. Both
 * requests are turned into JSON, put in a single requestData POST parameter and sent by the inner
 * NetCotnent task. The task's type constant, VERIFIED_CODE or NEXT_CODE, decides which reply DTO
 * handleResult parses. A successful code request starts a countdown on the verification button,
 * and a successful check opens RePassWordActivity with the agent number.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.partner.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.partner.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.RetrievePasswordValidationConfirmRequestDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.TimeCount;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * <br/>功能简述: 忘记密码
 */
public class FrogetPasswordActivity extends BaseActivity {
	private static final String TAG = "FrogetPasswordActivity";

	/** 获取验证码 **/
	private static final int VERIFIED_CODE = 1;
	/** 进入下一页面 **/
	private static final int NEXT_CODE = 2;

	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.verifiedBtn)
	Button mVerifiedBtn;
	@BindView(R.id.usernameEdit)
	EditText mUsernameEdit;
	/** 用户身份证号 **/
	@BindView(R.id.userIdCardEdit)
	EditText userIdCardEdit;
	/** 获取验证码编辑框 **/
	@BindView(R.id.verifiedEdit)
	EditText mVerifiedEdit;
	/** 代理商编号 **/
	@BindView(R.id.agentNumEdit)
	EditText mAgentNumEdit;


	/** 当前activity上下文 **/
	private Context mContext = this;

	/** 手机号 **/
	private String mUsernameStr = "";
	/**获取验证码**/
	private String mVerifiedStr = "";
	/**用户身份证号**/
	private String mUserIdCard = "";
	/**代理商编号**/
	private String mAgentNumberStr = "";
	/**
	 * 负责处理UI更新的Handler
	 */
	private Handler mHandler = new Handler() {
		// Shows a toast, shows the progress dialog or dismisses it, depending on msg.what; any
		// other value is ignored. This handler is given to every NetCotnent as its UI handler.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_text:
				if (mContext != null) {
					// The toast shows the message's arg1, not its obj.
					AppToast.showLongText(mContext, msg.arg1);
				}
				return;
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				return;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				return;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frogetpassword);
		// Binding has to come after setContentView so the views exist, and before the mTopBar
		// calls below.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.froget_password));
	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.verifiedBtn)
	public void onLoginClicked(View v) {
		// The phone number is read again on each tap and kept in mUsernameStr, which
		// requestVerified then sends.
		mUsernameStr = mUsernameEdit.getText().toString();

		if (!FormatTools.checkPhone(mUsernameStr)) {
			AppToast.showLongText(mContext, getString(R.string.correct_phone));
		} else {
			// Clears a code typed earlier before a new one is requested.
			if (!mVerifiedEdit.getText().toString().equals("")) {
				mVerifiedEdit.setText("");
			}
			requestVerified(VERIFIED_CODE);
		}
	}

	/** 获取验证码 **/
	private void requestVerified(int type) {
		// Relative action path; NetCotnent posts it against ActionOfUrl.JsonAction.POST_URL.
		String url = "pmsMessageAction/captchaValidation.action";
		CaptchaValidationRequestDTO verifiedDto = new CaptchaValidationRequestDTO();
		verifiedDto.setMobilePhone(mUsernameStr);
		verifiedDto.setMark(1);
		String jsondata = MyGson.toJson(verifiedDto);
		AppLog.i("获取验证码请求：", jsondata);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", jsondata);
		// type goes with the task so handleResult knows which reply DTO to parse.
		NetCotnent http = new NetCotnent(mHandler, type, params);
		http.execute(url);
	}

	/** 提交验证信息，进行下一步 **/
	private void requestNext(int type) {
		String url = "tSysUserAction/retrievePasswordValidationConfirm.action";
		RetrievePasswordValidationConfirmRequestDTO requestDTO = new RetrievePasswordValidationConfirmRequestDTO();

		requestDTO.setCrpIdNo(mUserIdCard);
		requestDTO.setMessageAuthenticationCode(mVerifiedStr);
		requestDTO.setMobilePhone(mUsernameStr);
		requestDTO.setAgentNumber(mAgentNumberStr);

		String jsondata = MyGson.toJson(requestDTO);
		AppLog.i("验证请求：", jsondata);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", jsondata);
		NetCotnent http = new NetCotnent(mHandler, type, params);
		http.execute(url);
	}

	/** 下一步 **/
	@OnClick(R.id.nextBtn)
	public void next(View view) {
		// All four inputs are read again so a request never reuses values from an earlier tap.
		mUsernameStr = mUsernameEdit.getText().toString();
		mVerifiedStr = mVerifiedEdit.getText().toString();
		mUserIdCard = userIdCardEdit.getText().toString();
		mAgentNumberStr = mAgentNumEdit.getText().toString();


		// Checks run in this order and stop at the first failure, so each tap shows at most one
		// toast and sends nothing unless every check passes.
		if (!FormatTools.checkPhone(mUsernameStr)) {
			AppToast.showLongText(mContext, getString(R.string.correct_phone));
		} else if (mUsernameStr.equals("")) {
			AppToast.showLongText(mContext, getString(R.string.empty_phone));
		} else if ("".equals(mVerifiedStr)) {
			AppToast.showLongText(mContext, getString(R.string.verified_code));
		} else if ("".equals(mUserIdCard)) {
			AppToast.showLongText(mContext, "请输入法人身份证");
		} else if ("".equals(mAgentNumberStr)) {
			AppToast.showLongText(mContext, "代理商编号不能为空");
		} else {
			requestNext(NEXT_CODE);
		}
	}

	/**
	 * One async task type serves both requests. handleNetworkProcess stores the raw reply in
	 * result, and handleResult reads it there.
	 */
	public class NetCotnent extends NetAsyncTask {
		/**
		 * The default is always replaced by the constructor's type argument.
		 */
		private int mType = VERIFIED_CODE;
		private String result;
		private Map<String, String> mParams;

		public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
			super(uiHandler);
			mParams = params;
			mType = type;
			this.setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {

			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			// Gives "0" for any non-null reply and "1" for null; handleResult checks result for
			// null and empty on its own.
			return (result != null) ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty reply produces no message at all.
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case VERIFIED_CODE://获取验证码
					AppLog.i(TAG, "获取验证码返回：" + result);
					CaptchaValidationResponseDTO dataValidation = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);

					// If the reply does not parse into a DTO, nothing is shown.
					if (dataValidation != null) {
						int retcode = dataValidation.getRetCode();
						switch (retcode) {
						// Return code 0 counts as success; any other code shows the server's
						// retMessage.
						case 0://返回码 0
							AppToast.showLongText(mContext, getString(R.string.verified_success));
							// The countdown is created once, tied to mVerifiedBtn, and started
							// again on each later success.
							if (mTime == null) {
								mTime = new TimeCount(mVerifiedBtn);
							}
							mTime.start();
							break;
						default:
							AppToast.showLongText(mContext, dataValidation.getRetMessage());
							break;
						}
					}
					break;
				case NEXT_CODE://下一步
					AppLog.i(TAG, "忘记密码下一步：" + result);
					MerchantRegisterResponseDTO dataRegister = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);
					if(dataRegister!=null) {
						int retcode = dataRegister.getRetCode();
						switch (retcode) {
							case 0://返回码 0
								Intent toIntent = new Intent(mContext, RePassWordActivity.class);
								// Only the agent number goes to the next screen, under the
								// "agentnum" key.
								toIntent.putExtra("agentnum", mAgentNumberStr);
								startActivity(toIntent);
								break;
							default:
								AppToast.showLongText(mContext, dataRegister.getRetMessage());
								break;
						}
					}
					break;
				}
			}
		}

	}

	/**
	 * Created on the first successful code request and null until then.
	 */
	private TimeCount mTime;

	@Override
	protected void onDestroy() {
		// The null check covers a screen where no code was ever requested successfully.
		if (mTime != null) {
			mTime.cancel();
		}
		super.onDestroy();
	}

}
