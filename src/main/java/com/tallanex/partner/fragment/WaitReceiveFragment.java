/*
 * Shows the partner's orders in a pull-to-refresh list and runs the actions each order allows. The
 * list comes from myOrder.action with type "3". Each row's buttons depend on the order's numeric
 * status. Cancel, delete and confirm-receipt post to confirmReceipt.action, and paying posts to
 * obligation.action and then opens ScanPayActivity. Every request goes through NetCotnent, whose
 * handleResult branches on the request type it was built with, while mHandler shows and hides the
 * progress indicator. Row callbacks write mDatas, doOrder, submit_Order and pay_style, and the
 * reply handler reads whatever these hold when the reply arrives.
 */
package com.tallanex.partner.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.ScanPayActivity;
import com.tallanex.partner.adapter.CommonAdapter;
import com.tallanex.partner.adapter.ViewHolder;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.EnsureOrderDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.Order;
import com.tallanex.partner.jsondto.OrderDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.CustomDialog;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WaitReceiveFragment extends BaseFragment implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * These codes serve as NetCotnent's mType for dispatching replies. DELETE_ORDER, CONFIRM_ORDER
	 * and CANCLE_ORDER are also sent verbatim as the "type" value to confirmReceipt.action (3, 4
	 * and 5). WAIT_RECE and SUBMIT_CODE are only used locally.
	 */
	public static final int WAIT_RECE = 1111;
	public static final int SUBMIT_CODE=2;
	public static final int DELETE_ORDER=3;
	public static final int CONFIRM_ORDER=4;
	public static final int CANCLE_ORDER=5;
	private Unbinder mUnbinder;
	private InitApplication initApp;
	@BindView(R.id.rl_empty)
	RelativeLayout rl_empty;
	/**
	 * The list the adapter shows. initData replaces it, and a non-empty list reply swaps in the
	 * server's list, so row callbacks must read it at click time rather than keep a reference.
	 */
	private ArrayList<Order> mDatas = new ArrayList<Order>();
	private CommonAdapter<Order> adaper;
	private Dialog bottomDialog;
	private View orderView;
	// 付款方式
	private Button btn_next;
	/**
	 * Set by doOrder and request, and read by the SUBMIT_CODE reply for the amount passed to
	 * ScanPayActivity.
	 */
	private Order submit_Order;
	/**
	 * The order most recently sent to confirmReceipt.action. A successful cancel, confirm or
	 * delete reply removes this object from mDatas.
	 */
	private Order doOrder;
	/**
	 * Views of the pay dialog, looked up again each time the dialog opens; changeBg always acts on
	 * the most recently opened dialog.
	 */
	FontTextView tv_delete;
	FontTextView rb_weixin;
	FontTextView rb_zhifubao;
	FontTextView rb_yinlian;
	RelativeLayout rl_weixin;
	RelativeLayout rl_zhifubao;
	RelativeLayout rl_yinlian;
	/**
	 * This is sent as "type" to obligation.action: 1 for the weixin row, 2 for zhifubao, 3 for
	 * yinlian. It is reset to 1 each time the pay dialog opens, matching its default selection.
	 */
	private int pay_style = 1;
	@BindView(R.id.common_listview_show)
	ListView commonListviewShow;
	@BindView(R.id.common_pull_refresh_view_show)
	PullToRefreshView commonPullRefreshViewShow;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching, because the fragment framework attaches the returned view
		// itself.
		orderView = inflater.inflate(R.layout.fragment_order_waitreceive,
				container, false);
		initApp = InitApplication.getInstance();
		// Binding must happen before initData, which uses the bound list, pull-to-refresh and
		// empty views.
		mUnbinder = ButterKnife.bind(this, orderView);
		initData();
		return orderView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife bindings made in onCreateView.
		mUnbinder.unbind();
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		// Reloads the list on every visibility change, whether the fragment became visible or
		// hidden, since isVisible is not checked.
		requestInfo(WAIT_RECE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Also loads the list once the view exists, independent of the visibility callback.
		requestInfo(WAIT_RECE);
	}

	/**
	 * 请求服务器信息
	 * @param type 请求类型
	 */
	private void requestInfo(int type) {
		// Only WAIT_RECE fills url and params; any other type would post to an empty path with no
		// parameters.
		String url = "";
		Map<String, String> params = new HashMap<String, String>();
		switch (type) {
			case WAIT_RECE:
				url = "pmsOrderMainAction/myOrder.action";
				Map<String, String> map = new HashMap<String, String>();
				// The server expects a single "requestData" parameter holding a JSON object, here
				// with the agent number read from shared preferences under "agent_name" and the
				// fixed type "3".
				map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
				map.put("type", "3");
				String jsondata = MyGson.toJson(map);
				params.put("requestData", jsondata);
				break;
		}
		new NetCotnent(mHandler, type, params).execute(url);
	}
	
	/***
	 * 删除/确认收货/取消订单
	 * @param type
	 * @param order
	 */
	private void doOrder(int type,Order order) {
		// Both fields are set before the request starts, so the reply handler knows which order to
		// remove.
		submit_Order=order;
		Order mOrder = order;
		doOrder = mOrder;
		Map<String, String> params = new HashMap<String, String>();
		String url = "pmsOrderMainAction/confirmReceipt.action";
		Map<String, String> map = new HashMap<String, String>();
	
		map.put("id", mOrder.getId());
		map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
		// The action code becomes the server type; for example, CONFIRM_ORDER sends "type":"4"
		// together with the order id and agent number.
		map.put("type", "" + type);
		String jsondata = MyGson.toJson(map);
		params.put("requestData", jsondata);
		new NetCotnent(mHandler, type, params).execute(url);
	}
	
	/**
	 * 更改支付方式的选中状态
	 * 
	 * @param id
	 */
	private void changeBg(int id) {
		// Sets pay_style and shows exactly one radio as selected: weixin gives 1, zhifubao 2,
		// yinlian 3. Any other id changes nothing.
		switch (id) {
		case R.id.rl_weixin:
			pay_style = 1;
			rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
			rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);

			break;
		case R.id.rl_yinlian:
			pay_style = 3;
			rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
			break;
		case R.id.rl_zhifubao:
			pay_style = 2;
			rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
			rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
			rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
			break;
		default:
			break;
		}
	}
	
	private void initData() {
		// Starts with an empty list; the first list reply fills it.
		mDatas = new ArrayList<>();
		adaper = new CommonAdapter<Order>(getActivity(), mDatas,
				R.layout.adapter_all_order) {

			@Override
			public void convert(com.tallanex.partner.adapter.ViewHolder helper, final Order item, final int position) {
				helper.setText(R.id.tv_order_num, item.getOrderId());
				// The status string is parsed as an int, so a non-numeric status throws
				// NumberFormatException. getStatus returns an empty label for codes outside 1 to
				// 5.
				helper.setText(R.id.tv_order_type,getStatus(Integer.parseInt(item.getStatus())));
				// The product name is looked up as a substring of each resource string, and the
				// first match wins. Otherwise the image is cleared with 0 so a recycled row does
				// not keep a previous order's picture.
				if(getString(R.string.pos_name1).contains(item.getProductName())){
					helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_1);
				}else if(getString(R.string.pos_name2).contains(item.getProductName())){
					helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_2);
				}else{
					helper.getView(R.id.iv_pos_image).setBackgroundResource(0);
				}
				helper.setText(R.id.tv_pos_name, item.getProductName());
				helper.setText(R.id.tv_pos_num, item.getNum()+"台");
				// The tracking number and carrier come from extends1 and extends2; a null value
				// leaves the text empty instead of showing a bare label.
				helper.setText(R.id.tv_trans_num,item.getExtends1()==null?"":"物流单号："+item.getExtends1());
				
				// The total is factAmount as the server sent it, followed by a fixed shipping
				// note.
				helper.setText(R.id.tv_buy_num, "合计：¥"+item.getFactAmount()+"(含运费¥0.00)");
				helper.setText(R.id.tv_pos_sender, item.getExtends2()==null?"":"物流公司："+item.getExtends2());
				// Status 1 means awaiting payment. The row offers cancel, behind a confirmation
				// dialog, and pay.
				if(Integer.parseInt(item.getStatus())==1){//待付款
					//取消订单
					helper.setText(R.id.tv_delete_order, "取消订单");
					helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
					helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final CustomDialog dialog=new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
							dialog.show();
							TextView tvCancel=(TextView) dialog.findViewById(R.id.cancel);
							TextView tvOk=(TextView) dialog.findViewById(R.id.ok);
							TextView tv_message=(TextView) dialog.findViewById(R.id.tv_message);
							tv_message.setText("确认取消订单吗？");
							tvOk.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Reads mDatas at click time by the bound position, so the
									// order acted on is whichever one sits at that index now.
									doOrder(CANCLE_ORDER,mDatas.get(position));
									dialog.dismiss();
								}
							});
							tvCancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					});
					helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
					//立刻支付
					final Button btn=(Button) helper.getView(R.id.tv_see_transport);
					btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
					helper.setText(R.id.tv_see_transport, "付款");
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setVisibility(View.VISIBLE);
					btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// A new pay dialog is built on every click. pay_style is reset to 1 so
							// it matches the weixin row the layout shows as selected.
							bottomDialog = new Dialog(getActivity(),
									R.style.BottomDialog);
							pay_style = 1;
							View contentView = LayoutInflater.from(getActivity()).inflate(
									R.layout.dialog_pay_style, null);
							btn_next= (Button) contentView.findViewById(R.id.btn_next);
							rb_weixin=(FontTextView) contentView.findViewById(R.id.rb_weixin);
							rb_zhifubao=(FontTextView) contentView.findViewById(R.id.rb_zhifubao);
							rb_yinlian=(FontTextView) contentView.findViewById(R.id.rb_yinlian);
							
							rl_weixin=(RelativeLayout) contentView.findViewById(R.id.rl_weixin);
							rl_weixin.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									changeBg(view.getId());
								}
							});
							rl_zhifubao=(RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
							rl_zhifubao.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									changeBg(view.getId());
								}
							});
							rl_yinlian=(RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
							rl_yinlian.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});
							tv_delete= (FontTextView) contentView.findViewById(R.id.tv_delete);
							tv_delete.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									bottomDialog.dismiss();
								}
							});
							btn_next.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Sends the captured row order with the pay_style chosen at
									// this moment; the dialog stays open while the request runs.
									request(SUBMIT_CODE,item);
								}
							});

							// setOnClickListener keeps a single listener per view, so these calls
							// replace the identical listeners set above.
							rl_weixin=(RelativeLayout) contentView.findViewById(R.id.rl_weixin);
							rl_weixin.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									changeBg(view.getId());
								}
							});
							rl_zhifubao=(RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
							rl_zhifubao.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									changeBg(view.getId());
								}
							});
							rl_yinlian=(RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
							rl_yinlian.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
								}
							});

							// The content must be set first. contentView was inflated with a null
							// parent and has no layout params until setContentView gives it some,
							// so getLayoutParams below relies on this order.
							bottomDialog.setContentView(contentView);

							ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
							// Stretches the sheet to the full screen width, and the window is then
							// pinned to the bottom with the sheet animation.
							layoutParams.width = getResources().getDisplayMetrics().widthPixels;
							contentView.setLayoutParams(layoutParams);
							bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
							bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
							bottomDialog.show();
						}
					});
				}else if(Integer.parseInt(item.getStatus())==5){//已关闭
					helper.setText(R.id.tv_see_transport, "删除订单");
					helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
					helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final CustomDialog dialog=new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
							dialog.show();
							TextView tvCancel=(TextView) dialog.findViewById(R.id.cancel);
							TextView tvOk=(TextView) dialog.findViewById(R.id.ok);
							TextView tv_message=(TextView) dialog.findViewById(R.id.tv_message);
							tv_message.setText("确认删除订单吗？");
							tvOk.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									doOrder(DELETE_ORDER, mDatas.get(position));
									dialog.dismiss();
								}
							});
							tvCancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					});
					
					// Hidden explicitly because a recycled row may have shown it for another
					// status.
					helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
					
				}else if(Integer.parseInt(item.getStatus())==4){//已完成
					//删除订单
					helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_delete_order, "删除订单");
					helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final CustomDialog dialog=new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
							dialog.show();
							TextView tvCancel=(TextView) dialog.findViewById(R.id.cancel);
							TextView tvOk=(TextView) dialog.findViewById(R.id.ok);
							TextView tv_message=(TextView) dialog.findViewById(R.id.tv_message);
							tv_message.setText("确认删除订单吗？");
							tvOk.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									doOrder(DELETE_ORDER, mDatas.get(position));
									dialog.dismiss();
								}
							});
							tvCancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					});
					//查看物流
					helper.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
					// INVISIBLE rather than GONE keeps the button's space, so the row layout
					// matches the other statuses.
					helper.setText(R.id.tv_see_transport, "查看物流");
					helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
				}else if(Integer.parseInt(item.getStatus())==2){//待发货
					
					// Status 2 means awaiting shipment. It shows the highlighted remind button and
					// hides the left button.
					final Button btn=(Button) helper.getView(R.id.tv_see_transport);
					helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
					helper.setText(R.id.tv_see_transport, "提醒发货");
					btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
				}else if(Integer.parseInt(item.getStatus())==3){//待收货
					// Status 3 means awaiting receipt. Confirm receipt posts immediately, with no
					// confirmation dialog.
					final Button btn=(Button) helper.getView(R.id.tv_see_transport);
					helper.setText(R.id.tv_see_transport, "确认收货");
					btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
					helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
					btn.setTextColor(getResources().getColor(R.color.white));
					btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							doOrder(CONFIRM_ORDER, mDatas.get(position));
						}
					});
					helper.setText(R.id.tv_delete_order, "查看物流");
					// The left button is labelled but kept invisible, so its toast listener cannot
					// be reached.
					helper.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
					helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//查看物流
							AppToast.showShortText(getActivity(), "查看物流");
						}
					});
				}
			}
		};
		// Only header refresh is wired. Footer refresh is turned off and the footer hidden,
		// because the list loads in one page.
		commonListviewShow.setAdapter(adaper);
		commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
		// Entering the refreshing state and then completing it straight away leaves the pull view
		// idle; the actual load comes from onViewCreated and the visibility callback.
		commonPullRefreshViewShow.headerRefreshing();
		commonPullRefreshViewShow.setFooterRefresh(false);
		commonPullRefreshViewShow.setFooterInvisible();
		commonPullRefreshViewShow.onHeaderRefreshComplete();
		commonPullRefreshViewShow.onFooterRefreshComplete();
	}
	/**
	 * Only SUBMIT_CODE builds a body. It sends the order id, its factAmount, the agent number and
	 * pay_style as "type", for example "type":"2" after choosing zhifubao.
	 */
	private void request(int type,Order order) {
		submit_Order=order;
		String url="";
		Map<String,String> params = new HashMap<String, String>();

		if(type==SUBMIT_CODE){
			url= "pmsOrderMainAction/obligation.action";

			Map<String, String> map = new HashMap<String, String>();
			map.put("id", order.getId());
			map.put("factAmount", order.getFactAmount());
			map.put("agent_no",BuildConfig.getSharedPreferences("agent_name"));
			map.put("type", ""+pay_style);
			String jsondata= MyGson.toJson(map);
			params.put("requestData", jsondata);

		}
		new NetCotnent(mHandler, type, params).execute(url);
	}
	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
	}

	@Override
	protected void reuseView(boolean isReuse) {
		super.reuseView(isReuse);
	}

	/**
	 * 获取属于网络访问的内部类
	 */
	public class NetCotnent extends NetAsyncTask {
		/**
		 * Holds the raw response body between the background step and handleResult.
		 */
		private String result;
		/**
		 * Selects which branch of handleResult parses the reply.
		 */
		private int mType = 1;
		private Map<String, String> mParams;

		public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
			super(uiHandler);
			mParams = params;
			mType = type;
			// Dialog id passed to NetAsyncTask.
			this.setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {
			// Every action path is posted against the same base URL, with the path supplied as the
			// execute argument.
			result = httptask.getRequestbyPOST(
					ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			return result!=null ? "0" : "1";
		}

		@Override
		protected void handleResult() {

			// A null or empty body leaves the list and the views unchanged; a list reply only
			// completes the refresh. handleNetworkProcess reports "0" for any non-null body and
			// "1" otherwise.
			if (mType == WAIT_RECE && commonPullRefreshViewShow == null)
				return;
			if (result==null||"".equals(result)) {
				if (mType == WAIT_RECE) {
					commonPullRefreshViewShow.onHeaderRefreshComplete();
					commonPullRefreshViewShow.onFooterRefreshComplete();
				}
				return;
			}

			// Cancel, confirm and delete handle replies the same way. A retCode of 0 removes
			// doOrder through ArrayList.remove(Object), which drops the first element equal to it,
			// and any other code shows retMessage. An unparsable reply changes nothing.
			switch (mType) {
				case CANCLE_ORDER: {
					OrderDTO indto = MyGson.fromJson(
							getActivity(), result,OrderDTO.class);
					if (indto != null) {
						if (indto.getRetCode() == 0) {
							mDatas.remove(doOrder);
							adaper.setmDatas(mDatas);
						}else{
							AppToast.showLongText(getActivity(), indto.getRetMessage());
						}
					}
					break;
				}
				case WAIT_RECE: {
					// The refresh spinner stops first, so it ends whether the reply holds orders,
					// no orders or an error code.
					commonPullRefreshViewShow.onHeaderRefreshComplete();
					commonPullRefreshViewShow.onFooterRefreshComplete();
					OrderDTO indto = MyGson.fromJson(
							getActivity(), result,OrderDTO.class);
					if (indto != null) {
						if (indto.getRetCode() == 0) {
							if(indto.getOrderMain()!=null&&indto.getOrderMain().size()>0){
								// The server's list becomes mDatas itself. Later removals then act
								// on that list, and row clicks index into it.
								mDatas=(ArrayList<Order>) indto.getOrderMain();
								adaper.setmDatas(mDatas);
								commonListviewShow.setAdapter(adaper);
								commonListviewShow.setVisibility(View.VISIBLE);
								rl_empty.setVisibility(View.GONE);
							}else{//没有数据，显示暂无数据布局
								// An empty or missing order list clears the rows and swaps the
								// list for the empty-state layout.
								mDatas.clear();
								adaper.setmDatas(mDatas);
								commonListviewShow.setVisibility(View.GONE);
								rl_empty.setVisibility(View.VISIBLE);
							}
						}else{
							AppToast.showLongText(getActivity(), indto.getRetMessage());
						}
					}
					break;
				}
					
				case CONFIRM_ORDER: {
					OrderDTO indto = MyGson.fromJson(
							getActivity(), result,OrderDTO.class);
					if (indto != null) {
						if (indto.getRetCode() == 0) {
							mDatas.remove(doOrder);
							adaper.setmDatas(mDatas);
						}else{
							AppToast.showLongText(getActivity(), indto.getRetMessage());
						}
					}
					break;
				}
			case DELETE_ORDER: {
				OrderDTO indto = MyGson.fromJson(
						getActivity(), result,OrderDTO.class);
				if (indto != null) {
					if (indto.getRetCode() == 0) {
						mDatas.remove(doOrder);
						adaper.setmDatas(mDatas);
					}else{
						AppToast.showLongText(getActivity(), indto.getRetMessage());
					}
				}
				break;
			}
				case SUBMIT_CODE: {
					EnsureOrderDTO indto = MyGson.fromJson(
							getActivity(), result,EnsureOrderDTO.class);
					if (indto != null) {
						if (indto.getRetCode() == 0) {
							// pay_style is read when the reply arrives, not when pay was pressed.
							// Only 1 and 2 start ScanPayActivity, with the QR code URL, the amount
							// of submit_Order and the server's order number. A value of 0 shows a
							// prompt, and any other value does nothing.
							if( pay_style==1){
								Intent it = new Intent(getActivity(), ScanPayActivity.class);
								Bundle bd = new Bundle();
								bd.putString("business_name", "微信收款");
								bd.putInt("type", pay_style);
								bd.putString("codeUrl", indto.getCodeUrl());
								bd.putString("mPayMoney", submit_Order.getFactAmount());
								bd.putString("orderNum", indto.getOrderNum());
								it.putExtras(bd);
								startActivity(it);
							}else if(pay_style==2){
								Intent it = new Intent(getActivity(), ScanPayActivity.class);
								Bundle bd = new Bundle();
								bd.putString("business_name", "支付宝收款");
								bd.putInt("type", pay_style);
								bd.putString("codeUrl", indto.getCodeUrl());
								bd.putString("mPayMoney", submit_Order.getFactAmount());
								bd.putString("orderNum", indto.getOrderNum());
								it.putExtras(bd);
								startActivity(it);
							}else if(pay_style==0){
								AppToast.makeToast(getActivity(), "请选择支付方式 ");
							}
						}else{
							AppToast.showLongText(getActivity(), indto.getRetMessage());
						}
					}
					break;
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * With no paging, a footer pull just ends its own animation.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		commonPullRefreshViewShow.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull reloads the whole list from the server.
		requestInfo(WAIT_RECE);
	}
	/**
	 * Receives the progress and message signals for network requests. The getActivity checks skip
	 * showing anything once the fragment is detached.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog://显示网络访问的提示框
					if(getActivity()!=null){
						HProgress.show(getActivity(), null);
					}
					break;
				case R.id.ui_dismiss_dialog://关闭网络访问的提示框
					HProgress.dismiss();
					break;
				case R.id.ui_show_text://显示网络访问结束的提示信息
					if(getActivity()!=null){
						// arg1 is passed straight to the int overload of showLongText.
						AppToast.showLongText(getActivity(), msg.arg1);
					}
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Maps status codes 1 to 5 to their Chinese labels; any other code yields an empty string.
	 */
	private String getStatus(int staCode){
		String statue="";
		switch (staCode) {
			case 1:
				statue="待付款";
				break;
			case 2:
				statue="待发货";
				break;
			case 3:
				statue="待收货";
				break;
			case 4:
				statue="已完成";
				break;
			case 5:
				statue="已关闭";
				break;
		}
		return statue;
	}
}
