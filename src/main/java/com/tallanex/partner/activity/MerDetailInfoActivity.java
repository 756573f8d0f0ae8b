/*
 * Shows a transaction, merchant or agent detail page. It picks the kind from the launching
 * intent's extras, posts a JSON request for it and renders the reply as HTML rows in a WebView.
 * onCreate stores orderId, mercId and agentNum in fields and sets the title. Each onResume calls
 * requestInFo, which chooses an endpoint and a type code and starts a NetCotnent task. The task
 * keeps the raw reply in its result field, then handleResult parses it into the DTO for its type
 * code and loads the rows. The Handler turns messages sent to it into toasts and shows or hides
 * the progress dialog.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentDetailDTO;
import com.tallanex.partner.jsondto.MerInfoDetailDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.TransDetailDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * One request is sent per resume, chosen from the three identifier fields by which of them is
 * non-empty.
 */
public class MerDetailInfoActivity extends BaseActivity {

	/**
	 * Injected by ButterKnife, so it is null until ButterKnife.bind runs in onCreate.
	 */
	@BindView(R.id.topbar)
	TopBarView mTopBar;

	/**
	 * Every detail page is written here through loadDataWithBaseURL; the view never receives plain
	 * text.
	 */
	@BindView(R.id.tv_detail)
	WebView mTvDetail;

	/**
	 * Used alone for the merchant query and also sent alongside orderId in the transaction query.
	 */
	private String mercId;
	/**
	 * Checked first in both onCreate and requestInFo, so a non-empty orderId always means the
	 * transaction page.
	 */
	private String orderId;

	/**
	 * Points at this activity. It is used as the context for toasts, for the progress dialog and
	 * for MyGson.fromJson.
	 */
	private Activity mContext = this;
	/**
	 * Selects the agent query in requestInFo when orderId is empty.
	 */
	private String agentNum;

	/**
	 * Created during field initialisation, so it uses the looper of the thread that constructs the
	 * activity. It is passed to every NetCotnent, and its message codes are layout resource ids
	 * rather than plain integers.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The text comes from msg.arg1, an int, so a sender must put the message value for
				// AppToast there.
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
				// Passes null as the second argument to HProgress.show.
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				// Runs without the mContext check that the other two cases use.
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks up the views by id
		// in that layout.
		setContentView(R.layout.mer_info_detail);
		// Binding must come before the next line, since mTopBar stays null until this call.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		/*webView默认文本编码设为UTF-8*/
		mTvDetail.getSettings().setDefaultTextEncodingName("UTF-8");
		// Expects the launching intent to carry an extras bundle. Any of the three keys may be
		// absent, and getString then gives null, which TextUtils.isEmpty treats as empty.
		Bundle bundle = getIntent().getExtras();
		mercId = bundle.getString("mercId");
		orderId = bundle.getString("orderId");
		agentNum = bundle.getString("agentNum");
		// 交易详情
		if (!TextUtils.isEmpty(orderId)) {
			// orderId wins, so extras holding both orderId and mercId get the transaction title.
			// The agent title is the fallback whenever orderId and mercId are both empty.
			mTopBar.setTitle("交易详情");
		}
		// 商户详情
		else if (!TextUtils.isEmpty(mercId)) {
			mTopBar.setTitle("商户详情");
		}
		// 代理详情
		else {
			mTopBar.setTitle("代理详情");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is repeated on every resume, so returning to this screen fetches the data
		// again and reloads the WebView.
		requestInFo();
	}

