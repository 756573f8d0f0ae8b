/*
 * Shows an agent's transaction query screen, where four spinners pick the agent, transaction type,
 * state and time range, and each change or a search tap resets to page 1 and asks the server for
 * both the totals and the first page of transactions. requestInFo builds a JSON request from the
 * spinner selections and runs it in a NetCotnent task. That task's handleResult parses the reply
 * by request kind and updates the totals, the list or the agent spinner. The agent list is fetched
 * on resume until one load succeeds; its names fill the level spinner, and mapLevel turns the
 * chosen name into the agent number that every other request sends. Pull-to-refresh reloads page 1
 * or loads the next page, and pageNum is the paging state that both the requests and the reply
 * handling read.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.TransInfoAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.CommonInfoListDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.TransInfoDTO;
import com.tallanex.partner.jsondto.TransInfoListDTO;
import com.tallanex.partner.jsondto.TransLevevlDTO;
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
 * 交易查询（代理商信息）
 */

public class TransInfoActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for toasts, the progress dialog and the adapters.
     */
    private Activity mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.spinner_level)
    Spinner mLevelSpinner;
    @BindView(R.id.spinner_trans_type)
    Spinner mTypeSpinner;
    @BindView(R.id.spinner_trans_state)
    Spinner mStateSpinner;
    @BindView(R.id.spinner_trans_date)
    Spinner mDateSpinner;
    @BindView(R.id.cumulative_amount)
    TextView mCumuAmount;//累积量
    @BindView(R.id.quanity)
    TextView tvQuanity;//累计笔数
    @BindView(R.id.list_mer_info)
    PullToRefreshListView mListMerInfo;
    @BindView(R.id.iv)
    ImageView mIv;
    //级别下拉框当前选中的代理商名称
    private String levelStr;
    /**
     * Agent entries from the last successful level reply, replaced on each one.
     */
    List<AgentListInfo> agentlist;
    private SpinnerAdapter mLevelAdapter; //级别选择
    private TransInfoAdapter mTransInfoAapter;
    /**
     * These three codes are passed to requestInFo and stored as the task's mType, choosing both
     * the endpoint and how the reply is parsed.
     */
    private static final int LIST_CODE = 1;
    private static final int LEVEL_CODE = 2;
    private static final int CUME_CODE = 3;
    /**
     * Maps each agent name shown in the level spinner to its agent number; a name with no entry
     * gives a null agentNumber in requests.
     */
    private Map<String, String> mapLevel = new HashMap<>();
    private List<String> listagent;
    /**
     * Stays true until a level reply succeeds, so onResume keeps asking for the agent list on each
     * resume until then.
     */
    private boolean isFistInto = true;

    /**
     * Reacts to UI message ids: it shows or hides the progress dialog, shows a long toast from
     * arg1, and ends the list's refresh animation in every case except the show-dialog one.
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
                case  R.id.ui_update_ui:
                    mListMerInfo.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private List<TransInfoDTO> transInfosList01 = new ArrayList<>();
    /**
     * Page being requested or shown, starting at 1; every filter change and search resets it to 1,
     * pulling up raises it, and it is lowered again when a later page comes back empty or fails.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trans_info);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("交易查询");
        mTopBar.setActivity(this);
        initData();
    }

    private void initData() {
        mTransInfoAapter = new TransInfoAdapter(mContext);
        // The option index is sent as the server value, so the order here matters: picking 扫码 at
        // index 4 sends type 4, while 全部 at index 0 sends no type at all.
        SpinnerAdapter mTypeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinner_tv, new String[]{"全部", "秒刷", "闪购", "提款", "扫码", "扫码提款"});
        mTypeSpinner.setAdapter(mTypeAdapter);
        SpinnerAdapter mTransStateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinner_tv, new String[]{"全部", "处理中", "交易成功", "交易失败"});
        mStateSpinner.setAdapter(mTransStateAdapter);
        // Positions 0, 1 and 2 become agentTime 1, 7 and 30 in requestInFo, so reordering these
        // labels changes which range is asked for.
        SpinnerAdapter mTransdateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinner_tv, new String[]{"今日", "一周", "一月"});
        mDateSpinner.setAdapter(mTransdateAdapter);

        mLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s = (Spinner) parent;
                // The selected name is kept so that requests can look up its agent number in
                // mapLevel.
                levelStr = (String) s.getSelectedItem();
                pageNum = 1;
                requestInFo(CUME_CODE);
                requestInFo(LIST_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                requestInFo(CUME_CODE);
                requestInFo(LIST_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                requestInFo(CUME_CODE);
                requestInFo(LIST_CODE);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                requestInFo(CUME_CODE);
                requestInFo(LIST_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setRefrshListener();
        mListMerInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(TransInfoActivity.this,MerDetailInfoActivity.class);
                // The list's positions count the pull-to-refresh header row, so one is subtracted
                // to index the adapter.
                String mercId = mTransInfoAapter.getItem(pos - 1).getMercId();
                String  orderId = mTransInfoAapter.getItem(pos - 1).getOrderid();
                if (mercId != null) {
                    // Everything except digits, '+', '-' and '.' is stripped, so "M-12 3" is sent
                    // as "-123"; a null mercId leaves the key out of the bundle.
                    bundle.putString("mercId", mercId.replaceAll("[^-+.\\d]", ""));
                }
                bundle.putString("orderId",orderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    /**
     * Both pull directions are enabled, but only one set of pull labels is applied, picked by
     * whether the header is showing when this runs; the last-updated label is stamped once with
     * the time of setup.
     */
    private void setRefrshListener() {
        mListMerInfo.setMode(PullToRefreshBase.Mode.BOTH);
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

        String str = DateUtils.formatDateTime(mContext,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_ABBREV_ALL
                        | DateUtils.FORMAT_SHOW_DATE);
        mListMerInfo.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + str);
        mListMerInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                final Message message = new Message();
                message.what = R.id.ui_update_ui;
                // Pulling down ends the animation after one second through ui_update_ui. It goes
                // back to page 1 only when pageNum is above 1, so the reloaded page replaces the
                // list.
                if (refreshView.isHeaderShown()) {
                    mHandler.sendMessageDelayed(message, 1000);
                    if (pageNum > 1) {
                        pageNum = 1;
                        requestInFo(LIST_CODE);
                    }

                } else {
                    // Pulling up asks for the next page. If that page fails or comes back empty,
                    // handleResult lowers pageNum again, so from page 2 a failed pull leaves it at
                    // 2 and the next pull asks for 3 again.
                    pageNum++;
                    requestInFo(LIST_CODE);
                }

            }
        });
    }

    @OnClick(R.id.rl_search)
    void search() {
        // The search starts again from page 1.
        pageNum = 1;
        requestInFo(CUME_CODE);
        requestInFo(LIST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a level reply succeeds, later resumes skip this request.
        if (isFistInto) {
            requestInFo(LEVEL_CODE);
        }
    }

    /**
     * Builds the request for one of the three kinds, wraps the JSON of its parameters under
     * requestData and starts a NetCotnent task for the action path; the list and totals kinds send
     * the same filters, only the list adds paging, and any other type sends nothing.
     */
    private void requestInFo(int type) {
        if (type == LIST_CODE) {
            String Url = "pmsAgentInfoAction/TransactionQueryTwo.action";
            Map<String, String> map = new HashMap<>();
            // 全部 means no filter, so the key is left out; otherwise the spinner position is the
            // value.
            if (!"全部".equals(mTypeSpinner.getSelectedItem().toString())) {
                map.put("type", String.valueOf(mTypeSpinner.getSelectedItemPosition()));
            }
            if (!"全部".equals(mStateSpinner.getSelectedItem().toString())) {
                map.put("status", String.valueOf(mStateSpinner.getSelectedItemPosition()));
            }

            if (mDateSpinner.getSelectedItemPosition() == 0) {
                map.put("agentTime", "1");
            }
            if (mDateSpinner.getSelectedItemPosition() == 1) {
                map.put("agentTime", "7");
            }
            if (mDateSpinner.getSelectedItemPosition() == 2) {
                map.put("agentTime", "30");
            }
            // pageNum is read here, but the reply is later judged against whatever pageNum holds
            // when it arrives.
            map.put("pageNum", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(BuildConfig.PAGE_SIZE));
            // This is null when levelStr has no entry in mapLevel, for example before the agent
            // list has loaded.
            map.put("agentNumber", mapLevel.get(levelStr));
            String jsondata = MyGson.toJson(map);

            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent requestTask = new NetCotnent(mHandler, type, params);
            requestTask.execute(Url);
        } else if (LEVEL_CODE == type) {
            String Url = "pmsAgentInfoAction/drawingsAgent.action";
            Map<String, String> map = new HashMap<>();
            // The agent list is asked for under the logged-in agent number kept in shared
            // preferences.
            String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
            map.put("agentNumber", agentNumber);
            String jsondata = MyGson.toJson(map);

            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent requestTask = new NetCotnent(mHandler, type, params);
            requestTask.execute(Url);
        } else if (CUME_CODE == type) {
            String Url = "pmsAgentInfoAction/TransactionQueryOne.action";
            Map<String, String> map = new HashMap<>();
            if (!"全部".equals(mTypeSpinner.getSelectedItem().toString())) {
                map.put("type", String.valueOf(mTypeSpinner.getSelectedItemPosition()));
            }
            if (!"全部".equals(mStateSpinner.getSelectedItem().toString())) {
                map.put("status", String.valueOf(mStateSpinner.getSelectedItemPosition()));
            }
            if (mDateSpinner.getSelectedItemPosition() == 0) {
                map.put("agentTime", "1");
            }
            if (mDateSpinner.getSelectedItemPosition() == 1) {
                map.put("agentTime", "7");
            }
            if (mDateSpinner.getSelectedItemPosition() == 2) {
                map.put("agentTime", "30");
            }
            map.put("agentNumber", mapLevel.get(levelStr));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent requestTask = new NetCotnent(mHandler, type, params);
            requestTask.execute(Url);
        }

    }

    /**
     * Puts the given names into the level spinner as a new adapter, without touching mapLevel.
     */
    private void toChangeSpinner(String[] args) {
        mLevelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.spinner_tv, args);
        mLevelSpinner.setAdapter(mLevelAdapter);
    }

    /**
     * Network task for one request: the action path passed to execute arrives as args[0], the
     * reply body is kept in result, and mType picks how handleResult reads it.
     */
    private class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int mType = 1;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mType = type;
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            // Posts mParams to the fixed POST_URL with the action path; the returned code is "0"
            // for any non-null reply, even an empty one, and "1" for none.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply changes no views; for a later list page it only steps
            // pageNum back, so the same page is asked for next time.
            if (null == result || "".equals(result)) {
                if (mType == LIST_CODE && pageNum > 1) {
                    pageNum--;
                }
                return;
            }
            switch (mType) {
                case LIST_CODE:
                    //列表 
                    TransInfoListDTO transListInfos = MyGson.fromJson(mContext, result, TransInfoListDTO.class);
                    // A null parse result or a nonzero retCode leaves the list as it is, and the
                    // nonzero case shows the server's message.
                    if (transListInfos != null) {
                        if (transListInfos.getRetCode() == 0) {
                            List<TransInfoDTO> transInfosList = transListInfos.getList();
                            if (transInfosList != null) {
                                transInfosList01.addAll(transInfosList);
                            }
                            if (transInfosList != null && transInfosList.size() > 0) {
                                // Page 1 replaces the rows and sets the adapter on the list again,
                                // while later pages are appended.
                                if (pageNum == 1) {
                                    mTransInfoAapter.setDatas(transInfosList);
                                    mListMerInfo.setAdapter(mTransInfoAapter);

                                } else {
                                    mTransInfoAapter.addDatas(transInfosList);
                                }
                            } else if (pageNum > 1) {
                                // An empty later page keeps the loaded rows and steps back to the
                                // last page.
                                pageNum--;
                            } else {
                                // An empty or missing first page clears the whole list.
                                mTransInfoAapter.clear();
                                mTransInfoAapter.notifyDataSetChanged();
                            }
                        } else {
                            AppToast.showLongText(mContext, transListInfos.getRetMessage());
                        }
                    }
                    break;
                case LEVEL_CODE:
                    //改变级别  
                    TransLevevlDTO commonInfoListDTO = MyGson.fromJson(mContext, result, TransLevevlDTO.class);
                    if (commonInfoListDTO != null) {
                        // Both lists are created fresh, but mapLevel keeps names from earlier
                        // replies.
                        agentlist = new ArrayList<>();
                        listagent = new ArrayList<>();
                        if (commonInfoListDTO.getRetCode() == 0) {
                            agentlist = commonInfoListDTO.getList();
                            // A repeated agent name appears twice in the spinner, and mapLevel
                            // keeps the number of the last entry with that name.
                            for (int i = 0; i < agentlist.size(); i++) {
                                mapLevel.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
                                listagent.add(agentlist.get(i).getAgentName());
                            }
                            mLevelAdapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, R.id.spinner_tv, listagent);
                            // Setting the adapter selects the first name, which fires the level
                            // listener and so loads the totals and first page for that agent.
                            mLevelSpinner.setAdapter(mLevelAdapter);
                            // Only a successful level reply ends the retries in onResume.
                            isFistInto = false;

                        } else {
                            AppToast.showLongText(mContext, commonInfoListDTO.getRetMessage());
                        }

                    }
                    break;
                case CUME_CODE:
                    //累计量  笔数
                    CommonInfoListDTO mapCume = MyGson.fromJson(mContext, result, CommonInfoListDTO.class);
                    if (mapCume != null) {
                        if (mapCume.getRetCode() == 0) {
                            // An empty title list leaves the totals and visibility unchanged; only
                            // the first entry's quantity and MerchantVolume are read.
                            if (mapCume.getTitle().size() > 0) {
                                // This is a string comparison, so only exactly "0" counts as no
                                // volume; "0.00" shows the list. With "0", the list is hidden and
                                // the image shown, and the counts are still written.
                                if (!"0".equals(mapCume.getTitle().get(0).get("MerchantVolume"))) {
                                    mListMerInfo.setVisibility(View.VISIBLE);
                                    mIv.setVisibility(View.GONE);
                                    tvQuanity.setText(mapCume.getTitle().get(0).get("quantity"));
                                    mCumuAmount.setText(mapCume.getTitle().get(0).get("MerchantVolume"));
                                } else {
                                    mListMerInfo.setVisibility(View.GONE);
                                    mIv.setVisibility(View.VISIBLE);
                                    tvQuanity.setText(mapCume.getTitle().get(0).get("quantity"));
                                    mCumuAmount.setText(mapCume.getTitle().get(0).get("MerchantVolume"));
                                }

                            }

                        } else {
                            AppToast.showLongText(mContext, mapCume.getRetMessage());
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }
}
