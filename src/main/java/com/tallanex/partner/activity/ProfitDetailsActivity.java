/*
 * Shows a paged list of withdrawal records, filtered through three chained spinners for agent
 * level, agent and date range. onResume fetches the levels into the level spinner. A level
 * selection fetches that level's agents into the agent spinner, and an agent or date selection
 * fetches the record page held in pageNum. Each request runs on a NetCotnent task whose
 * handleResult branches on the request type to rebuild a spinner, the total label or the list
 * adapter. Pull-to-refresh moves the page back or forward and reissues the record request.
 */
package com.tallanex.partner.activity;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ProfitdetailsAdapter;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.DetailsListInfo;
import com.tallanex.partner.jsondto.GradeLevelInfoDTO;
import com.tallanex.partner.jsondto.GradeLevelList;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDetailsRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsResponseDTO;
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

public class ProfitDetailsActivity extends BaseActivity {

    private static final String TAG = "ProfitDetailsActivity";

    /**
     * Request types passed to requestBill and kept by NetCotnent, so that handleResult can tell
     * which response format to parse and which views to update.
     */
    private static final int LEVEL_CODE = 1;
    private static final int LIST_CODE = 2;
    private static final int CONDITION_CODE = 3;
    private static final int SELECTED_CODE = 4;

    private Context mContext = this;

    private Unbinder mUnbinder;

