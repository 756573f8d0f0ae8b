/*
 * Shows a two-level profit detail list: the groups come from one request, and the child rows of
 * the single open group come from a second, paged request. On resume it posts the first-level
 * request built from intent extras, and its result fills the adapter, sets group 0 as target and
 * asks for that group's first child page. Clicking a collapsed group resets the page to 1 and
 * requests its children. Pulling down or up moves the page back or forward for the same group.
 * PageNum, mQuantity and groupId are shared state, and every request's result returns through
 * NetCotnent.handleResult on mHandler.
 */
package com.tallanex.partner.activity;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ProfitSelectDetailAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentInfoOneList;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitSelectDetaiTwoReponseDTO;
import com.tallanex.partner.jsondto.ProfitSelectDetailOneRequestDTO;
import com.tallanex.partner.jsondto.ProfitSelectDetailTwoList;
import com.tallanex.partner.jsondto.ProfitSelectDetailTwoRequestDTO;
import com.tallanex.partner.jsondto.ProfitSelectOneReponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitSelectDetailsActivity extends ExpandableListActivity {
    private static final String TAG = ProfitSelectDetailsActivity.class.getSimpleName();
    @BindView(R.id.topbar) TopBarView mTopBar;
    @BindView(R.id.expandable_listview) PullToRefreshExpandableListView expandableListView;
    @BindView(R.id.iv) ImageView mIv;
    private String agentNumber;
    private String typeStr;
    private String agentTime;
    private String standardRate;
    private String stand;
    private String treaty;
    private ProfitSelectDetailAdapter profitSelectDetailAdapter;
    /**
     * Page number of child rows for the open group; starts at 1 and is reset to 1 whenever a group
     * is opened by click.
     */
    private int PageNum = 1;
    private Context mContext = this;

    private List<AgentInfoOneList> groupArray;
    private static final int ONE_CODE = 1;      //第一次请求数据
    private static final int TWO_CODE = 2;      //第二次和最后几次请求数据 、加载更多的分页请求
    private boolean isFirstInto = true;
    /**
     * Index of the group that receives the next page of child rows; -1 until a group is clicked or
     * the first-level result arrives.
     */
    private int groupId = -1;
    private String quantity;
    /**
     * Quantity string of the last child request, kept so pull-to-refresh pages reload the same
     * group.
     */
    private String mQuantity;
    /**
     * Latest page of child rows; its instance is reused across responses when it already holds
     * rows.
     */
    private List<ProfitSelectDetailTwoList> profitSelectDetailTwoLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detals_profit);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("分润明细");
        // Only registers listeners here, so it is safe to run before the intent extras are read
        // below; the extras are only needed once onResume sends a request.
        initData();
        Intent intent = getIntent();
        if (intent != null) {
            agentNumber = intent.getStringExtra("agentnum");
            typeStr = intent.getStringExtra("type");
            agentTime = intent.getStringExtra("agentTime");
            standardRate = intent.getStringExtra("standardRate");
            if (!TextUtils.isEmpty(standardRate)) {
                // Splits the rate at '/' and '(' so a value like "0.5/0.6(x)" gives stand "0.5"
                // and treaty "0.6"; both characters must be present with '(' after '/' or
                // substring fails.
                stand = standardRate.substring(0, standardRate.indexOf('/'));
                treaty = standardRate.substring(standardRate.indexOf('/') + 1, standardRate.indexOf('('));
            }
        }
    }

    private void initData() {
        profitSelectDetailAdapter = new ProfitSelectDetailAdapter(mContext);
        expandableListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                AgentInfoOneList agentInfoOneList = (AgentInfoOneList) profitSelectDetailAdapter.getGroup(groupPosition);
                groupId = groupPosition;
                // Requests only when the group is about to open, so collapsing an open group sends
                // nothing.
                if (!expandableListView.getRefreshableView().isGroupExpanded(groupPosition)) {
                    //需要展开时
                    PageNum = 1;
                    requestListInFo(TWO_CODE, agentInfoOneList.getQuantity());
                }
                // Returning false lets the list run its normal expand or collapse after the
                // request is sent.
                return false;
            }
        });
        expandableListView.getRefreshableView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so at most one group is open; this matches the
                // single groupId that receives child rows.
                for (int i = 0; i < profitSelectDetailAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandableListView.getRefreshableView().collapseGroup(i);
                    }
                }
            }
        });
        setRefrshListener();
    }

    private void setRefrshListener() {
        // BOTH turns on the header pull (previous page) and the footer pull (next page).
        expandableListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The "last updated" time is formatted once, when listeners are set up, and not on each
        // refresh.
        String label = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        expandableListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + label);
        // The start (header) layout and the end (footer) layout each receive their own labels.
        {
            ILoadingLayout startLabels = expandableListView
                    .getLoadingLayoutProxy(true, false);
            startLabels.setRefreshingLabel("正在加载");
            startLabels.setReleaseLabel("放开刷新");
            startLabels.setPullLabel("下拉刷新");
        }
        {
            ILoadingLayout endLabels = expandableListView.getLoadingLayoutProxy(
                    false, true);
            endLabels.setPullLabel("上拉加载");
            endLabels.setRefreshingLabel("正在加载");
            endLabels.setReleaseLabel("放开刷新");
        }

        expandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                if (refreshView.isHeaderShown()) {
                    // A header pull goes back one page only when past page 1. On page 1 it sends
                    // no request and only ends the refresh.
                    if (PageNum > 1) {
                        PageNum--;
                        requestListInFo(TWO_CODE, mQuantity);
                    } else {
                        mHandler.sendEmptyMessage(R.id.ui_update_ui);
                    }
                } else {
                    // A footer pull always moves one page forward and reuses mQuantity; the code
                    // sets no upper limit on the page.
                    PageNum++;
                    requestListInFo(TWO_CODE, mQuantity);
                }
            }
        });
    }

    private void requestListInFo(int code, String quantity) {
        String url = "pmsAgentInfoAction/ShareDetailsTwo.action";
        ProfitSelectDetailTwoRequestDTO requestDTO = new ProfitSelectDetailTwoRequestDTO();
        requestDTO.setAgentNumber(agentNumber);
        requestDTO.setType(typeStr);
        requestDTO.setAgentTime(agentTime);
        if (quantity != null)
            requestDTO.setMercId(quantity.substring(quantity.indexOf('(') + 1, quantity.length() - 1));
        requestDTO.setPageNum(PageNum);

        // Stored after the request is built so later refresh pages reuse this group's quantity.
        mQuantity = quantity;
        String jsondata = MyGson.toJson(requestDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", jsondata);
        // Each request runs in its own task, and the code tells the result apart by its type code
        // (ONE_CODE or TWO_CODE).
        new NetCotnent(mHandler, code, params).execute(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first-level request is sent on resume while isFirstInto is true, after onCreate has
        // parsed the extras it sends.
        if (isFirstInto) {
            requestData(ONE_CODE);
        }
    }

    private void requestData(int code) {
        // The first-level request always asks for page 1 with 10 rows and carries the stand and
        // treaty parts parsed in onCreate.
        if (code == ONE_CODE) {
            String url = "pmsAgentInfoAction/ShareDetailsOne.action";
            ProfitSelectDetailOneRequestDTO requestDTO = new ProfitSelectDetailOneRequestDTO();
            requestDTO.setAgentTime(agentTime);
            requestDTO.setAgentNumber(agentNumber);
            requestDTO.setType(typeStr);
            requestDTO.setStandardRate(stand);
            requestDTO.setTariffRate(treaty);
            requestDTO.setPageNum(1);
            requestDTO.setPageSize(10);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, code, params).execute(url);
        } else if (code == TWO_CODE) {
            String url = "pmsAgentInfoAction/ShareDetailsTwo.action";
            ProfitSelectDetailTwoRequestDTO requestDTO = new ProfitSelectDetailTwoRequestDTO();
            requestDTO.setAgentNumber(agentNumber);
            requestDTO.setType(typeStr);
            requestDTO.setAgentTime(agentTime);
            if (quantity != null)
                requestDTO.setMercId(quantity.substring(1, quantity.length() - 1));

            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, code, params).execute(url);
        }
    }

    public class NetCotnent extends NetAsyncTask {
        /**
         * Chooses which response DTO handleResult parses, either the group list or a child page.
         */
        private int mType = 1;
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
        protected String handleNetworkProcess(String... arg0)
                throws Exception {
            // The raw response is kept in a field because handleResult reads it later; the
            // returned "0" or "1" only reports whether any response came back.
            result = httptask
                    .getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty response skips all parsing and changes nothing in the list.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case ONE_CODE:
                        ProfitSelectOneReponseDTO dataOne = MyGson
                                .fromJson(mContext, result, ProfitSelectOneReponseDTO.class);
                        if (dataOne != null) {
                            int retCode = dataOne.getRetCode();
                            // A retCode of 0 means success; any other code only shows the server's
                            // message and leaves the list as it is.
                            if (retCode == 0) {
                                if (dataOne.getTitle() != null && dataOne.getTitle().size() > 0) {
                                    // A non-empty group list shows the list and hides the image;
                                    // an empty one does the reverse.
                                    mIv.setVisibility(View.GONE);
                                    expandableListView.setVisibility(View.VISIBLE);
                                    //设置Adapter的内容
                                    profitSelectDetailAdapter.setDatas(dataOne.getTitle());
                                    setListAdapter(profitSelectDetailAdapter);
                                    // Asks for the first group's children right after the groups
                                    // are set; groupId and the group expansion are set in the same
                                    // pass, and a programmatic expandGroup does not fire the click
                                    // listener, so no second request follows.
                                    requestListInFo(TWO_CODE, dataOne.getTitle().get(0).getQuantity());
                                    groupId = 0;
                                    expandableListView.getRefreshableView().expandGroup(0);
                                } else {
                                    expandableListView.setVisibility(View.GONE);
                                    mIv.setVisibility(View.VISIBLE);
                                }

                            } else {
                                AppToast.showLongText(mContext, dataOne.getRetMessage());
                            }
                        }
                        break;
                    case TWO_CODE:
                        ProfitSelectDetaiTwoReponseDTO dataTwo = MyGson
                                .fromJson(mContext, result, ProfitSelectDetaiTwoReponseDTO.class);
                        if (dataTwo != null) {
                            int retCode = dataTwo.getRetCode();
                            if (retCode == 0) {
                                if (dataTwo.getTitle() != null && dataTwo.getTitle().size() > 0) {
                                    // When rows already exist, the same list instance is cleared
                                    // and refilled; otherwise the response's list is taken. Either
                                    // way each page replaces the previous rows rather than adding
                                    // to them.
                                    if (profitSelectDetailTwoLists != null && profitSelectDetailTwoLists.size() > 0) {
                                        profitSelectDetailTwoLists.clear();
                                        profitSelectDetailTwoLists.addAll(dataTwo.getTitle());
                                    } else {
                                        profitSelectDetailTwoLists = dataTwo.getTitle();
                                    }
                                    if (profitSelectDetailTwoLists != null && profitSelectDetailTwoLists.size() > 0) {
                                        // The rows go to whichever group groupId names when the
                                        // response arrives.
                                        profitSelectDetailAdapter.addChildDatas(profitSelectDetailTwoLists, groupId);
                                    }
                                }
                            } else {
                                AppToast.showLongText(mContext, dataTwo.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Handles the dialog and refresh messages by their ids; ui_update_ui is also sent directly by
     * a header pull on page 1 to end the refresh without a request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;

                // On this message the list is hidden, the image is shown and a toast shows the
                // text resource in arg1.
                case R.id.ui_show_text:
                    if (mContext != null)
                        mIv.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                    AppToast.showLongText(mContext, msg.arg1);
                    // Every branch that can follow a pull ends the refresh, so the pull indicator
                    // does not stay spinning.
                    expandableListView.onRefreshComplete();
                    break;
                case R.id.ui_update_ui:
                    expandableListView.onRefreshComplete();
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    expandableListView.onRefreshComplete();
                    break;
            }
        }
    };
}
