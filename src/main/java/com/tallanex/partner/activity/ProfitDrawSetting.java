/*
 * Shows a paged, pull-to-refresh list of agent entries, each carrying a "0" or "1" type flag, and
 * lets the user flip an entry's flag. requestInfo builds either the list request or the change
 * request in requestDTO and runs a NetCotnent task. handleResult either fills or extends the list,
 * or, after a successful change, requests the list again. Pulling down resets requestDTO and
 * pulling up advances its page before the list is requested again. mShownList mirrors the shown
 * rows so that a tap can be mapped back to its entry.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ProfitDrawSettingAdapter;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDrawReponseDTO;
import com.tallanex.partner.jsondto.ProfitDrawRequestDTO;
import com.tallanex.partner.jsondto.ProfitDrawSettingListInfo;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分润设置页面
 */
public class ProfitDrawSetting extends BaseActivity {


    /**
     * Context for the views, toasts and dialogs reached from inner classes.
     */
    private Context mContext = this;

    private static final String TAG = "ProfitDrawSetting";

    private Unbinder mUnbinder;

    /**
     * Request types: requestInfo builds its request from them, and handleResult switches on the
     * same values.
     */
    private static final int PROFIT_CODE = 1;
    private static final int CHANGE_CODE = 2;

    private boolean isFrist = true;//第一次进入
    private List<ProfitDrawSettingListInfo> mList;
    /**
     * Rows in display order: a copy of the first page, then each later page appended, read by the
     * item click listener.
     */
    private List<ProfitDrawSettingListInfo> mShownList = new ArrayList<ProfitDrawSettingListInfo>();
    /**
     * Shared between list and change requests; onResume clears it, pulls reset or page it, and a
     * change replaces it with one that has a type set.
     */
    private ProfitDrawRequestDTO requestDTO;

