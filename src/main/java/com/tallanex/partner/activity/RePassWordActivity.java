/*
 * Lets the user set a new password. complete() validates the two entered passwords. requestFinish
 * packs the new one, with the agent number from the launching intent, into a JSON request, and
 * NetCotnent posts it and handles the reply. On a zero return code a completion toast is shown and
 * LoginActivity is started; otherwise the server's message is shown.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.ChangePasswordRequestDTO;
import com.tallanex.partner.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.PwdCheckUtil;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class RePassWordActivity extends BaseActivity {

	private static final String TAG = "RePassWordActivity";
	private static final int UPDATE_CODE=1;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.user_newpassword)
	EditText mNewpassword;
	@BindView(R.id.user_repassword)
	EditText mrepassword;
	private Context mContext = this;
	private String mNewpasswordStr = "";
	private String mRepasswordStr = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repassword);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.froget_password));
	}
	
	
	
	private void requestFinish(int type) {
		String url = "tSysUserAction/changePassword.action";
		ChangePasswordRequestDTO rePasswordDto =new ChangePasswordRequestDTO();
		rePasswordDto.setNewPassword(mNewpasswordStr);
		// The agent number comes from the "agentnum" intent extra and is null if the launching
		// intent did not set it.
		rePasswordDto.setAgentNumber(getIntent().getStringExtra("agentnum"));
		
		String jsondata = MyGson.toJson(rePasswordDto);
		 Map<String, String> params = new HashMap<String,  String>();
		 // The whole DTO travels as one JSON string under the requestData form key.
		 params.put("requestData", jsondata);
	    // The action path is passed as the execute argument and arrives in handleNetworkProcess as
	    // params[0].
	    new NetCotnent(mHandler,type,params).execute(url);
	}
	
	private  Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_show_text:
				if (mContext != null) {
					int resId = msg.arg1;
					AppToast.showLongText(mContext, resId);
				}
				break;
			default:
				break;
			}
		}
	};

	public class NetCotnent extends NetAsyncTask {
		private String result;
		private Map<String, String> mParams;

		/**
		 * Selects the branch in handleResult; only UPDATE_CODE is handled, so a task of any other
		 * type ignores the reply.
		 */
		private int mType = 1;

		public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
			super(uiHandler);
			mParams = params;
			mType = type;
			setDialogId(UPDATE_CODE);
		}
		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);

			// Only null versus non-null matters here; the body is kept in result and read later in
			// handleResult.
			if (result != null)
				return "0";
			else
				return "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty body, or JSON that parses to null, ends without any message to the
			// user.
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case UPDATE_CODE:
					AppLog.i(TAG, "找回密码返回："+result);
					MerchantRegisterResponseDTO dataRegister =MyGson.fromJson(mContext,result, MerchantRegisterResponseDTO.class);
					if (dataRegister != null) {
						int retcode=dataRegister.getRetCode();
						// retCode 0 means success; any other code shows the reply's retMessage and
						// leaves the user on this screen.
						if(retcode==0){
							AppToast.showLongText(mContext, getString(R.string.complete));
							Intent intent = new Intent(RePassWordActivity.this, LoginActivity.class);
							startActivity(intent);
						}else{
							AppToast.showLongText(mContext, dataRegister.getRetMessage());
						}
					}
					break;
				}
			}
		}
	}
	
	
	@OnClick(R.id.completeBtn)
	public void complete(){
		mNewpasswordStr=mNewpassword.getText().toString();
		mRepasswordStr=mrepassword.getText().toString();
		// Checks run in a fixed order and stop at the first failure: new password empty, repeat
		// empty, the two differ, PwdCheckUtil rejects it, or it is shorter than six characters.
		// For example, a matching five-character entry that PwdCheckUtil accepts still gets the
		// length toast.
		if (!"".equals(mNewpasswordStr)) {
			if (!"".equals(mRepasswordStr)) {
				if (mNewpasswordStr.equals(mRepasswordStr)) {
					if(PwdCheckUtil.isContainAll(mNewpasswordStr)){
						if(mNewpasswordStr.length()>=6){
							requestFinish(UPDATE_CODE);
						}else {
							AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
						}
					}else {
						AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
					}
				}else{
					AppToast.showLongText(mContext, getString(R.string.password_equals));
				}
			}else {
				AppToast.showLongText(mContext, getString(R.string.password_two));
			}
		}else {
			AppToast.showLongText(mContext, getString(R.string.password_one));
		}
		
	}
}