    private boolean isFirstInto = true;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.Spinner_level)
    Spinner spLevel;
    @BindView(R.id.Spinner_agent)
    Spinner spAgent;
    @BindView(R.id.Spinner_date)
    Spinner spDate;
    @BindView(R.id.list_details)
    PullToRefreshListView listView;
    @BindView(R.id.iv)
    ImageView miv;
    @BindView(R.id.profit_pile)
    TextView profit_pile;

    private ProfitDetailsRequestDTO requestDTO;
    /**
     * Page number sent with record requests. Agent and date selections reset it to 1, and the
     * pull-to-refresh listener moves it.
     */
    private int pageNum = 1;

    private ProfitdetailsAdapter profitdetailsAdapter;
    private boolean isFrist = true;
    private List<GradeLevelList> mList;
    private List<AgentListInfo> agentlist;
    /**
     * Maps a level display name to its level value. It is rebuilt from each successful level
     * response, and the CONDITION_CODE request looks up the chosen level name here.
     */
    private Map<String, String> mapLevel;
    private Map<String,String> map,map01;
    private List<DetailsListInfo> listInfos;
    private String level, date, currentagent;
    private List<String> list = new ArrayList<String>();
    private List<String> listDate, listAgent,listlevel;
    private List<String> listagent = new ArrayList<>();
    private ArrayAdapter<String> leveladapter, agentadapter, dateadapter;

    /**
     * Keys are the time codes sent to the server and values are the spinner labels. requestBill
     * compares the selected label against these same label strings to recover the code.
     */
    private Map<String, String> mapdate = new HashMap<String, String>();
    /**
     * Maps an agent display name to its agent number. Agent responses only add entries and nothing
     * clears them, so when a name repeats, the number put last wins.
     */
    private Map<String, String> mapname = new HashMap<String, String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_profit_detail);
        // Fills the @BindView fields. It must run after setContentView and before initView, which
        // uses them.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        // Listeners are attached here, before initData sets the date adapter, so the date
        // spinner's first selection reaches its listener.
        initView();
        initData();
    }

    private void initData() {
        mapdate.put("null", "全部");
        mapdate.put("0", "今日");
        mapdate.put("1", "昨天");
        mapdate.put("7", "一周");
        mapdate.put("30", "一月");
        // The order of listDate sets the spinner order: position 0, the "0" label, is the initial
        // selection and "全部" comes last.
        listDate = new ArrayList<>();
        listDate.add(mapdate.get("0"));
        listDate.add(mapdate.get("1"));
        listDate.add(mapdate.get("7"));
        listDate.add(mapdate.get("30"));
        listDate.add(mapdate.get("null"));
        dateadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, R.id.spinner_tv, listDate);
        spDate.setAdapter(dateadapter);
    }

    private void initView() {
        mTopBar.setRightVisible(false);
        mTopBar.setTitle("提款明细");
        setRefrshListener();
        // Any level selection asks for that level's agents, including the one the spinner reports
        // after a new adapter is set.
        spLevel.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s = (Spinner) parent;
                level = (String) s.getItemAtPosition(position);
                requestBill(CONDITION_CODE);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spAgent.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s = (Spinner) parent;
                currentagent = (String) s.getItemAtPosition(position);
                // A new agent starts the record list again from page 1.
                pageNum = 1;
                requestBill(SELECTED_CODE);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spDate.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s = (Spinner) parent;
                date = (String) s.getItemAtPosition(position);
                pageNum = 1;
                // Records are fetched only once an agent name is known, or for the logged-in agent
                // when the agent spinner is not clickable. This stops the date spinner's initial
                // selection from sending a request with no agent number.
                if (currentagent != null || !spAgent.isClickable()) {
                    requestBill(SELECTED_CODE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the whole chain: level request, then agent request, then record
        // request.
        requestBill(LEVEL_CODE);
    }

    /*
     * 列表刷新
     */
    private void setRefrshListener() {
        // BOTH enables pulling from the top and from the bottom. Only one of the two label sets
        // below is configured, chosen by isHeaderShown at setup time.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        if (listView.isHeaderShown()) {
            ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
            startLabels.setRefreshingLabel("正在加载");
            startLabels.setReleaseLabel("放开刷新");
            startLabels.setPullLabel("下拉刷新");
        } else {
            ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
            endLabels.setPullLabel("上拉加载");
            endLabels.setRefreshingLabel("正在加载");
            endLabels.setReleaseLabel("放开刷新");
        }
        // The last-updated label is built once, here, from the current time; refreshes do not
        // change it.
        String str = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + str);
        // 设置刷新事件监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starts from the page of the last request object rather than the pageNum field.
                // For example, if the last request was page 3, pulling down requests page 2 and
                // pulling up requests page 4. On page 1, pulling down shows a toast and reloads
                // page 1.
                pageNum = requestDTO.getPageNum();
                if (refreshView.isHeaderShown()) {//下拉刷新
                    if (pageNum > 1) {
                        pageNum--;
                    } else {
                        AppToast.makeToast(mContext, "暂无数据");
                    }
                } else {//上拉加载
                    pageNum++;
                }
                requestBill(SELECTED_CODE);
            }
        });

    }

    /*
     * 请求提款明细接口函数
     */
    private void requestBill(int type) {
        // This local requestDTO shadows the field, so onRefresh keeps reading the page from the
        // previous request.
        if (type == LEVEL_CODE) {//查询代理商等级
            String url = "pmsAgentInfoAction/gradeLevel.action";
            GradeLevelInfoDTO requestDTO = new GradeLevelInfoDTO();
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        } else if (type == LIST_CODE) {//请求提款明细
            String url = "pmsAgentInfoAction/drawingsDetail.action";
            // Asks for page 1 with time code "null" for the logged-in agent, and stores the
            // request in the field that onRefresh reads.
            requestDTO = new ProfitDetailsRequestDTO();
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            requestDTO.setAgentTime("null");
            requestDTO.setPageNum(1);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        } else if (type == CONDITION_CODE) {//查询代理商信息
            String url = "pmsAgentInfoAction/drawingsAgent.action";
            // Replaces the field requestDTO with one that sets no page, and onRefresh later reads
            // its page from this object.
            requestDTO = new ProfitDetailsRequestDTO();
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            // Turns the selected level name back into its value. It depends on mapLevel having
            // been filled by an earlier level response.
            requestDTO.setAgentlevel(mapLevel.get(level));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        } else if (type == SELECTED_CODE) {//根据代理商查询和时间查询请求提款信息
            String url = "pmsAgentInfoAction/drawingsDetail.action";
            requestDTO = new ProfitDetailsRequestDTO();
            // A clickable agent spinner means the chosen agent's number is used. Otherwise the
            // records are for the logged-in agent.
            if (spAgent.isClickable()) {
                requestDTO.setAgentNumber(mapname.get(currentagent));
            } else {
                requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            }
            // Each label maps back to its mapdate code. "全部" or a null date sets no time at all on
            // the request.
            if ("昨天".equals(date)) {
                requestDTO.setAgentTime("1");
            } else if ("今日".equals(date)) {
                requestDTO.setAgentTime("0");
            } else if ("一周".equals(date)) {
                requestDTO.setAgentTime("7");
            } else if ("一月".equals(date)) {
                requestDTO.setAgentTime("30");
            }
            // Carries the page chosen by a selection (1) or by pull-to-refresh.
            requestDTO.setPageNum(pageNum);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }
    }

    @Override
    protected void onDestroy() {
        isFirstInto = true;
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Receives the UI messages for the tasks, since each NetCotnent is given this handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    // 显示对话框
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // 关闭对话框
                    HProgress.dismiss();
                    // Ends the pull indicator as well as the progress dialog, so a refresh does
                    // not stay spinning after a request.
                    listView.onRefreshComplete();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // Shows the empty-state image, makes it clickable and shows a long toast
                        // built from msg.arg1.
                        miv.setVisibility(View.VISIBLE);
                    }
                    listView.onRefreshComplete();
                    miv.setClickable(true);
                    AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };


    /*
     * 请求成功回调信息
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Request type that chooses the parsing branch in handleResult. The constructor always
         * overwrites the default.
         */
        private int mType = 1; // 操作type
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // Posts the form params to the fixed POST_URL with the action path passed to execute.
            // The body is kept in result for handleResult, and the returned "0" or "1" only says
            // whether a body came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty body leaves every view and list as it was.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case LEVEL_CODE:
                    GradeLevelInfoDTO datalevel = MyGson.fromJson(mContext, result,
                            GradeLevelInfoDTO.class);
                    if (datalevel != null) {
                        int retCode = datalevel.getRetCode();
                        // mList is reset before retCode is checked. mapLevel is only replaced
                        // on success, so it stays in step with the spinner's items.
                        mList = new ArrayList<GradeLevelList>();
                        if (retCode == 0) {
                            mapLevel = new HashMap<String, String>();

                            // Each level name serves both as a spinner item and as a mapLevel key.
                            // A repeated name appears twice in the spinner but keeps only its last
                            // value in the map.
                            mList = datalevel.getAgentLevel();
                            listlevel = new ArrayList<>();
                            for (int i = 0; i < mList.size(); i++) {
                                mapLevel.put(mList.get(i).getName(), mList.get(i).getValue());
                                listlevel.add(mList.get(i).getName());
                            }

                            // The new level adapter makes the spinner report its first item, which
                            // leads to the agent request.
                            leveladapter = new ArrayAdapter<String>(mContext,R.layout.spinner_item,R.id.spinner_tv,listlevel);
                            spLevel.setAdapter(leveladapter);

                        } else {
                            AppToast.showLongText(mContext, datalevel.getRetMessage());
                        }
                    }
                    break;
                case LIST_CODE:
                    ProfitDetailsResponseDTO data = MyGson.fromJson(mContext, result,
                            ProfitDetailsResponseDTO.class);
                    if (data != null) {
                        int retCode = data.getRetCode();
                        listInfos = new ArrayList<DetailsListInfo>();
                        if (retCode == 0) {
                            // Shows the total amount from the response, even when that page has no
                            // rows.
                            profit_pile.setText(data.getAmountSum());
                            listInfos = data.getDrawing();
                            if (listInfos.size() > 0) {
                                miv.setVisibility(View.GONE);
                                // Uses the page number echoed by the response. Page 1 or lower
                                // replaces the adapter, and a higher page appends to the existing
                                // adapter, so a page-1 response must have arrived first.
                                if (data.getPageNum() <= 1) {
                                    profitdetailsAdapter = new ProfitdetailsAdapter(mContext);
                                    profitdetailsAdapter.setDatas(listInfos);
                                    listView.setAdapter(profitdetailsAdapter);
                                } else {
                                    profitdetailsAdapter.addDatas(listInfos);
                                }
                            } else {
                                // On an empty page, the rows already shown stay and only the
                                // empty-state image appears.
                                miv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppToast.showLongText(mContext, data.getRetMessage());
                        }
                    }
                    break;
                case CONDITION_CODE:
                    ProfitDetailsResponseDTO Dto = MyGson.fromJson(mContext, result,
                            ProfitDetailsResponseDTO.class);
                    // Both lists are reset before the null check, so a response that cannot be
                    // parsed still empties them.
                    agentlist = new ArrayList<>();
                    listagent = new ArrayList<>();
                    if (Dto != null) {
                        int retCode = Dto.getRetCode();
                        agentlist = new ArrayList<>();
                        listAgent = new ArrayList<>();
                        if (retCode == 0) {
                            agentlist = Dto.getList();
                            for (int i = 0; i < agentlist.size(); i++) {
                                // Name-to-number pairs used later when the agent spinner is
                                // clickable.
                                mapname.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
                                listAgent.add(agentlist.get(i).getAgentName());
                            }
                            agentadapter = new ArrayAdapter<String>(mContext,R.layout.spinner_item,R.id.spinner_tv,listAgent);
                            // Setting the adapter makes the agent spinner report its first agent,
                            // which resets the page to 1 and requests that agent's records.
                            spAgent.setAdapter(agentadapter);
                        } else {
                            AppToast.showLongText(mContext, Dto.getRetMessage());
                        }
                    }
                    break;
                case SELECTED_CODE:
                    ProfitDetailsResponseDTO dataselect = MyGson.fromJson(mContext, result,
                            ProfitDetailsResponseDTO.class);
                    if (dataselect != null) {
                        int retCode = dataselect.getRetCode();
                        listInfos = new ArrayList<DetailsListInfo>();
                        if (retCode == 0) {
                            profit_pile.setText(dataselect.getAmountSum());
                            listInfos = dataselect.getDrawing();
                            if (listInfos.size() > 0) {
                                miv.setVisibility(View.GONE);
                                if (dataselect.getPageNum() <= 1) {
                                    profitdetailsAdapter = new ProfitdetailsAdapter(mContext);
                                    profitdetailsAdapter.setDatas(listInfos);
                                    listView.setAdapter(profitdetailsAdapter);
                                } else {
                                    profitdetailsAdapter.addDatas(listInfos);
                                }
                            } else {

                                // Unlike the plain list case, an empty page here installs an empty
                                // adapter, which clears the rows shown before the image appears.
                                profitdetailsAdapter = new ProfitdetailsAdapter(mContext);
                                profitdetailsAdapter.setDatas(listInfos);
                                listView.setAdapter(profitdetailsAdapter);
                                profitdetailsAdapter.notifyDataSetChanged();
                                miv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppToast.showLongText(mContext, dataselect.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