	/**
	 * Tests orderId first (type 1), then agentNum (type 2), and otherwise sends the merchant query
	 * (type 0). The type codes must match the cases in NetCotnent.handleResult. For example,
	 * orderId "A1" with mercId "M9" sends both values to TransactionQueryDetails.action with type
	 * 1.
	 */
	private void requestInFo() {
		// 交易详情
		if (!TextUtils.isEmpty(orderId)) {
			String url = "pmsAgentInfoAction/TransactionQueryDetails.action";
			Map<String, String> map = new HashMap<String, String>();
			map.put("mercId", mercId);
			map.put("orderId", orderId);
			// The identifiers are turned into one JSON string, which becomes the value of the
			// single form field requestData.
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			// The action path passed to execute reaches handleNetworkProcess as arg0[0]; the base
			// address comes from ActionOfUrl.
			new NetCotnent(mHandler, 1, params).execute(url);
		}
		// 代理详情
		else if (!TextUtils.isEmpty(agentNum)) {
			String url = "pmsAgentInfoAction/agentDetails.action";
			Map<String, String> map = new HashMap<String, String>();
			map.put("agentNum", agentNum);
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, 2, params).execute(url);
		}
		else {
			// Reached whenever orderId and agentNum are both empty, even if mercId is empty as
			// well.
			String url = "pmsAgentInfoAction/merchantDetails.action";
			Map<String, String> map = new HashMap<String, String>();
			map.put("mercId", mercId);
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			// Type 0 selects the merchant branch of handleResult.
			new NetCotnent(mHandler, 0, params).execute(url);
		}

	}

	/**
	 * Each instance carries one request: its type code picks the DTO and the rows, and its params
	 * are the form fields to post.
	 */
	private class NetCotnent extends NetAsyncTask {
		/**
		 * The default of 1 is always replaced by the constructor argument.
		 */
		private int mType = 1;
		private Map<String, String> mParams;
		/**
		 * Written by handleNetworkProcess and read later by handleResult; this field is how the
		 * raw reply moves from one step to the next.
		 */
		private String result;

		public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
			super(uiHandler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {
			// Posts mParams to the POST_URL base with the action path from execute, and keeps the
			// reply for handleResult.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			// Returns "0" for any non-null reply, including an empty one, and "1" for null.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty reply skips every case, so the page stays as it was and no toast
			// appears.
			if (result != null && !"".equals(result)) {
				// Rows are appended in a fixed order, and the finished string is loaded into the
				// WebView in one call.
				String htmlString = "";
				switch (mType) {
					case 0:
						// If parsing gives null, nothing is shown and no error toast is raised.
						MerInfoDetailDTO detailDTO = MyGson.fromJson(mContext, result, MerInfoDetailDTO.class);
						if (detailDTO != null) {
							// A retCode of 0 means success. Any other value shows the server's
							// retMessage as a toast and leaves the WebView unchanged.
							if (detailDTO.getRetCode() == 0) {
								if (detailDTO.getMercId() != null) {
									// Each row is a left-aligned paragraph holding the label and a
									// right-floated 15px span for the value, followed by a
									// horizontal rule. A null value still produces the row with an
									// empty span that has no font size, so every label always
									// appears.
									htmlString = htmlString + "<p style=\"text-align:left; \"> 商户编号" + "<span style=\" float:right;font-size:15px\">" +  detailDTO.getMercId() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \"> 商户编号" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getMercName() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户名称" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getMercName() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户名称" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getBussing() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">通道商户编号" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getBussing() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">通道商户编号" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getAgentName() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商名称" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getAgentName() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商名称" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getAgengNumber() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商编号" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getAgengNumber() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商编号" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getAgentLevel() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商等级" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getAgentLevel() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">代理商等级" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getCreationDate() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户注册时间" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getCreationDate() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户注册时间" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getMercSts() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户状态" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getMercSts() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户状态" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getMercLevel() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户等级" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getMercLevel() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户等级" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getStatus() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP会员状态" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getStatus() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP会员状态" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getOpenTime() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP开通时间" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getOpenTime() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP开通时间" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getCloseTime() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP到期时间" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getCloseTime() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">VIP到期时间" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getPosNumber() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">POS机编号" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getPosNumber() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">POS机编号" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getHeadquartersbank() != null) {
									// The value comes from getHeadquartersbank; the label beside
									// it is fixed in the string.
									htmlString = htmlString + "<p style=\"text-align:left; \">商户法人姓名" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getHeadquartersbank() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户法人姓名" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (detailDTO.getMercPhone() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户法人手机号" + "<span style=\" float:right;font-size:15px\">" + detailDTO.getMercPhone() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">商户法人手机号" + "<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}

								// The charset is given as the encoding argument.
								mTvDetail.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
							} else {
								// Failure path: only the toast is shown here, and mTvDetail keeps
								// its earlier content.
								AppToast.showLongText(mContext, detailDTO.getRetMessage());
							}
						}
						break;
					case 1:
						// 交易详情
						TransDetailDTO transDTO = MyGson.fromJson(mContext, result, TransDetailDTO.class);
						if (transDTO != null) {
							// Same rule: 0 renders the page, anything else shows retMessage as a
							// toast.
							if (transDTO.getRetCode() == 0) {
								if (transDTO.getOrderId() != null) {
									// For example, orderId "A1" gives a 流水号 row whose
									// right-floated span holds A1.
									htmlString = htmlString + "<p style=\"text-align:left; \">   流水号" +"<span style=\" float:right;font-size:15px\">" + transDTO.getOrderId() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">   流水号"+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (transDTO.getTradeType() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    订单类型    "+"<span style=\" float:right;font-size:15px\">" + transDTO.getTradeType()+ "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    订单类型    "+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (transDTO.getAmount() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    交易金额    "+"<span style=\" float:right;font-size:15px\">" + transDTO.getAmount() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    交易金额    "+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (transDTO.getStatus() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    交易状态    "+"<span style=\" float:right;font-size:15px\">" + transDTO.getStatus() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    交易状态    "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (transDTO.getPoundage() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    手续费     "+"<span style=\" float:right;font-size:15px\">" + transDTO.getPoundage() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    手续费     "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (transDTO.getCreditCardNumber() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    刷卡卡号    "+"<span style=\" float:right;font-size:15px\">" + transDTO.getCreditCardNumber() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    刷卡卡号    "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (transDTO.getPosSn() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    终端号 "+"<span style=\" float:right;font-size:15px\">" + transDTO.getPosSn() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    终端号 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}

								// Loaded with the same null base URL and UTF-8 encoding as the
								// merchant page.
								mTvDetail.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
							} else {
								// Shows the server's message for a non-zero retCode.
								AppToast.showLongText(mContext, transDTO.getRetMessage());
							}
						}
						break;
					// 代理商详情
					case 2:
						// Builds eleven rows from the agent reply, using the same null and
						// non-null row rules.
						AgentDetailDTO agentDetailDTO = MyGson.fromJson(mContext, result, AgentDetailDTO.class);
						if (agentDetailDTO != null) {
							// 0 renders the rows; any other code only shows retMessage.
							if (agentDetailDTO.getRetCode() == 0) {
								if (agentDetailDTO.getAgentNumber() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">   代理商编号" +"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentNumber() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">   代理商编号"+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentName() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    法人姓名    "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentName()+ "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    法人姓名    "+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (agentDetailDTO.getCorporationIdenNumber() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    法人身份证    "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getCorporationIdenNumber() + "</span>"+"</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    法人身份证    "+"<span style=\" float:right;\">" + "</span>"+"</p>" + "<hr/>";
								}
								if (agentDetailDTO.getPhone() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    手机号码    "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getPhone() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    手机号码    "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getBankAccountNumber() != null) {
									// The only row whose value span uses 13px instead of 15px.
									htmlString = htmlString + "<p style=\"text-align:left; \">    银行账号     "+"<span style=\" float:right;font-size:13px\">" + agentDetailDTO.getBankAccountNumber() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    银行账号     "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentType() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商类型    "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentType() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商类型    "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentLevel() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商等级 "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentLevel() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商等级 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentAddress() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商地址 "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentAddress() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商地址 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getCustomArea() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    客户区域 "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getCustomArea() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    客户区域 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentCreatePerson() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商创建人 "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentCreatePerson() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商创建人 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}
								if (agentDetailDTO.getAgentCreateDate() != null) {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商创建时间 "+"<span style=\" float:right;font-size:15px\">" + agentDetailDTO.getAgentCreateDate() + "</span>" + "</p>" + "<hr/>";
								} else {
									htmlString = htmlString + "<p style=\"text-align:left; \">    代理商创建时间 "+"<span style=\" float:right;\">" + "</span>" + "</p>" + "<hr/>";
								}

								// Replaces whatever the WebView showed before with the agent rows.
								mTvDetail.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
							} else {
								// Shows the server's message for a non-zero retCode.
								AppToast.showLongText(mContext, agentDetailDTO.getRetMessage());
							}
						}
						break;
					// A type code outside 0 to 2 parses nothing and leaves the WebView unchanged.
					default:
						break;
				}
			}
		}
	}

}
