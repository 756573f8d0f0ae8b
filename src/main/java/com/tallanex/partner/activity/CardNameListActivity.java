/*
 * Shows a list of supported banks and returns the picked one to the caller. On resume it posts one
 * request for up to 200 banks on page 1, until a successful reply arrives. The nested network task
 * parses the JSON reply, and on retCode 0 it stores the rows in list and shows them through
 * CardNameListAdapter. Tapping a row puts that row's bank name and bank id into the result intent
 * as cardName and bankCode, sets RESULT_OK and finishes. Progress dialogs and toasts from the task
 * arrive through mHandler.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.CardNameListAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PmsSupportBankInfo;
import com.tallanex.partner.jsondto.SearchSupportBankListRequestDTO;
import com.tallanex.partner.jsondto.SearchSupportBankListResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardNameListActivity extends BaseActivity {

	@BindView(R.id.card_lv)
	ListView mcard_lv;
	private Context mContext = this;
	private CardNameListAdapter adapter;
	private Boolean isFrist = true;
	private static String session = "";
	private boolean isFirstInto = true;
	private static final String TAG = "CardNameListActivity";

	@BindView(R.id.topbar)
	TopBarView mTopBar;
	private boolean isShowToast = true;
	private final static int CARD_CODE = 1;

	private List<PmsSupportBankInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_list);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("银行名称");
		// The click position indexes list directly, so the listener relies on list having been
		// filled by a successful response before any row is shown.
		mcard_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				Intent intent = new Intent();
				String string = list.get(i).getBankname();
				Log.d("++++++",""+list.get(i).getBankname());
				intent.putExtra("cardName",string);
				intent.putExtra("bankCode",list.get(i).getBankid());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// isFrist turns false only after a reply with retCode 0, so a failed or rejected request
		// is sent again on the next resume.
		if (isFrist) {
			request(CARD_CODE);
		}
	}

	/**
	 * 请求函数
	 * 
	 * @param type
	 *            请求类型
	 */
	private void request(int type) {

		if (type == CARD_CODE) {
			String url = "pmsAgentBindingcardInfoAction/searchBankList.action";
			SearchSupportBankListRequestDTO requestDTO = new SearchSupportBankListRequestDTO();
			requestDTO.setPageNum("1");
			// All banks are fetched in one page of up to 200, and this screen never asks for a
			// second page.
			requestDTO.setPageSize("200");
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);

		}

	}

	/**
	 * 处理函数的
	 */
	private Handler mHandler = new Handler() {
		// Handles the dialog and text messages that the network task sends through this handler;
		// ui_show_text toasts the int carried in arg1.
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
					AppToast.showLongText(mContext, msg.arg1);
				}
				break;
			default:
				break;
			}

		};
	};

	/**
	 *@function 异步网络访问类
	 */
	public class NetCotnent extends NetAsyncTask {
		private String result;
		private int mType = 1;
		private Map<String, String> mParams;

		public NetCotnent(Handler mHandler, int type,
				Map<String, String> params) {
			super(mHandler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// Stores the raw reply for handleResult; only a null reply counts as failure here, so
			// an empty body still returns "0".
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)) {
				SearchSupportBankListResponseDTO data = null;
				// A null from fromJson skips the update and leaves isFrist true.
				data = MyGson.fromJson(mContext, result, SearchSupportBankListResponseDTO.class);
				switch (mType) {
					case CARD_CODE:
						if (data != null) {
							int retcode = data.getRetCode();
							if (retcode == 0) {
								isFrist = false;
								list = data.getList();
								adapter = new CardNameListAdapter(CardNameListActivity.this, list);
								mcard_lv.setAdapter(adapter);
							} else {
								AppToast.showLongText(mContext, data.getRetMessage());
							}
						}
						break;

				}
			}
		}
	}


}