    /**
     * typeStr and agentNumStr hold the new flag and the agent number of the last tapped row for
     * the change request.
     */
    private String typeStr;
    private String agentNumStr;
    private int flag;
    private ProfitDrawSettingAdapter adapter;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.lv_profit)
    PullToRefreshListView lv_profit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_setting);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        initView();
        setRefrshListener();
    }

    private void initView() {
        mTopBar.setTitle("提现设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing it makes every resume build a fresh list request instead of reusing a paged
        // one.
        requestDTO = null;
        requestInfo(PROFIT_CODE);
    }

    /**
     * 获取和修改信息
     *
     * @param type
     */
    private void requestInfo(int type) {
        if (type == PROFIT_CODE) {
            String url = "pmsAgentInfoAction/selectshow.action";
            // Kept between requests (a pull has set the page), unless a change's request stands in it.
            if (requestDTO == null || requestDTO.getType() != null) requestDTO = new ProfitDrawRequestDTO();
            // The list is always requested for the logged-in agent, whichever DTO is used.
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        } else if (type == CHANGE_CODE) {
            String url = "pmsAgentInfoAction/updateJurisdiction.action";
            // A new DTO that carries a type, so the next list request sees the type and starts
            // over with a fresh one.
            requestDTO = new ProfitDrawRequestDTO();

            requestDTO.setAgentNumber(agentNumStr);
            requestDTO.setType(typeStr);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        }

    }

    /**
     * 下拉刷新与上拉加载
     */
    private void setRefrshListener() {
        //刷新模式
        lv_profit.setMode(PullToRefreshBase.Mode.BOTH);
        // Only one end gets these labels: the header's if it is shown when this runs, else the
        // footer's.
        if (lv_profit.isHeaderShown()) {
            ILoadingLayout startLabels = lv_profit.getLoadingLayoutProxy(true, false);
            startLabels.setRefreshingLabel("正在加载");
            startLabels.setReleaseLabel("放开刷新");
            startLabels.setPullLabel("下拉刷新");
        } else {
            ILoadingLayout endLabels = lv_profit.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载");
            endLabels.setRefreshingLabel("正在加载");
            endLabels.setReleaseLabel("放开刷新");
        }

        // The last-updated text is set once, with the time this listener was set up.
        String lastUpdate = DateUtils.formatDateTime(mContext,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        lv_profit.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + lastUpdate);
        lv_profit.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reads the page of the request built last; onResume sets requestDTO before any
                // pull, and its page must be numeric.
                int pageNum = Integer.valueOf(requestDTO.getPageNum());
                if (refreshView.isHeaderShown()) {//下拉刷新
                    requestDTO = new ProfitDrawRequestDTO();

                } else {//上拉加载更多
                    // e.g. a page of "2" becomes "3", and requestInfo reuses this same DTO.
                    requestDTO.setPageNum(String.valueOf(++pageNum));

                }
                requestInfo(PROFIT_CODE);
            }
        });
    }

    /**
     * Runs one POST for the given type and keeps the raw reply for handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type,
                          Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Returns "1" when no reply came back, else "0"; the reply itself stays in result.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    urls[0], mParams);

            if (result == null)
                return "1";
            return "0";

        }

        @Override
        protected void handleResult() {
            // No reply, or an empty one, leaves the list and the tapped state unchanged.
            if (result == null || "".equals(result))
                return;
            switch (mType) {
                case PROFIT_CODE:
                    ProfitDrawReponseDTO data = MyGson.fromJson(mContext, result,
                            ProfitDrawReponseDTO.class);
                    if (data != null) {
                        mList = new ArrayList<ProfitDrawSettingListInfo>();
                        int retCode = data.getRetCode();
                        if (retCode == 0) {
                            mList = data.getList();

                            // An empty page changes nothing on screen.
                            if (mList.size() > 0) {
                                // Page 1 or lower rebuilds the adapter, the tap mapping and the
                                // click listener; a later page appends to both lists.
                                if (Integer.valueOf(data.getPageNum()) <= 1) {

                                    adapter = new ProfitDrawSettingAdapter(mContext);
                                    adapter.setDatas(mList);
                                    mShownList = new ArrayList<ProfitDrawSettingListInfo>(mList);
                                    lv_profit.setAdapter(adapter);
                                    //item点击事件
                                    lv_profit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            ImageView state = (ImageView) view.findViewById(R.id.state);
                                            // Position 1 is read as the first entry of mShownList,
                                            // one past the list's header row.
                                            typeStr = mShownList.get(position - 1).getType();
                                            agentNumStr = mShownList.get(position - 1).getAgentNumber();
                                            // The row's icon flips at once, before the server
                                            // answers, and the opposite flag is sent: "0" sends
                                            // "1" and "1" sends "0"; any other value is sent
                                            // unchanged and the icon stays as is.
                                            if ("0".equals(typeStr)) {
                                                state.setImageResource(R.mipmap.open);
                                                typeStr = "1";

                                            } else if ("1".equals(typeStr)) {
                                                state.setImageResource(R.mipmap.close);
                                                typeStr = "0";
                                            }
                                            requestInfo(CHANGE_CODE);
                                        }
                                    });
                                } else {
                                    adapter.addDatas(mList);
                                    mShownList.addAll(mList);
                                }
                            }

                            isFrist = false;
                        } else {
                            AppToast.showLongText(mContext, data.getRetMessage());
                        }

                    }
                    break;
                case CHANGE_CODE:
                    ProfitDrawReponseDTO dataChange = MyGson.fromJson(mContext, result,
                            ProfitDrawReponseDTO.class);
                    if (dataChange != null) {
                        int retCode = dataChange.getRetCode();
                        if (retCode == 0) {
                            AppToast.showLongText(mContext, "修改成功");
                            // Requests the list again; as requestDTO now has a type, requestInfo
                            // builds a fresh request instead of reusing the change one.
                            requestInfo(PROFIT_CODE);

                        } else {
                            AppToast.showLongText(mContext, dataChange.getRetMessage());
                        }
                    }
                    break;

            }
        }
    }
    @Override
    protected void onDestroy() {
        // Resets the first-entry flag as the screen goes away.
        isFrist=true;
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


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
                    // onRefreshComplete ends the pull-to-refresh state whenever the task dismisses
                    // its dialog or shows a message.
                    lv_profit.onRefreshComplete();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    lv_profit.onRefreshComplete();
                    break;
            }
        }
    };

}
