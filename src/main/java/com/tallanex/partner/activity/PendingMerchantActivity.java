/*
 * Lists merchants waiting to be bound for a chosen agent and lets the user dial a merchant by
 * tapping its row. Loading is a chain of asynchronous requests: the first resume fetches agent
 * levels, picking a level fetches the agents under it, picking an agent fetches summary totals,
 * and the search row or a date change fetches the list itself. Each result fills fields (mapLevel,
 * agentlist) and spinner contents that the next request reads, so list and summary requests are
 * skipped until both exist. Paging uses the shared pageNum, which is raised before a load-more
 * request and lowered again whenever that request cannot be sent or fails.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.tallanex.partner.adapter.PendMerchantAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CommonInfoListDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PendMercDTO;
import com.tallanex.partner.jsondto.PendMercListDTO;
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
 * 待绑定商户
 */
public class PendingMerchantActivity extends BaseActivity {

    /**
     * Request kinds passed to requestInFo and carried by each NetCotnent, so that handleResult
     * knows which response shape to parse.
     */
    private final static int LIST_CODE=1;
    private final static int LEVEL_CODE=2;
    private final static int ARGENT_CODE=3;
    private final static int ONE_CODE=4;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.spinner_level)
    Spinner mLevelSpinner;
    @BindView(R.id.spinner_trans_type)
    Spinner mTypeSpinner;
    @BindView(R.id.spinner_trans_date)
    Spinner mDateSpinner;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.list_refresh_info)
    PullToRefreshListView mListRefreshInfo;
    @BindView(R.id.cumulative_amount)
    TextView mCumuAmount;
    @BindView(R.id.quantity)
    TextView tvQuantity;
    private Activity mContext=this;
    /**
     * Stays true until the first onResume has sent the level request, so levels load once per
     * activity instance rather than on every resume.
     */
    private boolean isFirstInto=true;
    private PendMerchantAdapter mPendMerchantAapter;

    /**
     * Handles UI messages by id. Every case except ui_show_dialog also ends the pull-to-refresh
     * animation, so a refresh in progress is released whatever the outcome.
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
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    mListRefreshInfo.onRefreshComplete();
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    mListRefreshInfo.onRefreshComplete();
                    break;
                case R.id.ui_update_ui:
                    mListRefreshInfo.onRefreshComplete();
                    break;
            }
        }
    };
    /**
     * Agents for the selected level. Each map is read for "agentName" (the spinner label) and
     * "agentNumber" (the request value), and index i matches type spinner position i.
     */
    List<Map<String,String>> agentlist;
    /**
     * Maps each level display name to its request value, filled from the level response and looked
     * up by the level spinner's selected item.
     */
    private Map<String,String> mapLevel;
    /**
     * Lets the date spinner skip its first selection callback, which Android fires after the
     * listener and adapter are attached rather than on a user pick.
     */
    Boolean ONOFF=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pend_merc);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        //设置标题
        mTopBar.setTitle("待绑定商户");
        //设置左上角返回
        mTopBar.setActivity(this);
        initData();
    }

    private void initData() {
        mPendMerchantAapter=new PendMerchantAdapter(mContext);
        // Positions 0, 1 and 2 become agentTime values "0", "7" and "30" in requestInFo.
        SpinnerAdapter mDateAdapter=new ArrayAdapter(this, R.layout.spinner_item, R.id.spinner_tv, new String[]{"今日","一周","一月"});
        mDateSpinner.setAdapter(mDateAdapter);
        // The search row stays hidden until a summary response with at least one title entry
        // reveals it.
        mRlSearch.setVisibility(View.GONE);
        mDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Later date changes restart at page 1 and refresh both the summary and the list.
                if (ONOFF) {
                    pageNum=1;
                    requestInFo(ONE_CODE);
                    requestInFo(LIST_CODE);
                }
                ONOFF=true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Changing agent restarts paging and refreshes only the summary; the list
                    // reloads on search or a date change.
                    pageNum=1;
                    requestInFo(ONE_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mListRefreshInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>adapterView, View view, int i, long l) {
                // The position is offset by one because the pull-to-refresh list puts its header
                // view at position 0.
                PendMercDTO p =mPendMerchantAapter.getItem(i - 1);
                // Only a non-empty phone number opens the dialer; ACTION_DIAL prefills the number
                // without placing the call.
                if (!TextUtils.isEmpty(p.getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"+p.getPhone()));
                    startActivity(intent);
                }else {
                    AppToast.showLongText(mContext,"无手机号");
                }
            }
        });
        setRefrshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            // Only levels are requested here; the rest of the chain follows from the level
            // spinner's listener.
            requestInFo(LEVEL_CODE);
            isFirstInto=false;
        }
    }

    @OnClick(R.id.rl_search)
    void search() {
        // Resets to the first page, so the list result replaces the rows rather than appending to
        // them.
        pageNum=1;
        requestInFo(LIST_CODE);
        requestInFo(ONE_CODE);
    }

    /**
     * Builds the JSON body for one request kind, wraps it under "requestData" and starts a
     * NetCotnent with the relative action path. Any kind other than LIST_CODE, LEVEL_CODE and
     * ONE_CODE, in practice ARGENT_CODE, takes the last branch.
     */
    private void requestInFo(int type) {
        // List and summary requests need the level map, the agent list and a type position inside
        // agentlist; otherwise nothing is sent. Example: agentlist has 2 entries and the position
        // is -1 while the spinner is empty, so the request is dropped.
        if ((type == LIST_CODE || type == ONE_CODE) && (mapLevel == null || agentlist == null
                || mTypeSpinner.getSelectedItemPosition() < 0
                || mTypeSpinner.getSelectedItemPosition() >= agentlist.size())) {
            // A load-more that cannot be sent rolls back its pageNum++, and the update message
            // ends the pull animation.
            if (type == LIST_CODE && pageNum > 1) {
                pageNum--;
            }
            mHandler.sendEmptyMessage(R.id.ui_update_ui);
            return;
        }
        if (type == LIST_CODE) {
            String url ="pmsAgentInfoAction/PendingMerchantTwo.action";
            Map<String, String> map = new HashMap<>();
            // The spinner item is the level name; mapLevel turns it into the server value.
            map.put("agentlevel", mapLevel.get(mLevelSpinner.getSelectedItem()));
            if (mDateSpinner.getSelectedItemPosition() == 0) {
                map.put("agentTime", "0");
            }
            if (mDateSpinner.getSelectedItemPosition() == 1) {
                map.put("agentTime", "7");
            }
            if (mDateSpinner.getSelectedItemPosition() == 2) {
                map.put("agentTime", "30");
            }
            map.put("pageNum", String.valueOf(pageNum));
            // Five rows per page; each pull-up sends the next pageNum, such as 2, then 3.
            map.put("pageSize", "5");
            map.put("agentNumber",agentlist.get(mTypeSpinner.getSelectedItemPosition()).get("agentNumber"));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent cusInfo = new NetCotnent(mHandler, type, params);
            cusInfo.execute(url);
        } else if(LEVEL_CODE==type){
            String url ="pmsAgentInfoAction/gradeLevel.action";
            Map<String, String> map = new HashMap<>();
            // Level and agent requests use the logged-in agent number from shared preferences, not
            // the agent spinner selection.
            String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
            map.put("agentNumber", agentNumber);
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent cusInfo = new NetCotnent(mHandler, type, params);
            cusInfo.execute(url);
        } else if(ONE_CODE==type){
            String url ="pmsAgentInfoAction/PendingMerchantOne.action";
            Map<String, String> map = new HashMap<>();
            map.put("agentlevel", mapLevel.get(mLevelSpinner.getSelectedItem()));
            if (mDateSpinner.getSelectedItemPosition() == 0) {
                map.put("agentTime", "0");
            }
            if (mDateSpinner.getSelectedItemPosition() == 1) {
                map.put("agentTime", "7");
            }
            if (mDateSpinner.getSelectedItemPosition() == 2) {
                map.put("agentTime", "30");
            }
            map.put("agentNumber",agentlist.get(mTypeSpinner.getSelectedItemPosition()).get("agentNumber"));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent cusInfo = new NetCotnent(mHandler, type, params);
            cusInfo.execute(url);
        }else {
            // Reached for ARGENT_CODE: fetches the agents under the logged-in agent at the
            // selected level.
            String url ="pmsAgentInfoAction/drawingsAgent.action";
            Map<String, String> map = new HashMap<>();
            String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
            map.put("agentNumber", agentNumber);
            map.put("agentlevel", mapLevel.get(mLevelSpinner.getSelectedItem()));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            NetCotnent cusInfo = new NetCotnent(mHandler, type, params);
            cusInfo.execute(url);
        }
    }


    /**
     * Fills the level or agent spinner with display names. For levels it also attaches the
     * listener that requests agents, so each level pick refreshes the agent spinner.
     */
    private void toChangeSpinner(String[] args, int code) {
        switch (code) {
            case LEVEL_CODE:
                SpinnerAdapter mLevelAdapter=new ArrayAdapter(this, R.layout.spinner_item, R.id.spinner_tv, args);
                mLevelSpinner.setAdapter(mLevelAdapter);
                mLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // pageNum is reset except while isFirstInto is still true; the agent
                        // request is sent in both cases.
                        if (!isFirstInto) {
                            pageNum=1;
                        }
                        requestInFo(ARGENT_CODE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                break;
            case ARGENT_CODE:
                SpinnerAdapter mArgentAdapter=new ArrayAdapter(this, R.layout.spinner_item, R.id.spinner_tv, args);
                // Agent labels keep the order of agentlist, so a spinner position indexes
                // agentlist directly.
                mTypeSpinner.setAdapter(mArgentAdapter);
                break;
        }
    }

    private void setRefrshListener() {

        // Both pull-down and pull-up gestures are enabled.
        mListRefreshInfo.setMode(PullToRefreshBase.Mode.BOTH);
        // Labels are set for only one end, chosen by which end is shown when this runs.
        if (mListRefreshInfo.isHeaderShown()) {
            ILoadingLayout startLabels = mListRefreshInfo.getLoadingLayoutProxy(true, false);
            startLabels.setRefreshingLabel("正在加载");// 刷新时
            startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
            startLabels.setPullLabel("下拉刷新");// 刚下来时，显示的提示
        } else {
            ILoadingLayout endLabels = mListRefreshInfo.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载");// 刚下来时，显示的提示
            endLabels.setRefreshingLabel("正在加载");// 刷新时
            endLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        }
        // The timestamp is taken once at setup and is not updated after later loads.
        String str = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mListRefreshInfo.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + str);
        mListRefreshInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Message message = new Message();
                message.what = R.id.ui_update_ui;
                // Pull-down only ends the animation after one second and does not reload. Pull-up
                // loads the next page, which handleResult appends or, on failure, rolls back.
                if (refreshView.isHeaderShown()) {
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    pageNum++;
                    requestInFo(LIST_CODE);
                }
            }

        });
    }

    /**
     * Current 1-based list page, shared by requestInFo and handleResult. It is raised before a
     * load-more and lowered on each path where that page is not loaded.
     */
    private int pageNum=1;

    /**
     * Sends one POST for one request kind. handleNetworkProcess stores the raw body in result, and
     * handleResult later parses it according to mType.
     */
    private class NetCotnent extends NetAsyncTask {

        private int mType= 1;
        private Map<String,String> mParams;
        private String result;

        public NetCotnent(Handler uiHandler, int type, Map<String,String> params) {
            super(uiHandler);
            mType= type;
            mParams=params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; it and the form map are sent to the
            // shared POST endpoint.
            result= httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,params[0],mParams);
            // Returns "1" when there is no body and "0" otherwise; handleResult reads result
            // directly rather than this code.
            if (result==null) {
                return "1";
            }else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty body updates no view; only a load-more rolls back its page.
            if (result==null||"".equals(result))
            {
                if (mType == LIST_CODE && pageNum > 1) {
                    pageNum--;
                }
                return;
            }
            switch (mType) {
                case LIST_CODE:
                    PendMercListDTO pendList = MyGson.fromJson(mContext, result,
                            PendMercListDTO.class);
                    // Rolls back a load-more when parsing fails or retCode is non-zero, so the
                    // next pull-up retries the same page. Example: loading pageNum 3 fails,
                    // pageNum drops to 2, and the next pull-up sends 3 again.
                    if ((pendList == null || pendList.getRetCode() != 0) && pageNum > 1) {
                        pageNum--;
                    }
                    if (pendList != null) {
                        if (pendList.getRetCode() == 0) {
                            List<PendMercDTO> pendMercList = pendList.getList();
                            // Page 1 replaces the data and reattaches the adapter, and an empty or
                            // missing list clears it. Later pages append.
                            if (pageNum == 1) {
                                mPendMerchantAapter.setDatas(pendMercList != null ? pendMercList : new ArrayList<PendMercDTO>());
                                mListRefreshInfo.setAdapter(mPendMerchantAapter);
                            } else if (pendMercList != null && pendMercList.size() > 0)
                                mPendMerchantAapter.addDatas(pendMercList);
                        } else {
                            AppToast.showLongText(mContext, pendList.getRetMessage());
                        }
                    }
                    break;
                case LEVEL_CODE:
                    CommonInfoListDTO levelListDTO = MyGson.fromJson(mContext, result,
                            CommonInfoListDTO.class);
                    if (levelListDTO != null) {
                        if (levelListDTO.getRetCode() == 0) {
                            // mapLevel is replaced on success even when the level list is empty;
                            // in that case the level spinner keeps its old contents.
                            mapLevel=new HashMap<>();
                            if (levelListDTO.getAgentLevel() != null && levelListDTO.getAgentLevel().size() > 0) {
                                String[] args=new String[levelListDTO.getAgentLevel().size()];
                                for (int i = 0; i < levelListDTO.getAgentLevel().size(); i++) {
                                    args[i]=levelListDTO.getAgentLevel().get(i).get("name");
                                    // Names are the keys, so for duplicate level names the last
                                    // value wins.
                                    mapLevel.put(levelListDTO.getAgentLevel().get(i).get("name"), levelListDTO.getAgentLevel().get(i).get("value"));
                                }
                                // From here on, the level spinner's listener sends the agent
                                // request.
                                toChangeSpinner(args, LEVEL_CODE);
                            }
                        } else {
                            AppToast.showLongText(mContext, levelListDTO.getRetMessage());
                        }
                    }
                    break;
                case ARGENT_CODE:
                    CommonInfoListDTO commonInfoListDTO = MyGson.fromJson(mContext, result,
                            CommonInfoListDTO.class);
                    if (commonInfoListDTO != null) {
                        if (commonInfoListDTO.getRetCode() == 0) {
                            // agentlist is replaced even when it is null or empty. The type
                            // spinner then keeps its old labels, and requestInFo's guard skips
                            // list and summary requests, because a null list or any position at or
                            // past size 0 fails the check.
                            agentlist = commonInfoListDTO.getList();
                            if (agentlist != null && agentlist.size() > 0) {
                                String[] args=new String[agentlist.size()];
                                for (int i = 0; i < agentlist.size(); i++) {
                                    args[i]=agentlist.get(i).get("agentName");
                                }
                                toChangeSpinner(args, ARGENT_CODE);
                            }
                        } else {
                            AppToast.showLongText(mContext, commonInfoListDTO.getRetMessage());
                        }
                    }
                    break;
                case ONE_CODE:
                    CommonInfoListDTO oneDTO = MyGson.fromJson(mContext, result,
                            CommonInfoListDTO.class);
                    if (oneDTO != null) {
                        if (oneDTO.getRetCode() == 0) {
                            // Only the first title entry is used: its "quantity" and
                            // "MerchantVolume" go to the count and amount views, and the search
                            // row becomes visible.
                            if (oneDTO.getTitle()!=null&&oneDTO.getTitle().size()>0) {
                                tvQuantity.setText(oneDTO.getTitle().get(0).get("quantity"));
                                mCumuAmount.setText(oneDTO.getTitle().get(0).get("MerchantVolume"));
                                mRlSearch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppToast.showLongText(mContext, oneDTO.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
