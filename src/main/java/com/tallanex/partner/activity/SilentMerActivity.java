/*
 * Shows merchants with no or low recent transactions for a chosen agent level, agent and activity
 * filter, in a pull-to-refresh expandable list. On the first resume it requests the agent levels,
 * which fill the level spinner. A level choice requests that level's agents, which fill the agent
 * spinner. An agent choice, or a new filter from the time dialog, requests a summary. The summary
 * builds one group with a count and then loads its children a page at a time. Each request runs
 * through the inner NetCotnent task, and its reply is parsed in handleResult according to the
 * request code it was given.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.SilentMerAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.GradeLevelInfoDTO;
import com.tallanex.partner.jsondto.GradeLevelList;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDetailsRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsResponseDTO;
import com.tallanex.partner.jsondto.SilentMerGroupList;
import com.tallanex.partner.jsondto.SilentMerListInfo;
import com.tallanex.partner.jsondto.SilentMerReponseDTO;
import com.tallanex.partner.jsondto.SilentMerRequestDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.RateDialog;
import com.tallanex.partner.widget.TimeDialog;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 沉默商户Activity
 */
@SuppressWarnings({ "unused", "deprecation" })
public class SilentMerActivity extends ExpandableListActivity {
	private Activity mContext = this;

	// Set false only when a level or agent-name reply with a non-empty body is handled, so
	// onResume keeps re-requesting levels until one arrives.
	private boolean isFirstInto = true;

	@BindView(R.id.topbar)
	TopBarView mTopBar;

	@BindView(R.id.list_mer_silent)
	PullToRefreshExpandableListView mListMerInfo;

	@BindView(R.id.select_time)
	TextView select_time;

	@BindView(R.id.spinner_agent)
	Spinner spAgent;

	@BindView(R.id.spinner_level)
	Spinner spLevel;

	@BindView(R.id.iv)
	ImageView mIv;
	
	private SilentMerAdapter mMerExpandAdapter;

	private ArrayList<String> list;

	// Request codes choose which request is built and which branch of NetCotnent.handleResult
	// parses the reply; the same value is passed to the task as its type.
	private static final int LEVEL_CODE = 1;
	private static final int NAME_CODE = 2;
	private static final int ONE_CODE = 3;
	private static final int LIST_CODE = 4;

	private ArrayAdapter<String> adapter;
	private List<String> listAgent;
	private List<String> listlevel;
	private ArrayAdapter<String> levelapter;
	private List<GradeLevelList> mList;
	private List<AgentListInfo> nameList;
	// Maps agent display name to agent number. It is filled from each agent-list reply and never
	// cleared, so names from earlier levels stay, and a repeated name keeps the number from the
	// latest reply.
	private Map<String, String> nameMap = new HashMap<String, String>();
	private String agentCode;
	private String levelCode;
	private List<SilentMerListInfo> mMerList;
	private List<SilentMerListInfo> merList;

	private List<SilentMerGroupList> mExpandMercs;

	// Page number sent with child-list requests, starting at 1. It is reset to 1 when the filter,
	// agent or clicked group changes, and moved by the refresh gestures.
	private int padeNum = 1;
	// Index of the group that child pages are appended to; -1 until a group is clicked or a
	// summary reply sets it to 0.
	private int listItem = -1;
	// The single group object reused by every summary reply; its count and description are
	// overwritten each time rather than a new group being created.
	private SilentMerGroupList mgroupitem = new SilentMerGroupList();

	private String mQuantity;

