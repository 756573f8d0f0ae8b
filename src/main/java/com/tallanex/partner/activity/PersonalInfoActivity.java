/*
 * Shows the logged-in agent's profile on a screen. Each time the screen resumes, it builds a JSON
 * request holding the stored agent number and puts it under the "requestData" form key. It then
 * runs an async POST through NetCotnent. The task keeps the raw reply in a field, and handleResult
 * parses it on the task's result step. On retCode 0 it fills the bound text views; on any other
 * code it toasts the server's message.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.partner.jsondto.AccessPersonalInformationResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.navigationViewUtils;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoActivity extends FragmentActivity {

	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.agent_num)
	TextView agent_num;
	@BindView(R.id.agent_address)
	TextView agent_address;
	@BindView(R.id.agent_level)
	TextView agent_level;
	@BindView(R.id.mobilephone)
	TextView mobilephone;
	@BindView(R.id.corporation_id)
	TextView corporation_id;
	@BindView(R.id.corporation_name)
	TextView corporation_name;
	@BindView(R.id.customer)
	TextView customer;
	@BindView(R.id.bankcard)
	TextView bankcard;

	private Context mContext = this;
	private boolean isFirstInto = true;
	private static final String TAG = "PersonalInfoActivity";
	private static final int INFO_CODE = 1; // 个人信息编号

	/**
	 * Only the three message codes below are acted on; any other code is dropped. The show-text
	 * case passes arg1 straight to the toast helper.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_dialog:
				if (mContext != null)
					HProgress.show(mContext, null);
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			case R.id.ui_show_text:
				if (mContext != null)
					AppToast.showLongText(mContext, msg.arg1);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhair);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("个人信息");
		new navigationViewUtils().initNavigationView(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fetch sits in onResume rather than onCreate, so the profile is refetched every time
		// the screen comes back to the front.
		requestPersonInFo(INFO_CODE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取个人信息
	 */
	private void requestPersonInFo(int type) {
		// Any type other than INFO_CODE sends nothing.
		if (type == INFO_CODE) {
			String url = "pmsAgentInfoAction/personageMessage.action";
			/** 贴入JSON数据 */
			AccessPersonalInformationRequestDTO requestDTO = new AccessPersonalInformationRequestDTO();
			// The agent number comes from shared preferences under the "login_agentnum" key.
			requestDTO
					.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			// The action path given to execute arrives as params[0] in handleNetworkProcess. The
			// params map is sent as the POST form body.
			new NetCotnent(mHandler, type, params).execute(url);
		}

	}

	public class NetCotnent extends NetAsyncTask {
		private String result;

		/**
		 * The constructor always overwrites this default with the caller's type.
		 */
		private int mType = 1;
		private Map<String, String> mParams;

		public NetCotnent(Handler uiHandler, int type,
				Map<String, String> params) {
			super(uiHandler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The reply is stored in the field because handleResult takes no arguments and reads
			// it from there.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);
			return (result != null) ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty reply ends quietly, with no toast and no views changed.
			if (result == null || "".equals(result)) {
				return;
			}
			switch (mType) {
			case INFO_CODE:
				AccessPersonalInformationResponseDTO data = MyGson.fromJson(
						mContext, result,
						AccessPersonalInformationResponseDTO.class);
				// If parsing gives null, nothing is shown.
				if (data != null) {
					int code = data.getRetCode();
					// Only retCode 0 counts as success; every other code shows getRetMessage as a
					// long toast.
					if (code == 0) {
						agent_num.setText(data.getAgentNumber());
						agent_address.setText(data.getAgentAddress());
						agent_level.setText(data.getAgentLevel());
						mobilephone.setText(data.getPhone());
						corporation_id.setText(data.getCorporationIdenNumber());
						corporation_name.setText(data.getAgentName());
						customer.setText(data.getCustomArea());
						bankcard.setText(data.getBankAccountNumber());

					} else {
						AppToast.showLongText(mContext, data.getRetMessage());
					}
				}
				break;
			default:
				break;
			}
		}

	}

}
