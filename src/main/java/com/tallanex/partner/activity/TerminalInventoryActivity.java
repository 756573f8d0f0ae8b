/*
 * Shows an agent's terminal stock: a month label, counts of terminals moved in and out, and a
 * paged list that can be filtered by status, model and sub-agent. On the first onResume it fetches
 * the sub-agent and model lists that fill two spinners. Any spinner change, or closing the date
 * picker, resets paging to 1 and requests the summary (ONE_CODE). A successful summary then chains
 * a list request (LIST_CODE) for the selected sub-agent, and load-more (MORE_CODE) appends later
 * pages. Every request goes through NetCotnent, which posts the fields as JSON under "requestData"
 * and parses the reply by request code. mHandler shows and hides progress and stops whichever list
 * indicator refreshType names.
 */
package com.tallanex.partner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.XListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.TerminalInventoryAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CommonInfoListDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.TerminalInventoryDTO;
import com.tallanex.partner.jsondto.TerminalInventoryListDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.LPhone;
import com.tallanex.partner.widget.TopBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端库存
 */
public class TerminalInventoryActivity extends FragmentActivity {

	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.date)
	TextView mDate;
	@BindView(R.id.tv_date)
	TextView mtvDate;
	@BindView(R.id.spinner_trans_type)
	Spinner mTypeSpinner;
	@BindView(R.id.spinner_level)
	Spinner mLevelSpinner;
	@BindView(R.id.spinner_trans_state)
	Spinner mStateSpinner;
	@BindView(R.id.list_refresh_info)
	SwipeMenuListView mListRefreshInfo;
	/**
	 * terminal_in and terminal_out are filled from the first row of a successful ONE_CODE reply,
	 * with "come" as the in count and "enter" as the out count.
	 */
	@BindView(R.id.terminal_in)
	TextView terminal_in;
	@BindView(R.id.terminal_out)
	TextView terminal_out;
	private Activity mContext = this;
	/**
	 * 1-based page index sent as pageNum by LIST_CODE and MORE_CODE. Every filter change resets it
	 * to 1, and onLoadMore increments it before the request.
	 */
	private Integer pagenum = 1;

	/**
	 * Each code picks the URL, the request body and the parsing branch in NetCotnent.handleResult.
	 * toChangeSpinner matches the level spinner with the literal 1, which equals LIST_CODE.
	 */
	private static final int LIST_CODE = 1; // 终端信息列表
	private static final int LEVEL_CODE = 2; // 下级代理商
	private static final int MODEL_CODE = 3; // 型号
	private static final int ONE_CODE = 4; // 终端库存一
	private static final int MORE_CODE = 5; // 加载更多


	private SpinnerAdapter mLevelAdapter;

	private TerminalInventoryAdapter mTerminalInfoAapter;

	/**
	 * Holds the rows of the last LIST_CODE reply; MORE_CODE appends its page to this same list and
	 * hands it to the adapter again.
	 */
	private List<TerminalInventoryDTO> terminalList;
	private List<TerminalInventoryDTO> terminalListmore;

	/**
	 * Sub-agent maps from the LEVEL_CODE reply. The level spinner is built from their "agentName"
	 * values in the same order, so a spinner position indexes this list directly when the list
	 * requests read "agentNumber".
	 */
	List<Map<String,String>>agentlist;
	private List<String> listagent;
	/**
	 * Lets onResume fetch the sub-agent and model lists only once; later resumes reuse the
	 * spinners as they are.
	 */
	private boolean isFisrtInto = true;
	private String typeStr;


	/**
	 * Set to LIST_CODE for a list request and MORE_CODE for a load-more request; stopRefresh() reads it to decide
	 * which list indicator to stop.
	 */
	private int refreshType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_terminal_inventory);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		//填加至Activity管理
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("终端库存");
		mTopBar.setActivity(this);

		// The label text is sent as agentTime in every filtered request, so the server always
		// receives a year/month string with a two-digit month.
		mtvDate.setText(new SimpleDateFormat("yyyy/MM").format(new Date()));

		// The listeners are attached before initData sets the adapters, so setting an adapter and
		// its first selection also reach these listeners.
		initSpinner();

		initData();
	}

	private void initSpinner() {
		// A new sub-agent reloads the summary first; the list for that sub-agent is requested only
		// after the summary succeeds.
		mLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				pagenum = 1;
				requestInFo(ONE_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Keeps the chosen status label; requestInFo reads the selection from the spinner
				// itself when it builds the status field.
				Spinner s = (Spinner) parent;
				typeStr = (String) s.getItemAtPosition(position);

				pagenum = 1;
				requestInFo(ONE_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				pagenum = 1;
				requestInFo(ONE_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initData() {
		// Only the load-more footer is enabled, so the list is refreshed through the filters and
		// not by pulling down.
		mListRefreshInfo.setPullRefreshEnable(false);
		mListRefreshInfo.setPullLoadEnable(true);

		mListRefreshInfo.setXListViewListener(new XListView.IXListViewListener() {

			// 刷新
			@Override
			public void onRefresh() {
				onLoad();
				requestInFo(LIST_CODE);
			}

			/**
			 * 加载更多
			 */
			@Override
			public void onLoadMore() {
				// The page number advances before the request. The MORE_CODE branch takes it back
				// when no sub-agent is selected.
				pagenum++;

				requestInFo(MORE_CODE);
			}
		});
		// Each row's swipe menu gets one action with a red background and the "出库撤销" title, 90dp
		// wide as converted by LPhone.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "undo" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
								0x25)));
				// set item width
				deleteItem.setWidth(LPhone.dp2px(mContext, 90));
				// set item title
				deleteItem.setTitle("出库撤销");
				// set item title color and fontsize
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setTitleSize(16);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};

		/** 终端适配器*/
		mTerminalInfoAapter = new TerminalInventoryAdapter(mContext);
		/** 状态适配器*/
		SpinnerAdapter mTypeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, R.id.spinner_tv, new String[] { "全部", "可使用",
				"已使用", "不可使用" });
		mTypeSpinner.setAdapter(mTypeAdapter);
		// The model spinner starts with one empty entry until a MODEL_CODE reply replaces it. The
		// empty entry is not "全部", so until then requests send model "".
		SpinnerAdapter mTransStateAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, R.id.spinner_tv, new String[] { "" });
		mStateSpinner.setAdapter(mTransStateAdapter);
	}

	/**
	 * Stamps the list header with the current time as an abbreviated date and time.
	 */
	private void onLoad() {
		String refreshTime = DateUtils.formatDateTime(mContext,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		mListRefreshInfo.setRefreshTime(refreshTime);
	}


	@OnClick(R.id.tv_date)
	void getDate() {
		showPicker();

	}

	@OnClick(R.id.tv_search)
	void search() {

	}

	/** 显示时间选择器*/
	private void showPicker() {

		final Calendar calendar = Calendar.getInstance();
		// The picker opens at today. The month is zero-based, so monthOfYear 2 becomes "/03"
		// through the padding branch, while 9 gives "/10" with no padding.
		PickerDialog pickerDialog = new PickerDialog(this,new DatePickerDialog.OnDateSetListener(){

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				if(monthOfYear<9){
					mtvDate.setText(year+"/"+"0"+(monthOfYear+1));
				}else{
					mtvDate.setText(year+"/"+(monthOfYear+1));
				}

			}

		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Dismissal follows both a confirmed and a cancelled pick, so the summary is reloaded even
		// when the label did not change.
		pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				pagenum = 1;
				requestInFo(ONE_CODE);
			}
		});
		pickerDialog.show();
	}

	/**
	 * A date dialog that hides the day column so that only year and month can be chosen.
	 */
	class PickerDialog extends DatePickerDialog {
		@SuppressLint("NewApi")
		public PickerDialog(Context context, OnDateSetListener callBack,
							int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			setTitle("请选择日期");
			// 隐藏日的选择列，只保留年月
			View root = getDatePicker().getChildAt(0);
			View inner = root instanceof ViewGroup ? ((ViewGroup) root).getChildAt(0) : null;
			if (inner instanceof ViewGroup) {
				ViewGroup view = (ViewGroup) inner;
				// Depends on the picker's internal view order, with the day column as the third child
				// of the first nested group. A different picker layout would hide the wrong column or
				// leave every column shown.
				View dayPicker = view.getChildAt(2);
				if (dayPicker != null) {
					dayPicker.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Updates the label on every wheel change, so the label already shows the new month before
		 * the dialog closes. setTitle runs after super so the fixed title replaces any title the
		 * base class sets for the new date.
		 */
		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			setTitle("请选择日期");
			if(month<9){
				mtvDate.setText(year+"/"+"0"+(month+1));
			}else{
				mtvDate.setText(year+"/"+(month+1));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests the sub-agent list and the model list once; their replies fill the spinners,
		// and those selections start the summary and list loads.
		if (isFisrtInto){
			requestInFo(LEVEL_CODE);
			requestInFo(MODEL_CODE);
		isFisrtInto = false;
		}
	}


	/**
	 * 网络请求
	 */
	private void requestInFo(int type) {
		// Returns without a request until the sub-agent list has loaded and the selected position
		// falls inside it, because agentNumber comes from agentlist.
		if (type == LIST_CODE){
			int levelPosition = mLevelSpinner.getSelectedItemPosition();
			if (agentlist == null || levelPosition < 0 || levelPosition >= agentlist.size()) {
				return;
			}
			String url = "pmsAgentInfoAction/TerminalInventoryTwo.action";
			Map<String,String> map = new HashMap<String,String>();
			refreshType = LIST_CODE;
			if ("可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){

				map.put("status","0");

			}else if ("已使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","1");

			}else if ("不可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","2");

			}

			if (!"全部".equals(String.valueOf(mStateSpinner.getSelectedItem().toString()))) {
				map.put("model", String.valueOf(mStateSpinner.getSelectedItem()
						.toString()));
			}
			map.put("agentTime",mtvDate.getText().toString());
			map.put("pageNum",""+pagenum);
			// Pages are a fixed 10 rows, and pageNum carries the current pagenum.
			map.put("pageSize","10");
			map.put("agentNumber", agentlist.get(mLevelSpinner.getSelectedItemPosition()).get("agentNumber"));
			String jsondata = MyGson.toJson(map);
			Map<String,String> params = new HashMap<String,String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler,type,params).execute(url);
		}else if (LEVEL_CODE == type){
			String url = "pmsAgentInfoAction/drawingsAgent.action";

			Map<String, String> map = new HashMap<String, String>();
			String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
			map.put("agentNumber", agentNumber);
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);

		}else if (ONE_CODE == type){
			// The summary uses the logged-in agent and not the selected sub-agent, and it has no
			// paging fields; its success is what triggers LIST_CODE.
			String url = "pmsAgentInfoAction/TerminalInventoryOne.action";
			Map<String,String> map = new HashMap<String,String>();
			String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
			map.put("agentNumber",agentNumber);
			if ("可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){

				map.put("status","0");

			}else if ("已使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","1");

			}else if ("不可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","2");

			}
			if (!"全部".equals(String.valueOf(mStateSpinner.getSelectedItem().toString()))) {
				map.put("model", String.valueOf(mStateSpinner.getSelectedItem()
						.toString()));
			}
			map.put("agentTime",mtvDate.getText().toString());
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);
		}else if (type == MORE_CODE){
			int levelPosition = mLevelSpinner.getSelectedItemPosition();
			// No reply will arrive to stop the footer, so it is stopped here, and the pagenum
			// increment from onLoadMore is undone so that the next attempt asks for the same page.
			if (agentlist == null || levelPosition < 0 || levelPosition >= agentlist.size()) {
				pagenum--;
				mListRefreshInfo.stopLoadMore();
				return;
			}
			String url = "pmsAgentInfoAction/TerminalInventoryTwo.action";
			Map<String, String> map = new HashMap<String,String>();
			// Any value other than LIST_CODE makes stopRefresh() stop the load-more footer.
			refreshType = MORE_CODE;
			if ("可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){

				map.put("status","0");

			}else if ("已使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","1");

			}else if ("不可使用".equals(String.valueOf(mTypeSpinner.getSelectedItem().toString()))){
				map.put("status","2");

			}
			if (!"全部".equals(String.valueOf(mStateSpinner.getSelectedItem().toString()))) {
				map.put("model", String.valueOf(mStateSpinner.getSelectedItem()
						.toString()));
			}
			map.put("agentTime",mtvDate.getText().toString());
			map.put("pageNum",""+pagenum);
			map.put("pageSize","10");
			map.put("agentNumber", agentlist.get(mLevelSpinner.getSelectedItemPosition()).get("agentNumber"));
			String jsondata = MyGson.toJson(map);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);

		}else{
			// Codes not handled above post to the plain inventory action with no parameters.
			String url = "pmsAgentInfoAction/TerminalInventory.action";
			new NetCotnent(mHandler,type,null).execute(url);
		}


	}

	/**
	 * dp 转 px
	 */
	private int dp2px(int dp) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the result is truncated; for example, 90dp at
		// density 2.0 gives 180px.
		return (int) TypedValue.applyDimension(1, dp, getResources()
				.getDisplayMetrics());
	}


	private void stopRefresh() {
		// Only LIST_CODE stops the pull-refresh header. Every other value stops the load-more
		// footer, which is how MORE_CODE is handled.
		if (refreshType == LIST_CODE) {
			mListRefreshInfo.stopRefresh();
		} else {
			mListRefreshInfo.stopLoadMore();
		}
	}

	/**
	 * 根据标记更新对应的下拉框
	 */
	private void toChangeSpinner(String[] str, int type) {
		// Replaces a spinner's items according to the flag. Case 1 is the level spinner and
		// MODEL_CODE is the model spinner; any other flag does nothing.
		switch (type) {
			case 1:

				mLevelAdapter = new ArrayAdapter<String>(this,
						R.layout.spinner_item, R.id.spinner_tv, str);
				mLevelSpinner.setAdapter(mLevelAdapter);
				break;
			case MODEL_CODE:
				SpinnerAdapter mStateSpinnerAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_item, R.id.spinner_tv, str);
				mStateSpinner.setAdapter(mStateSpinnerAdapter);
				break;
			default:
				break;
		}
	}

	/**
	 * 网络请求和解析
	 */

	private class NetCotnent extends NetAsyncTask {
		/**
		 * The raw reply text, set on the worker side and read by handleResult, which parses it
		 * according to mType.
		 */
		private String result;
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
		protected String handleNetworkProcess(String... args) throws Exception {
			// Posts to the shared endpoint with args[0] as the action path. It returns "0" when
			// any body came back and "1" otherwise, and handleResult works from the result field.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,args[0],mParams);

			if (result != null) {
				return "0";
			}

			return "1";
		}

		@Override
		protected void handleResult() {
			// An empty or missing reply leaves the screen unchanged; the handler's dismiss message
			// still stops the indicator.
			if("".equals(result) || result==null){
				return;
			}
			switch (mType){
				case LIST_CODE:

					// A successful page replaces the list and rebinds the adapter. An empty page
					// hides the list and shows "暂无数据".
					TerminalInventoryListDTO terminalListInfos = MyGson.fromJson(mContext, result, TerminalInventoryListDTO.class);
					if (terminalListInfos != null) {
						int retCode = terminalListInfos.getRetCode();
						if (retCode == 0) {
							terminalList = terminalListInfos.getTerminalTwo();
							if (terminalList != null&&terminalList.size()>0){
								mListRefreshInfo.setVisibility(View.VISIBLE);
								mTerminalInfoAapter.setDatas(terminalList);
								mListRefreshInfo.setAdapter(mTerminalInfoAapter);

								mTerminalInfoAapter.notifyDataSetChanged();
							}else{
								mListRefreshInfo.setVisibility(View.GONE);
								AppToast.makeToast(mContext, "暂无数据");}

						}else{
							AppToast.showLongText(mContext,
									terminalListInfos.getRetMessage());
						}
					}
					break;

				//加载下级代理商
				case LEVEL_CODE:
					// listagent is rebuilt on each reply in agentlist order. Setting the new
					// adapter selects its first entry, and that selection starts a summary
					// request.
					CommonInfoListDTO commonInfoListDTO = MyGson.fromJson(mContext, result, CommonInfoListDTO.class);
					if (commonInfoListDTO != null){
						listagent = new ArrayList<>();
						int retCode = commonInfoListDTO.getRetCode();
						if (retCode == 0) {
							agentlist = commonInfoListDTO.getList();
							if(agentlist!= null && agentlist.size()>0){
								String[] ss = new String[agentlist.size()+1];
								for(int i =0;i<agentlist.size();i++){
									listagent.add(agentlist.get(i).get("agentName"));
								}
								mLevelAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item,R.id.spinner_tv, listagent );
								mLevelSpinner.setAdapter(mLevelAdapter);
							}
						}
					}
					break;

				//加载型号
				case MODEL_CODE:
					CommonInfoListDTO mapModels = MyGson.fromJson(mContext,result, CommonInfoListDTO.class);
					if (mapModels != null) {
						int retCode = mapModels.getRetCode();
						if (retCode == 0) {
							// The models come from getTerminalTwo, with "全部" first as the
							// no-filter choice; for example, models [A, B] become ["全部", "A",
							// "B"].
							List<Map<String, String>> models = mapModels
									.getTerminalTwo();
							if (models != null && models.size() > 0) {
								String[] ss = new String[models.size() + 1];
								ss[0] = "全部";
								for (int i = 0; i < models.size(); i++) {
									ss[i + 1] = models.get(i).get("model");
								}
								toChangeSpinner(ss, MODEL_CODE);
							}
						} else {
							AppToast.showLongText(mContext,
									mapModels.getRetMessage());
						}
					}
					break;
				//加载终端进出库
				case ONE_CODE:
					// Only the first terminal row is shown. The list is requested only after a
					// successful reply with at least one row, so with no rows the earlier list
					// stays on screen.
					CommonInfoListDTO map = MyGson.fromJson(mContext, result, CommonInfoListDTO.class);
					if (map != null){
						int retCode = map.getRetCode();
						if (retCode == 0) {
							if (map.getTerminal().size()>0){
								mDate.setText(map.getTerminal().get(0).get("date"));
								terminal_in.setText("终端入库："+map.getTerminal().get(0).get("come"));
								terminal_out.setText("终端出库："+map.getTerminal().get(0).get("enter"));
								requestInFo(LIST_CODE);
							}
						}else{
							AppToast.showLongText(mContext,
									map.getRetMessage());
						}
					}
					break;

				case MORE_CODE:
					// The page is appended to terminalList, and the page list is cleared after the
					// copy; the adapter then gets the grown list.
					TerminalInventoryListDTO terminalListInfosMore = MyGson.fromJson(mContext, result, TerminalInventoryListDTO.class);

					if (terminalListInfosMore != null) {
						int retCode = terminalListInfosMore.getRetCode();
						if (retCode == 0) {
							terminalListmore = terminalListInfosMore.getTerminalTwo();
							terminalList.addAll(terminalListmore);
							terminalListmore.clear();
							mTerminalInfoAapter.setDatas(terminalList);
							mTerminalInfoAapter.notifyDataSetChanged();
						}else{
							AppToast.showLongText(mContext,
									terminalListInfosMore.getRetMessage());
						}
					}
					break;
			}
		}
	}

	/**
	 * Messages posted by NetAsyncTask, keyed by resource ids. Both the dismiss and the error
	 * message stop the list indicator, so a failed request does not leave the header or footer
	 * spinning.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					stopRefresh();
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					stopRefresh();
					break;

			}
		}

	};
}