	// Reacts to progress and message codes: show the progress dialog, toast the string resource id
	// carried in arg1, or dismiss the dialog. Every case but the first also ends the list's
	// refresh state so the pull indicator does not keep spinning.
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_show_text:
				if (mContext != null) {
					AppToast.showLongText(mContext, msg.arg1);
				}
				mListMerInfo.onRefreshComplete();
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				mListMerInfo.onRefreshComplete();
				break;
			case R.id.ui_update_ui:
				mListMerInfo.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_silent_mer);
		// Binding has to happen before any @BindView field such as mTopBar is used.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		// 添加Activity方法
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("沉默商户");
	
		// Only listeners and static data are set up here; the first network request is sent from
		// onResume.
		initData();
		setSpinner();
		//设置刷新
		setRefrshListener();
	}

	// levelCode stores the level's display name; it is converted to the server value through
	// mapLevel only when the agent request is built.
	private void setSpinner() {
		spLevel.setOnItemSelectedListener(new OnItemSelectedListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long arg3) {
				Spinner spinner = (Spinner) parent;
				levelCode = (String) spinner.getItemAtPosition(pos);
				requestInfo(NAME_CODE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	// 数据初始化
	@SuppressWarnings("deprecation")
	private void initData() {
		mMerExpandAdapter = new SilentMerAdapter(mContext);
		list = new ArrayList<String>();
		list.add("近一个月没有交易");
		list.add("近两个月没有交易");
		list.add("月交易量为0");
		list.add("月交易量2千以下");
		list.add("月交易量2千至3万");
		list.add("月交易量3万以上");
		select_time.setText(list.get(0));

		mListMerInfo
				.getRefreshableView()
				.setOnGroupClickListener(new OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returning false lets the default expand/collapse still happen; the click
						// only records which group later pages go to and restarts paging at page
						// 1.
						SilentMerGroupList groupitem = (SilentMerGroupList) mMerExpandAdapter.getGroup(groupPosition);
						listItem = groupPosition;
						padeNum = 1;

						return false;
					}

				});
	}

	private void setRefrshListener() {
		// listView的下拉刷新上拉加载
		mListMerInfo.setMode(Mode.BOTH);
		// 刷新时显示的文字
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// 更新显示的label
		mListMerInfo.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后更新:" + label);
		// 下拉更新时的属性设置
		if (mListMerInfo.isHeaderShown()) {
			ILoadingLayout proxy = mListMerInfo.getLoadingLayoutProxy(true,
					false);
			proxy.setRefreshingLabel("正在加载");
			proxy.setReleaseLabel("放开刷新");
			proxy.setPullLabel("下拉刷新");
		} else {
			ILoadingLayout proxy = mListMerInfo.getLoadingLayoutProxy(false,
					true);
			proxy.setPullLabel("上拉加载");
			proxy.setRefreshingLabel("正在加载");
			proxy.setReleaseLabel("放开刷新");
		}

		mListMerInfo
				.setOnRefreshListener(new OnRefreshListener<ExpandableListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ExpandableListView> refreshView) {

						// Pull-down goes back one page and pull-up goes forward one page. For
						// example, pulling up on page 1 requests page 2, and pulling down on page
						// 3 requests page 2. On page 1 a pull-down only stops the indicator.
						if (refreshView.isHeaderShown()) {
							BuildConfig.LIST_BOTTOM_SIZE = 0;
							if (padeNum > 1) {// 刷新
								padeNum = padeNum - 1;
								requestListInFo(LIST_CODE, select_time
										.getText().toString().trim());
							} else {// 没有数据刷新
								mListMerInfo.onRefreshComplete();
							}
						} else {// 加载
							padeNum = padeNum + 1;
							requestListInFo(LIST_CODE, select_time.getText()
									.toString().trim());
						}
					}
				});
	}

	@SuppressWarnings({ "unused", "unchecked" })
	@Override
	protected void onResume() {
		super.onResume();
		// Re-requests the levels on every resume until a level or agent reply has been handled.
		if (isFirstInto) {
			requestInfo(LEVEL_CODE);
		}
	}

	private Map<String, String> mapLevel;

	// Each branch serializes its DTO to JSON under the "requestData" key and posts it through
	// NetCotnent, using the code as the task type. NAME_CODE needs mapLevel, which the level reply
	// fills.
	private void requestInfo(int code) {
		if (code == LEVEL_CODE) {
			String url = "pmsAgentInfoAction/gradeLevel.action";
			GradeLevelInfoDTO requestDTO = new GradeLevelInfoDTO();
			requestDTO.setAgentNumber(BuildConfig
					.getSharedPreferences("login_agentnum"));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, code, params).execute(url);
		} else if (code == NAME_CODE) {
			String url = "pmsAgentInfoAction/drawingsAgent.action";
			ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
			requestDTO.setAgentlevel(mapLevel.get(levelCode));
			requestDTO.setAgentNumber(BuildConfig
					.getSharedPreferences("login_agentnum"));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, code, params).execute(url);
		} else if (code == ONE_CODE) {
			String url = "pmsAgentInfoAction/silentMerchantInfo.action";
			SilentMerRequestDTO requestDTO = new SilentMerRequestDTO();
			// The first two labels map to name codes 0 and 1, the zero-volume label maps to 3, and
			// the three volume bands share 4 with level 0, 1 or 2. Text matching no label sets
			// neither field.
			if (!TextUtils.isEmpty(select_time.getText().toString().trim())) {
				String text = select_time.getText().toString().trim();
				if ("近一个月没有交易".equals(text)) {
					requestDTO.setmNameNo("0");
				} else if ("近两个月没有交易".equals(text)) {
					requestDTO.setmNameNo("1");
				} else if ("月交易量为0".equals(text)) {
					requestDTO.setmNameNo("3");
				} else if ("月交易量2千以下".equals(text)) {
					requestDTO.setmNameNo("4");
					requestDTO.setmLevel("0");
				} else if ("月交易量2千至3万".equals(text)) {
					requestDTO.setmNameNo("4");
					requestDTO.setmLevel("1");
				} else if ("月交易量3万以上".equals(text)) {
					requestDTO.setmNameNo("4");
					requestDTO.setmLevel("2");
				}
			}
			// The summary always asks for page 1 of 10; its reply supplies the group count and
			// then triggers the real child-page request.
			requestDTO.setPageNum(1);
			requestDTO.setPageSize(10);
			// agentCode is the spinner's display name, converted to an agent number through
			// nameMap; this gives null if no agent has been selected.
			requestDTO.setaName(nameMap.get(agentCode));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, code, params).execute(url);
		}
	}

	// Builds the same filter mapping as the summary branch of requestInfo, but sends the current
	// padeNum so refresh gestures can page through results.
	private void requestListInFo(int code, String text) {
		if (code == LIST_CODE) {
			String url = "pmsAgentInfoAction/silentMerchantInfo.action";
			SilentMerRequestDTO requestDTo = new SilentMerRequestDTO();
			if (!TextUtils.isEmpty(text)) {
				if ("近一个月没有交易".equals(text)) {
					requestDTo.setmNameNo("0");
				} else if ("近两个月没有交易".equals(text)) {
					requestDTo.setmNameNo("1");
				} else if ("月交易量为0".equals(text)) {
					requestDTo.setmNameNo("3");
				} else if ("月交易量2千以下".equals(text)) {
					requestDTo.setmNameNo("4");
					requestDTo.setmLevel("0");
				} else if ("月交易量2千至3万".equals(text)) {
					requestDTo.setmNameNo("4");
					requestDTo.setmLevel("1");
				} else if ("月交易量3万以上".equals(text)) {
					requestDTo.setmNameNo("4");
					requestDTo.setmLevel("2");
				}
			}
			requestDTo.setPageNum(padeNum);
			requestDTo.setPageSize(10);
			mQuantity = text;
			requestDTo.setaName(nameMap.get(agentCode));
			String jsondata = MyGson.toJson(requestDTo);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, code, params).execute(url);
		}
	}

	public class NetCotnent extends NetAsyncTask {
		private String result;

		private int mType = LEVEL_CODE;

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
		protected String handleNetworkProcess(String... urls) throws Exception {
			// The raw body is kept in a field so handleResult, which runs after this method, can
			// parse it; the returned "0" or "1" only reports whether any body arrived.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			// A null or empty body skips all parsing, including clearing isFirstInto.
			if(result!=null&&!"".equals(result)){
				switch (mType) {
				case LEVEL_CODE:
					GradeLevelInfoDTO data = MyGson.fromJson(mContext, result,
							GradeLevelInfoDTO.class);
					if (data != null) {
						int retCode = data.getRetCode();
						mList = new ArrayList<GradeLevelList>();
						mapLevel = new HashMap<String, String>();
						// mapLevel keys level names to their values, and listlevel keeps the names
						// in reply order. Setting the adapter selects position 0, which fires the
						// level listener and so requests that level's agents.
						if (retCode == 0) {
							mList = data.getAgentLevel();
							listlevel = new ArrayList<String>();
							for (int i = 0; i < mList.size(); i++) {
								mapLevel.put(mList.get(i).getName(), mList
										.get(i).getValue());
								listlevel.add(mList.get(i).getName());
							}
							levelapter = new ArrayAdapter<String>(
									SilentMerActivity.this,
									R.layout.spinner_item, R.id.spinner_tv,
									listlevel);
							spLevel.setAdapter(levelapter);
						} else {
							AppToast.showLongText(mContext,
									data.getRetMessage());
						}
					}
					isFirstInto = false;
					break;
				case NAME_CODE:
					ProfitDetailsResponseDTO Dto = MyGson.fromJson(mContext,
							result, ProfitDetailsResponseDTO.class);
					if (Dto != null) {
						int retCode = Dto.getRetCode();
						nameList = new ArrayList<AgentListInfo>();
						listAgent = new ArrayList<String>();
						if (retCode == 0) {
							nameList = Dto.getList();
							for (int i = 0; i < nameList.size(); i++) {
								nameMap.put(nameList.get(i).getAgentName(),
										nameList.get(i).getAgentNumber());
								listAgent.add(nameList.get(i).getAgentName());
							}
							adapter = new ArrayAdapter<String>(
									SilentMerActivity.this,
									R.layout.spinner_item, R.id.spinner_tv,
									listAgent);
							spAgent.setAdapter(adapter);
							// The agent listener is attached only after a successful agent reply,
							// so selections cannot request summaries before nameMap is filled.
							spAgent.setOnItemSelectedListener(new OnItemSelectedListener() {
								@SuppressWarnings("unchecked")
								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int pos, long arg3) {
									Spinner spinner = (Spinner) parent;
									agentCode = (String) spinner
											.getItemAtPosition(pos);
									padeNum = 1;
									requestInfo(ONE_CODE);
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
							});
						} else {
							AppToast.showLongText(mContext, Dto.getRetMessage());
						}
					}
					isFirstInto = false;
					break;
				case ONE_CODE:
					SilentMerReponseDTO listData = MyGson.fromJson(mContext,
							result, SilentMerReponseDTO.class);
					if (listData != null) {
						int retCode = listData.getRetCode();
						mMerList = new ArrayList<SilentMerListInfo>();
						mExpandMercs = new ArrayList<SilentMerGroupList>();
						// A non-empty reply builds one group from the first entry's count and the
						// current filter label. It installs the adapter, requests the child page
						// and expands group 0. An empty list shows the placeholder image and hides
						// the list instead.
						if (retCode == 0) {
							mMerList = listData.getResponseDate();
							if(mMerList!=null && mMerList.size()>0){
								mIv.setVisibility(View.GONE);
								mListMerInfo.setVisibility(View.VISIBLE);
								mgroupitem.setCount(mMerList.get(0).getCount());
								mgroupitem.setDescription(select_time.getText().toString().trim());
								mExpandMercs.add(mgroupitem);
								mMerExpandAdapter.setDatas(mExpandMercs);
								setListAdapter(mMerExpandAdapter);
								// Uses the current padeNum, which every caller of the summary
								// request resets to 1 beforehand.
								requestListInFo(LIST_CODE, select_time.getText().toString().trim());
								listItem = 0;
								mListMerInfo.getRefreshableView().expandGroup(0);// 第一个条目默认展开
							}else{
								mIv.setVisibility(View.VISIBLE);
								mListMerInfo.setVisibility(View.GONE);
							}
						} else {
							AppToast.showLongText(mContext,
									listData.getRetMessage());
						}

					}
					break;

				case LIST_CODE:
					SilentMerReponseDTO listDataTwo = MyGson.fromJson(mContext,
							result, SilentMerReponseDTO.class);
					if (listDataTwo != null) {
						int retCode = listDataTwo.getRetCode();
						// merList is newly created here, so the else branch runs and merList
						// becomes the reply's list, which is appended as children of group
						// listItem.
						merList = new ArrayList<SilentMerListInfo>();
						if (retCode == 0) {
							if (listDataTwo.getResponseDate() != null
									&& listDataTwo.getResponseDate().size() > 0) {
								if (merList != null && merList.size() > 0) {
									merList.clear();
									merList.addAll(listDataTwo
											.getResponseDate());
								} else {
									merList = listDataTwo.getResponseDate();
								}
								if (merList != null && merList.size() > 0) {
									mMerExpandAdapter.addChildDatas(merList,
											listItem);
								}
							}
						} else {
							AppToast.showLongText(mContext,
									listDataTwo.getRetMessage());
						}
					}
					break;
				}
			}
		}
	}

	// The dialog offers the six labels from initData. Picking one writes it into select_time,
	// resets paging to page 1 and re-requests the summary, which then reloads the first child
	// page.
	@OnClick(R.id.select_time)
	public void selectTime() {
		TimeDialog dialog = new TimeDialog(mContext, R.style.mydialog,
				new RateDialog.SelectInterface() {
					@Override
					public void slectRate(String rate) {
						// 选中某一条后的操作
						select_time.setText(rate);
						padeNum = 1;
						requestInfo(ONE_CODE);

					}
				});
		dialog.setArrayList(list);
		dialog.show();
	}
}
