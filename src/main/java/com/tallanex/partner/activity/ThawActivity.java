/*
 * Shows a summary list grouped by date, where each group's children are paged detail rows fetched
 * by a second request. The agent spinner, status spinner and year/month label feed both requests.
 * Changing any of them re-runs the summary request, whose reply loads the first detail page of
 * group 0 and expands it. Each request runs in its own NetCotnent task, which parses the reply by
 * request code, while mHandler ends the progress dialog and pull-to-refresh indicator. The agent
 * list must arrive first, because the name-to-number map it fills supplies the agent number for
 * both requests.
 */
package com.tallanex.partner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ThawExpandAdapter;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDetailsRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsResponseDTO;
import com.tallanex.partner.jsondto.ThawOneListInfo;
import com.tallanex.partner.jsondto.ThawReponseOneDTO;
import com.tallanex.partner.jsondto.ThawReponseTwoDTO;
import com.tallanex.partner.jsondto.ThawRequestOneDTO;
import com.tallanex.partner.jsondto.ThawRequestTwoDTO;
import com.tallanex.partner.jsondto.ThawTwoListInfo;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThawActivity extends ExpandableListActivity {
	private Activity mContext = ThawActivity.this;
	private ArrayAdapter<String> agentadapter;
	private ArrayAdapter<String> thawadapter;
	private static final int NAME_CODE = 1;//代理商列表请求码
	private static final int LIST_CODE = 2;//明细列表请求码
	private static final int TILE_CODE = 3;//概括列表请求码
	/**
	 * Set to false once an agent-list reply with non-empty text has been handled, whether or not
	 * it parsed, so each onResume before that asks for the agent list again.
	 */
	private boolean isFirstInto = true;
	private ThawExpandAdapter mMerExpandAdapter;
	@BindView(R.id.list_thaw_info)
	PullToRefreshExpandableListView mListMerInfo;//激活解冻信息列表
	/**
	 * Date of the group currently being paged; pull-to-refresh passes it back to requestListInFo.
	 */
	private String mQuantity;
	/**
	 * 1-based detail page index. Every filter change and group open resets it to 1, pull-up raises
	 * it, and pull-down lowers it but never below 1.
	 */
	private int PageNum = 1;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	private List<ThawTwoListInfo> merInfosList;
	@BindView(R.id.spinner_agent)
	Spinner spAgent;
	@BindView(R.id.spinner_thaw)
	Spinner spThaw;
	private String agentStr;
	private String thaw;
	private Unbinder mUnbinder;
	@BindView(R.id.select_time)
	TextView tvSelect;
	/**
	 * Group that receives the next detail rows. It is -1 until a group is tapped or a summary
	 * loads, and 0 after each non-empty summary.
	 */
	private int groupId = -1;
	@BindView(R.id.iv)
	ImageView mIv;
	private List<AgentListInfo> agentlist;
	/**
	 * Maps agent display name to agent number, filled from the agent-list reply. A repeated name
	 * keeps the later number, and entries are never removed.
	 */
	private Map<String, String> mapname = new HashMap<>();
	private List<String> listAgent;
	private List<String> thawlist;
	private List<ThawOneListInfo> thawOneListInfos;
	private ArrayList<String> years;
	private ArrayList<String> months;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView installs the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_thaw);
		// Binding needs the layout from setContentView; every @BindView field used below is null
		// until this call.
		mUnbinder = ButterKnife.bind(this);
		mTopBar.setActivity(this);
		years = new ArrayList<>();
		months = new ArrayList<>();
		InitApplication.getInstance().addActivity(this);
		CloseActivity.add(this);
		mTopBar.setTitle("激活解冻");
		// The label text, year/two-digit month, is sent unchanged as the agent time in summary
		// requests.
		tvSelect.setText(new SimpleDateFormat("yyyy/MM").format(new Date()));
		initData();
		steSpinner();
		initLisView();
	}

	private void initLisView() {
		mListMerInfo.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				ThawOneListInfo group = (ThawOneListInfo) mMerExpandAdapter.getGroup(groupPosition);
				// Later detail pages attach to the tapped group; opening it loads the first page of
				// its date. Returning false keeps the default expand and collapse.
				groupId = groupPosition;
				if (!mListMerInfo.getRefreshableView().isGroupExpanded(groupPosition)) {
					PageNum = 1;
					requestListInFo(LIST_CODE, group.getDate());
				}
				return false;
			}
		});
	}

	/**
	 * Each spinner stores its selected text and restarts the summary at page 1. The agent text is
	 * later a key into mapname, and the status text is turned into a flag.
	 */
	private void steSpinner() {
		spAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Spinner s = (Spinner) parent;
				agentStr = (String) s.getItemAtPosition(position);
				PageNum = 1;
				requestData(TILE_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spThaw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Spinner s = (Spinner) parent;
				thaw = (String) s.getItemAtPosition(position);
				PageNum = 1;
				requestData(TILE_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// See isFirstInto: the agent list is requested on each resume until one reply has been
		// handled.
		if (isFirstInto) {
			requestData(NAME_CODE);
		}

	}

	//列表展示请求数据
	private void requestData(int type) {
		// Asks for the selectable agents using the logged-in agent number read from shared
		// preferences.
		if (type == NAME_CODE) {
			String url = "pmsAgentInfoAction/drawingsAgent.action";
			ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
			requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);
		}  else if (type == TILE_CODE) {
			String url = "pmsAgentInfoAction/ActivateThawedOne.action";
			ThawRequestOneDTO requestOneDTO = new ThawRequestOneDTO();
			// Before an agent is selected, or for an unknown name, mapname.get yields null and the
			// DTO carries a null agent number.
			requestOneDTO.setAgentNumber(mapname.get(agentStr));
			requestOneDTO.setAgentTime(tvSelect.getText().toString().trim());
			// The second and third status entries map to "1" and "0". The first entry, or no
			// selection, leaves the flag unset.
			if ("已激活".equals(thaw)){
				requestOneDTO.setThaw("1");
			}else if ("未激活".equals(thaw)){
				requestOneDTO.setThaw("0");
			}
			String jsondata = MyGson.toJson(requestOneDTO);
			Map<String, String> params = new HashMap<>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);
		}
	}


	private void initData() {
		mMerExpandAdapter = new ThawExpandAdapter(mContext);
		//自定义下拉选框的适配器
		thawlist = new ArrayList<>();
		// Entry order matters: requestData and requestListInFo match the second and third texts
		// exactly, so editing them changes the flag sent.
		thawlist.add("全部");
		thawlist.add("已激活");
		thawlist.add("未激活");
		thawadapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, R.id.spinner_tv, thawlist);
		spThaw.setAdapter(thawadapter);
		for (int i = 1900; i <= 2200; i++) {
			years.add(i+"");
		}
		for (int i = 1; i <= 12; i++) {
			months.add(i+"");
		}
		setRefrshListener();
	}
  @OnClick(R.id.select_time)
		public void select_time(){
	          showPicker();
		}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
	}


	private void setRefrshListener() {
		//刷新点击事件，更新数据和更新样式系列设置
		mListMerInfo.setMode(PullToRefreshBase.Mode.BOTH);
		// The last-updated label shows the time when the activity was built; it is not refreshed
		// later in this class.
		String str = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		mListMerInfo.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + str);
		// Only one label set is customised, chosen by whether the header is shown at the moment
		// this runs.
		if (mListMerInfo.isHeaderShown()) {
			ILoadingLayout startLabels = mListMerInfo.getLoadingLayoutProxy(true, false);
			startLabels.setRefreshingLabel("正在加载");
			startLabels.setReleaseLabel("放开刷新");
			startLabels.setPullLabel("下拉刷新");
		} else {
			ILoadingLayout endLabels = mListMerInfo.getLoadingLayoutProxy(false, true);
			endLabels.setPullLabel("上拉加载");
			endLabels.setRefreshingLabel("正在加载");
			endLabels.setReleaseLabel("放开刷新");
		}
		//刷新数据
		mListMerInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Pull-down steps back one page, e.g. PageNum 3 becomes 2 and page 2 is requested;
				// pull-up from 3 requests page 4.
				if (refreshView.isHeaderShown()) {//头，下拉刷新
					if (PageNum>1){
						PageNum--;
						requestListInFo(LIST_CODE, mQuantity);
					}else {
						// No request is sent at page 1, so no Handler message would arrive to stop
						// the indicator; it is stopped here.
						mListMerInfo.onRefreshComplete();
					}
				} else {
					// Pull-up has no upper bound. An empty page leaves the group's children
					// unchanged, because the LIST_CODE branch only acts on a non-empty list.
					PageNum++;
					requestListInFo(LIST_CODE, mQuantity);
				}
			}
		});
	}

	/**
	 * The parameter shadows the field of the same name; it is copied into the field below so later
	 * pages reuse it.
	 */
	private void requestListInFo(int type, String mQuantity) {
		if (type == LIST_CODE) {
			thawOneListInfos = mMerExpandAdapter.getList();
			String url = "pmsAgentInfoAction/ActivateThawedTow.action";

			ThawRequestTwoDTO requestTwoDTO = new ThawRequestTwoDTO();
			requestTwoDTO.setPageNum(PageNum);
			// Detail pages are fixed at 10 rows.
			requestTwoDTO.setPageSize(10);
			requestTwoDTO.setAgentTime(mQuantity);
			requestTwoDTO.setAgentNumber(mapname.get(agentStr));
			if ("已激活".equals(thaw)){
				requestTwoDTO.setThaw("1");
			}else if ("未激活".equals(thaw)){
				requestTwoDTO.setThaw("0");
			}
			// Kept so pull-to-refresh pages reuse the date of the current group.
			this.mQuantity = mQuantity;


			String jsondata = MyGson.toJson(requestTwoDTO);
			Map<String, String> params = new HashMap<>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);
		}
	}


	/**
	 * One task instance sends one POST for one request code. It keeps the raw reply in result and
	 * parses it in handleResult by mType, with mHandler passed to the base task.
	 */
	public class NetCotnent extends NetAsyncTask {
		private int mType = NAME_CODE;
		private String result;

		private Map<String, String> mParams;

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
		protected String handleNetworkProcess(String... url) throws Exception {
			// Stores the raw reply for handleResult and returns "1" when the POST gave null, "0"
			// otherwise. handleResult checks result itself rather than this code.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
			return result == null ? "1" : "0";
		}

		@Override
		protected void handleResult() {
			// A null or empty reply is dropped without a message and leaves isFirstInto unchanged.
			if (result == null || "".equals(result)) {
				return;
			}
			switch (mType) {
				case NAME_CODE: {
					ProfitDetailsResponseDTO Dto =
							MyGson.fromJson(mContext, result, ProfitDetailsResponseDTO.class);

					if (Dto != null) {
						int retCode = Dto.getRetCode();
						// Both lists are replaced on every parsed reply. On an error code the
						// spinner keeps its previous adapter.
						agentlist = new ArrayList<>();
						listAgent = new ArrayList<>();
						if (retCode == 0) {
							agentlist = Dto.getList();
							// Names and map entries are added in the same loop, so spinner
							// position i shows agentlist entry i.
							for (int i = 0; i < agentlist.size(); i++) {
								mapname.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
								listAgent.add(agentlist.get(i).getAgentName());
							}
							//自定义下拉选框的适配器
							agentadapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, R.id.spinner_tv, listAgent);
							spAgent.setAdapter(agentadapter);
						} else {
							AppToast.showLongText(mContext, Dto.getRetMessage());
						}
					}
					// Runs even when parsing gave null, so onResume stops re-requesting after any
					// non-empty reply.
					isFirstInto = false;
				}
				break;
				case LIST_CODE: {
					ThawReponseTwoDTO dataTwo = MyGson.fromJson(mContext, result, ThawReponseTwoDTO.class);
					if (dataTwo != null) {
						int retCode = dataTwo.getRetCode();

						if (retCode == 0) {
							if (dataTwo.getActivate() != null && dataTwo.getActivate().size() > 0) {
								// A non-empty merInfosList is reused and refilled with the new
								// page; otherwise the reply's own list is taken. The rows go to
								// the group at groupId.
								if (merInfosList != null && merInfosList.size() > 0) {
									merInfosList.clear();
									merInfosList.addAll(dataTwo.getActivate());
								} else {
									merInfosList = dataTwo.getActivate();
								}
								if (merInfosList != null && merInfosList.size() > 0) {
									mMerExpandAdapter.addChildDatas(merInfosList,groupId);
								} else {
									BuildConfig.LIST_BOTTOM_SIZE = 0;
								}
							}

						}else {
							AppToast.showLongText(mContext, dataTwo.getRetMessage());
							return;
						}

					}
				}
				break;
				case TILE_CODE: {
					ThawReponseOneDTO dataOne = MyGson.fromJson(mContext, result, ThawReponseOneDTO.class);
					if (dataOne != null) {
						int retCode = dataOne.getRetCode();
						if (retCode == 0) {
							// A non-empty summary hides the placeholder image, installs the groups
							// and then loads details for the first group.
							if (dataOne.getTerminal() != null && dataOne.getTerminal().size() > 0){
								mIv.setVisibility(View.GONE);
								mListMerInfo.setVisibility(View.VISIBLE);
								mMerExpandAdapter.setDatas(dataOne.getTerminal());
								setListAdapter(mMerExpandAdapter);
								// Every caller of the summary request resets PageNum to 1 first,
								// so this loads page 1 of the first group's date.
								requestListInFo(LIST_CODE, dataOne.getTerminal().get(0).getDate());
								// The detail rows from the request above are attached to group 0,
								// which is also expanded here.
								groupId =0;
								mListMerInfo.getRefreshableView().expandGroup(0);
							}else {
								// An empty summary shows the placeholder image in place of the
								// list.
								mIv.setVisibility(View.VISIBLE);
								mListMerInfo.setVisibility(View.GONE);
							}


						}else {
							AppToast.showLongText(mContext, dataOne.getRetMessage());
							return;
						}
					}
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * Messages are keyed by resource ids. Every case except show-dialog ends the pull-to-refresh
	 * indicator, so both finished and failed requests stop it.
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
					mListMerInfo.onRefreshComplete();
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					mListMerInfo.onRefreshComplete();
					break;
				case R.id.ui_update_ui:
					mListMerInfo.onRefreshComplete();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Opens a year/month picker at today's date. Picking a date and each wheel change both rewrite
	 * the label, and any dismissal, cancel included, re-runs the summary at page 1 using the label
	 * as shown.
	 */
	private void showPicker() {
		final Calendar localCalendar = Calendar.getInstance();

		final PickerDialog pickerDialog = new PickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				localCalendar.set(Calendar.YEAR, year);
				localCalendar.set(Calendar.MONTH, monthOfYear);
				// monthOfYear is zero-based, so values 0–8 need a leading zero: 2 gives "/03", 10
				// gives "/11".
				if (monthOfYear < 9 ){
					tvSelect.setText(year + "/0" + (monthOfYear + 1));
				}else {
					tvSelect.setText(year + "/" + (monthOfYear + 1));
				}
			}
		}, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH),
				localCalendar.get(Calendar.DATE));
		pickerDialog.setOnDismissListener(new DialogInterface. OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs after onDateSet when a date is picked, so the request uses the updated
				// label.
				PageNum = 1;
				requestData(TILE_CODE);
			}
		});


		pickerDialog.show();
	}
	/**
	 * A DatePickerDialog with its day column hidden, so that only year and month can be chosen.
	 */
	class PickerDialog extends DatePickerDialog {


		@SuppressLint({"NewApi", "NewApi", "NewApi"})
		public PickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth)
		{
			super(context, callBack, year, monthOfYear, dayOfMonth);
			// The title is set again in onDateChanged, after super.onDateChanged, to keep this
			// fixed text while the wheels move.
			this.setTitle("请选择日期");
			//获取dialog中datepicker的日选择组件并隐藏该组件
			((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			this.setTitle("请选择日期");
			//月份从0开始，所以都要+1。
			if (month < 9 ){
				// For example, month 8 gives "/09" and month 9 gives "/10"; the label changes
				// live, before the dialog closes.
				tvSelect.setText(year + "/0" + (month + 1));
			}else {
				tvSelect.setText(year + "/" + (month + 1));
			}

		}

	}

}
