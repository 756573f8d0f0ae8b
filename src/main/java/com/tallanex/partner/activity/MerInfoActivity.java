/*
 * Shows merchants in a pull-to-refresh expandable list, filtered by agent level, agent, state and
 * time span. Loading runs as a chain: onResume asks for the level list, choosing a level asks for
 * its agents, and choosing an agent (or changing the state or date spinner) asks for the group
 * titles. The title reply then loads page one of the first group's rows. Each request is a
 * NetCotnent task that posts a JSON "requestData" parameter, and handleResult dispatches the reply
 * by its type code. The spinners, PageNum, groupId and mQuantity are shared fields that every
 * request builder reads, so a request reflects the selections at the moment it is sent.
 */
package com.tallanex.partner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.MercExpandAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CommonInfoListDTO;
import com.tallanex.partner.jsondto.ExpandMercInfo;
import com.tallanex.partner.jsondto.MerInfoDTO;
import com.tallanex.partner.jsondto.MerInfoListDTO;
import com.tallanex.partner.jsondto.MerInfoListRequestDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户信息
 *
 */
public class MerInfoActivity extends ExpandableListActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.spinner_level)
    Spinner mLevelSpinner;
    @BindView(R.id.spinner_state)
    Spinner mStateSpinner;
    @BindView(R.id.spinner_date)
    Spinner mDateSpinner;
    @BindView(R.id.spinner_agent)
    Spinner mAgentSpinner;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.list_mer_info)
    PullToRefreshExpandableListView mListMerInfo;
    private Activity mContext = this;
    /**
     * Holds the latest page of child rows; the LIST reply reuses it across pages.
     */
    private List<MerInfoDTO> merInfosList;
    private MercExpandAdapter mMerExpandAdapter;
    private List<ExpandMercInfo> mExpandMercs;
    /**
     * These codes double as the mType of NetCotnent, and handleResult switches on them.
     */
    private static final int LIST_CODE = 1;
    private static final int LEVEL_CODE = 2;
    private static final int ARGENT_CODE = 3;
    private static final int TILE_CODE = 4;
    /**
     * Filled by the agent reply; each map is read for "agentNumber" and "agentName". While it is
     * null, title requests are skipped and pull-up only ends the refresh.
     */
    List<Map<String, String>> agentlist;
    /**
     * Becomes false only when the date spinner's listener runs; until then every onResume asks for
     * the level list again.
     */
    private boolean isFirstInto = true;
    /**
     * Maps each level name shown in mLevelSpinner to the value sent to the server; built by the
     * level reply.
     */
    private Map<String, String> mapLevel;
    /**
     * Index of the group that child rows belong to; -1 until a group is clicked or the titles
     * arrive, when it is set to 0.
     */
    private int groupId = -1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Receives the UI messages keyed by R.id constants; every case except showing the dialog
        // also ends the list's refresh animation, so the pull indicator does not stay open.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_update_ui:
                    mListMerInfo.onRefreshComplete();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    mListMerInfo.onRefreshComplete();
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    mListMerInfo.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 1-based page of child rows for the open group; reset to 1 whenever the filters or the group
     * change.
     */
    private int PageNum = 1;
    /**
     * The quantity of the group last loaded, reused by pull-to-refresh to fetch other pages of the
     * same group.
     */
    private String mQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mer_info);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("商户信息");
        mTopBar.setActivity(this);
        // All listeners are wired here, but nothing is fetched until onResume starts the level
        // request.
        initData();
    }

    private void initData() {
        mMerExpandAdapter = new MercExpandAdapter(mContext);
        // Positions 1 to 3 are turned into status codes by requestInFo and requestListInFo;
        // position 0 sends no status.
        final SpinnerAdapter mStateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.spinner_tv,
                new String[]{"全部", "未实名", "认证中", "已认证"});
        mStateSpinner.setAdapter(mStateAdapter);
        // Passing false selects without animation; the listener is attached only afterwards.
        mStateSpinner.setSelection(0, false);
        mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new state restarts paging and reloads the group titles, which in turn reload
                // the first group's rows.
                PageNum = 1;
                requestInFo(TILE_CODE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each position maps to a fixed agentTime string in requestInFo.
        final SpinnerAdapter mDateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, R.id.spinner_tv,
                new String[]{"今日", "一周", "一月", "一季", "半年", "一年"});
        mDateSpinner.setAdapter(mDateAdapter);
        mDateSpinner.setSelection(0, false);
        mDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                PageNum = 1;
                requestInFo(TILE_CODE);
                isFirstInto = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Clicking a group records it in groupId, so the reply's rows are put into that group.
        mListMerInfo.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ExpandMercInfo expandMercInfo = (ExpandMercInfo) mMerExpandAdapter.getGroup(groupPosition);
                groupId = groupPosition;
                // Rows are fetched only when the group is about to expand; clicking an open group
                // just collapses it.
                if (!mListMerInfo.getRefreshableView().isGroupExpanded(groupPosition)) {
                    PageNum = 1;
                    requestListInFo(LIST_CODE, expandMercInfo.getQuantity());

                }

                // Returning false lets the list carry out its normal expand or collapse after this
                // handler.
                return false;

            }
        });
        // 展开一组时收起其他组
        mListMerInfo.getRefreshableView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one group open, so groupId, PageNum
                // and mQuantity describe the only visible group.
                for (int i = 0; i < mMerExpandAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        mListMerInfo.getRefreshableView().collapseGroup(i);
                    }
                }
            }
        });
        // 当点击子item时候调用
        mListMerInfo.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                MerInfoDTO merInfo = (MerInfoDTO) mMerExpandAdapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(MerInfoActivity.this, MerDetailInfoActivity.class);
                // The merchant name is passed under the key "mercId" to the detail screen.
                bundle.putString("mercId", merInfo.getMercName());
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        });
        setRefrshListener();
    }

    /**
     * 设置上拉下拉listener
     */
    private void setRefrshListener() {
        // BOTH enables pull-down (previous page) and pull-up (next page).
        mListMerInfo.setMode(PullToRefreshBase.Mode.BOTH);
        // The label is computed once here, so it shows the time the listener was set up, not the
        // last actual refresh.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mListMerInfo.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
        // Only one of the header or footer label sets is customised, chosen by the state at setup
        // time.
        if (mListMerInfo.isHeaderShown()) {

            ILoadingLayout startLabels = mListMerInfo.getLoadingLayoutProxy(true, false);
            startLabels.setRefreshingLabel("正在加载");
            // 可松开时显示的提示
            startLabels.setReleaseLabel("放开刷新");
            // 下拉过程中的提示
            startLabels.setPullLabel("下拉刷新");

        } else {
            ILoadingLayout endLabels = mListMerInfo.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载");
            endLabels.setRefreshingLabel("正在加载");
            endLabels.setReleaseLabel("放开刷新");

        }
        mListMerInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down pages back: on page 3 it loads page 2; on page 1 it only ends the
                // refresh.
                if (refreshView.isHeaderShown()) {
                    if (PageNum > 1) {
                        PageNum = PageNum - 1;
                        requestListInFo(LIST_CODE, mQuantity);
                    } else {
                        mHandler.sendEmptyMessage(R.id.ui_update_ui);
                    }
                } else if (agentlist == null) {
                    mHandler.sendEmptyMessage(R.id.ui_update_ui);
                } else {
                    // Pull-up pages forward with the same quantity, e.g. page 1 becomes 2; when no
                    // agents are loaded it only ends the refresh.
                    PageNum = PageNum + 1;
                    requestListInFo(LIST_CODE, mQuantity);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first step of the chain is fired here; later steps are fired by spinner
        // selections.
        if (isFirstInto) {
            requestInFo(LEVEL_CODE);
        }
    }

    /**
     * Builds and sends one of the title, level or agent requests; type picks the action path and
     * payload.
     */
    private void requestInFo(int type) {
        if (type == TILE_CODE) {
            String actionus = "pmsAgentInfoAction/merchantTitle.action";
            MerInfoListRequestDTO merInfoListRequestDTO = new MerInfoListRequestDTO();
            // Without an agent list no agent number can be chosen, so no title request is sent.
            if(agentlist!=null){
                merInfoListRequestDTO.setAgentNumber(agentlist.get(mAgentSpinner.getSelectedItemPosition()).get("agentNumber"));
                // Titles always ask for page 1 with size 20; PageNum is not used here.
                merInfoListRequestDTO.setPageNum(1);
                merInfoListRequestDTO.setPageSize(20);
                // Here the level is sent as the spinner position, while requestListInFo sends the
                // mapped value from mapLevel.
                merInfoListRequestDTO.setAgentlevel(String.valueOf(mLevelSpinner.getSelectedItemPosition()));
                // Date position to agentTime: 0 gives "0", 1 gives "7", 2 gives "1", 3 gives "2",
                // 4 gives "5", 5 gives "11".
                if (mDateSpinner.getSelectedItemPosition() == 0) {
                    merInfoListRequestDTO.setAgentTime("0");
                }
                if (mDateSpinner.getSelectedItemPosition() == 1) {
                    merInfoListRequestDTO.setAgentTime("7");
                }
                if (mDateSpinner.getSelectedItemPosition() == 2) {
                    merInfoListRequestDTO.setAgentTime("1");
                }
                if (mDateSpinner.getSelectedItemPosition() == 3) {
                    merInfoListRequestDTO.setAgentTime("2");
                }
                if (mDateSpinner.getSelectedItemPosition() == 4) {
                    merInfoListRequestDTO.setAgentTime("5");
                }
                if (mDateSpinner.getSelectedItemPosition() == 5) {
                    merInfoListRequestDTO.setAgentTime("11");
                }
                // State position to status: 1 gives "10", 2 gives "30", 3 gives "60"; 0 leaves
                // status unset.
                if (mStateSpinner.getSelectedItemPosition() == 1) {
                    merInfoListRequestDTO.setStatus("10");
                } else if (mStateSpinner.getSelectedItemPosition() == 2) {
                    merInfoListRequestDTO.setStatus("30");
                } else if (mStateSpinner.getSelectedItemPosition() == 3) {
                    merInfoListRequestDTO.setStatus("60");
                }
                String jsondata = MyGson.toJson(merInfoListRequestDTO);
                Map<String, String> params = new HashMap<String, String>();
                params.put("requestData", jsondata);
                new NetCotnent(mHandler, type, params).execute(new String[]{actionus});
            }

        } else if (type == LEVEL_CODE) {
            String titus = "pmsAgentInfoAction/gradeLevel.action";
            Map<String, String> map = new HashMap<String, String>();
            // Both the level and agent requests are keyed by the agent number saved at login.
            map.put("agentNumber", BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{titus});
        } else if (type == ARGENT_CODE) {
            String actionus = "pmsAgentInfoAction/drawingsAgent.action";
            Map<String, String> map = new HashMap<String, String>();
            map.put("agentNumber", BuildConfig.getSharedPreferences("login_agentnum"));
            // The selected level name is looked up in mapLevel, so this needs the level reply to
            // have built mapLevel first.
            map.put("agentlevel", mapLevel.get(mLevelSpinner.getSelectedItem()));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{actionus});
        }
    }

    /**
     * Requests one page of child rows for a group; it reads agentlist and mapLevel, so the agent
     * and level replies must have arrived before this runs.
     */
    private void requestListInFo(int type, String quantity) {
        if (type == LIST_CODE) {
            mExpandMercs = mMerExpandAdapter.getList();
            String actionus = "pmsAgentInfoAction/merchantMessage.action";
            MerInfoListRequestDTO merInfoListRequestDTO = new MerInfoListRequestDTO();

            merInfoListRequestDTO.setAgentNumber(agentlist.get(mAgentSpinner.getSelectedItemPosition()).get("agentNumber"));
            // Child rows are paged 10 at a time using the shared PageNum.
            merInfoListRequestDTO.setPageNum(PageNum);
            merInfoListRequestDTO.setPageSize(10);
            merInfoListRequestDTO.setAgentlevel(mapLevel.get(mLevelSpinner.getSelectedItem()));
            merInfoListRequestDTO.setAgentTime(quantity);
            // Saved so pull-to-refresh can request other pages of this group.
            mQuantity = quantity;
            if (mStateSpinner.getSelectedItemPosition() == 1) {
                merInfoListRequestDTO.setStatus("10");
            } else if (mStateSpinner.getSelectedItemPosition() == 2) {
                merInfoListRequestDTO.setStatus("30");
            } else if (mStateSpinner.getSelectedItemPosition() == 3) {
                merInfoListRequestDTO.setStatus("60");
            }
            String jsondata = MyGson.toJson(merInfoListRequestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{actionus});
        }
    }


    /**
     * Runs one POST for one request type; the type chosen at construction decides how handleResult
     * parses the reply.
     */
    private class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;
        /**
         * Captured when the task is created, so a reply lands in the group that was open when the
         * request was sent.
         */
        private int mGroupId = groupId;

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
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; the body is the "requestData" map.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                // Returns "0" on any non-null reply and "1" otherwise; parsing happens later in
                // handleResult.
                return "0";
            }
            return "1";
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleResult() {
            // A null or empty reply is ignored silently for every type.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case LIST_CODE:
                        MerInfoListDTO merInfos = MyGson.fromJson(mContext, result, MerInfoListDTO.class);
                        if (merInfos != null) {
                            if (merInfos.getRetCode() == 0) {
                                // An empty page changes nothing, so the group keeps the rows it
                                // already shows.
                                if (merInfos.getList() != null && merInfos.getList().size() > 0) {

                                    // Reuses the existing list by clearing it and copying the new
                                    // page in, instead of replacing it.
                                    if (merInfosList != null && merInfosList.size() > 0) {
                                        merInfosList.clear();
                                        merInfosList.addAll(merInfos.getList());
                                    } else {
                                        merInfosList = merInfos.getList();
                                    }
                                    if (merInfosList != null && merInfosList.size() > 0) {
                                        // The rows go into the group recorded in groupId when the
                                        // request was sent, not when this reply is handled.
                                        mMerExpandAdapter.addChildDatas(merInfosList, mGroupId);
                                    }
                                }
                            } else {
                                AppToast.showLongText(mContext, merInfos.getRetMessage());
                            }
                        }

                        break;
                    case LEVEL_CODE:
                        CommonInfoListDTO levelListDTO = MyGson.fromJson(mContext, result, CommonInfoListDTO.class);

                        if (levelListDTO != null && levelListDTO.getRetCode() == 0) {
                            // mapLevel is replaced on every successful reply, even when no levels
                            // come back.
                            mapLevel = new HashMap<String, String>();
                            if (levelListDTO.getAgentLevel() != null && levelListDTO.getAgentLevel().size() > 0) {
                                String strings[] = new String[levelListDTO.getAgentLevel().size()];
                                for (int i = 0; i < levelListDTO.getAgentLevel().size(); i++) {
                                    strings[i] = levelListDTO.getAgentLevel().get(i).get("name");
                                    // Names are keys, so if two levels share a name the later
                                    // value wins, while both names still appear in the spinner.
                                    mapLevel.put(levelListDTO.getAgentLevel().get(i).get("name"),
                                            levelListDTO.getAgentLevel().get(i).get("value"));
                                }
                                // Rebuilding the level spinner attaches the listener that triggers
                                // the agent request.
                                toChangeSpinner(strings, LEVEL_CODE);
                            }

                        }
                        break;
                    case ARGENT_CODE:
                        CommonInfoListDTO commonInfoListDTO = MyGson.fromJson(mContext, result, CommonInfoListDTO.class);
                        if (commonInfoListDTO != null) {
                            if (commonInfoListDTO.getRetCode() == 0) {
                                // Assigned even when empty or null, which turns off title requests
                                // and pull-up paging.
                                agentlist = commonInfoListDTO.getList();
                                if (agentlist != null && agentlist.size() > 0) {
                                    String strings[] = new String[agentlist.size()];
                                    for (int i = 0; i < agentlist.size(); i++) {
                                        strings[i] = agentlist.get(i).get("agentName");
                                    }
                                    // Rebuilding the agent spinner attaches the listener that
                                    // triggers the title request.
                                    toChangeSpinner(strings, ARGENT_CODE);
                                }
                            } else {
                                AppToast.showLongText(mContext, commonInfoListDTO.getRetMessage());
                            }
                        }

                        break;
                    case TILE_CODE:
                        MerInfoListDTO titleDTO = MyGson.fromJson(mContext, result, MerInfoListDTO.class);
                        if (titleDTO != null) {
                            if (titleDTO.getRetCode() == 0) {
                                if (titleDTO.getTitle() != null && titleDTO.getTitle().size() > 0) {
                                    // Titles found: the image is hidden and the list shown; no
                                    // titles: the reverse.
                                    mIv.setVisibility(View.GONE);
                                    mListMerInfo.setVisibility(View.VISIBLE);
                                    mMerExpandAdapter.setDatas(titleDTO.getTitle());
                                    setListAdapter(mMerExpandAdapter);
                                    // Group 0 becomes current before the request, so the new task
                                    // captures 0 as its group.
                                    groupId = 0;
                                    requestListInFo(LIST_CODE, titleDTO.getTitle().get(0).getQuantity());
                                    // Expanding group 0 fires the expand listener, which collapses
                                    // any other group.
                                    mListMerInfo.getRefreshableView().expandGroup(0);
                                } else {
                                    mIv.setVisibility(View.VISIBLE);
                                    mListMerInfo.setVisibility(View.GONE);
                                }
                            } else {
                                AppToast.showLongText(mContext, titleDTO.getRetMessage());
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces a spinner's items with the given names and wires the next step of the chain to its
     * selection.
     */
    private void toChangeSpinner(String[] adapterStrings, int type) {
        switch (type) {
            case LEVEL_CODE:
                final SpinnerAdapter mLevelAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
                        R.id.spinner_tv, adapterStrings);
                mLevelSpinner.setAdapter(mLevelAdapter);
                mLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A level choice reloads the agents for that level.
                        requestInFo(ARGENT_CODE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                break;
            case ARGENT_CODE:
                final SpinnerAdapter mArgentAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
                        R.id.spinner_tv, adapterStrings);
                mAgentSpinner.setAdapter(mArgentAdapter);
                mAgentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // An agent choice restarts paging and reloads the titles.
                        PageNum = 1;
                        requestInFo(TILE_CODE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                break;
        }
    }

}
