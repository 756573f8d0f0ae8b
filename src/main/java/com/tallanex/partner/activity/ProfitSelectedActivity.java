/*
 * Lets the logged-in agent query profit-share records by agent level, agent, record type and time
 * range. Results appear as an expandable list of summary groups with paged detail rows. Loading
 * runs as a chain: onResume asks for levels, and the level result fills the level spinner, whose
 * selection asks for that level's agents. The agent selection then asks for the group summary
 * (ONE_CODE) and the first detail page (TWO_CODE). Every request goes through requestData and a
 * NetCotnent task, and handleResult switches on the request code to update spinners, maps and
 * lists. Spinner choices, pageNum and the name-to-code maps are shared state that later requests
 * read, and detail pages reach the list through a Timer that posts to handler on the main thread.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ProfitSelectAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentInfoOneList;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.GradeLevelInfoDTO;
import com.tallanex.partner.jsondto.GradeLevelList;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDetailsRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsResponseDTO;
import com.tallanex.partner.jsondto.ProfitSelectOneReponseDTO;
import com.tallanex.partner.jsondto.ProfitSelectOneRequestDTO;
import com.tallanex.partner.jsondto.ProfitSelectTwoList;
import com.tallanex.partner.jsondto.ProfitSelectTwoReponseDTO;
import com.tallanex.partner.jsondto.ProfitSelectTwoRequestDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.PullToRefreshLayout;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.partner.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ProfitSelectedActivity extends BaseActivity {


    private static final String TAG = "ProfitSelectedActivity";
    /**
     * Request codes. requestData branches on them, NetCotnent stores one as mType, and
     * handleResult switches on it to pick the response DTO: levels, agents of a level, group
     * summaries, or one page of detail rows.
     */
    private static final int LEVEL_CODE = 1;
    private static final int NAME_CODE = 2;
    private static final int ONE_CODE = 3;
    private static final int TWO_CODE = 4;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.sp_agentlevel)
    Spinner spAgentLevel;
    @BindView(R.id.sp_agent)
    Spinner spAgent;
    @BindView(R.id.sp_type)
    Spinner spType;
    @BindView(R.id.sp_date)
    Spinner spDate;
    @BindView(R.id.expandable_listview)
    XExpandableListView expandableListView;
    @BindView(R.id.iv)
    ImageView mIv;

    private Context mContext = this;


    private List<GradeLevelList> mList;
    private List<String> listlevel;
    private List<String> listDate;
    private List<String> listAgent;
    private List<String> listType;
    private List<AgentListInfo> agentlist;
    /**
     * Group rows from the last successful ONE_CODE result; each result replaces the list rather
     * than merging into it.
     */
    private List<AgentInfoOneList> groupArray;
    /**
     * Child rows per group. After every detail page with rows, handler empties it and adds lists
     * back, so it ends up holding one list.
     */
    private List<List<ProfitSelectTwoList>> childArray;
    /**
     * Detail page last received with rows; child clicks read their extras from it.
     */
    private List<ProfitSelectTwoList> lists;
    private ProfitSelectAdapter profitSelectAdapter;


    private ArrayAdapter<String> leveladapter;
    private ArrayAdapter<String> dateadapter;
    private ArrayAdapter<String> agentadapter;
    private ArrayAdapter<String> typeadapter;
    // 定义级别
    private String level;
    /**
     * Agent name picked in spAgent; the requests themselves read the spinner's current item, not
     * this field.
     */
    private String agentnameStr;
    // 定义时间
    private String date;
    //定义类型
    private String typeStr;

    /**
     * Page sent only with TWO_CODE requests. It starts at 1, is reset to 1 on any agent, type or
     * date selection, is moved by pull gestures, and steps back when a later page returns no rows.
     */
    private int pageNum = 1;
    /**
     * Agent number looked up for the selected agent name when a collapsed group is clicked.
     */
    private String currentagent;

    /**
     * Level name to level value, rebuilt on each LEVEL_CODE result and null before the first one;
     * NAME_CODE requests send mapLevel.get(level).
     */
    private Map<String, String> mapLevel;
    /**
     * Time-range label to the agentTime code sent with ONE_CODE and TWO_CODE requests.
     */
    private Map<String, String> mapdate = new HashMap<>();
    /**
     * Agent name to agent number, filled by NAME_CODE results and never cleared, so names from
     * earlier levels stay; when two agents share a name, the later number wins.
     */
    private Map<String, String> mapname = new HashMap<>();
    /**
     * Type label to type code; "全部" has no entry, and requests leave type unset for it.
     */
    private Map<String, String> maptype = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除应用名称
        setContentView(R.layout.activity_profit_select);
        // Fills the @BindView fields; every view access below depends on it having run.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // Created here but attached to the list only when a ONE_CODE result brings groups.
        profitSelectAdapter = new ProfitSelectAdapter(mContext, R.layout.item_group, R.layout.item_child1);
        mTopBar.setTitle("分润查询");
        // Sets the date and type adapters and then all spinner listeners; the level spinner gets
        // items only after onResume's LEVEL_CODE request returns.
        initView();
        // use_default_indicator is false, so the group arrow icons are removed.
        if (!use_default_indicator)
            expandableListView.setGroupIndicator(null);

        // Both lists must exist before any response arrives, since the ONE_CODE and TWO_CODE
        // results and handler read them.
        groupArray = new ArrayList<AgentInfoOneList>();
        childArray = new ArrayList<List<ProfitSelectTwoList>>();

        // 初始化下拉刷新
        PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new MyListener());
        initListView();

    }


    /**
     * Pull-down steps back one detail page and pull-up steps forward one, each after an 800 ms
     * delay on a Handler bound to the main thread's looper.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Page 1 has nothing before it, so only a toast is shown; from pageNum 3, for
                    // example, page 2 is requested.
                    if (pageNum == 1) {
                        AppToast.makeToast(mContext, "没有更多数据");
                    } else if (pageNum > 1) {
                        pageNum -= 1;
                        requestData(TWO_CODE);
                    }
                    // The refresh indicator closes as soon as the request is started, not when its
                    // result arrives.
                    pullToRefreshLayout.refreshFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 800);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Steps forward without knowing whether the page exists. If it comes back
                    // empty, the TWO_CODE result lowers pageNum again: 4 returns to 3, and lists
                    // keeps page 3's rows.
                    pageNum += 1;
                    requestData(TWO_CODE);
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }.sendEmptyMessageDelayed(0, 800);
        }
    }


    private void initListView() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below stops the list's own expand, so a collapsed group opens
                // only through the TWO_CODE result. Its handler message expands group 0, because
                // obtainMessage leaves arg1 at 0.
                if (expandableListView.isGroupExpanded(groupPosition)) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    currentagent = mapname.get(spAgent.getSelectedItem());
                    requestData(TWO_CODE);
                }
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(mContext, ProfitSelectDetailsActivity.class);

                // Child rows are read from lists, the page on screen, whatever groupPosition is
                // clicked.
                String agentname = lists.get(childPosition).getAgentName();

                // The agent number is the text between the first '(' and the first ')' of the
                // agent name; "Shop(A102)" gives "A102".
                intent.putExtra("agentnum", agentname.substring(agentname.indexOf('(') + 1, agentname.indexOf(')')));
                intent.putExtra("type", lists.get(childPosition).getDescription());
                intent.putExtra("agentTime", lists.get(childPosition).getDate());

                // standardRate is passed only when it holds both '/' and '('; otherwise the
                // details screen gets no such extra.
                if (lists.get(childPosition).getStandardRate().indexOf("/") != -1
                        && lists.get(childPosition).getStandardRate().indexOf("(") != -1) {
                    intent.putExtra("standardRate", lists.get(childPosition).getStandardRate());
                }

                startActivity(intent);

                return false;
            }
        });
    }

    private void initView() {

        // Labels map to the agentTime codes sent to the server; listDate must use the same labels
        // for the mapdate lookups in requestData to find a code.
        mapdate.put("今日", "1");
        mapdate.put("一周", "7");
        mapdate.put("一月", "30");
        mapdate.put("一季", "2");
        mapdate.put("半年", "3");
        mapdate.put("一年", "4");

        // List order sets spinner order; the first item, 今日, is what the spinner reports first, so
        // the first queries carry code 1.
        listDate = new ArrayList<String>();
        listDate.add("今日");
        listDate.add("一周");
        listDate.add("一月");
        listDate.add("一季");
        listDate.add("半年");
        listDate.add("一年");
        dateadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, R.id.spinner_tv, listDate);
        spDate.setAdapter(dateadapter);


        maptype.put("交易分润", "0");
        maptype.put("提现分润", "1");
        maptype.put("vip分润", "2");
        maptype.put("预支分润", "5");
        maptype.put("返现", "7");


        // "全部" comes first and has no maptype entry, so the default type selection sends no type
        // filter.
        listType = new ArrayList<String>();
        listType.add("全部");
        listType.add("交易分润");
        listType.add("提现分润");
        listType.add("vip分润");
        listType.add("预支分润");
        listType.add("返现");
        typeadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, R.id.spinner_tv, listType);
        spType.setAdapter(typeadapter);

        // Listeners are attached after the adapters are set; the first selections they report are
        // still handled, as the guards below show.
        initSpinner();
    }

    private boolean use_default_indicator = false;

    /**
     * A spinner reports its first item as selected once it shows an adapter. Setting the level and
     * agent adapters in handleResult is therefore what drives the level, agent and query chain.
     */
    private void initSpinner() {

        // 选择级别
        spAgentLevel.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Spinner s = (Spinner) parent;
                // level holds the display name; requestData maps it through mapLevel.
                level = (String) s.getItemAtPosition(position);
                requestData(NAME_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 选择代理商
        spAgent.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Spinner s = (Spinner) parent;
                agentnameStr = (String) s.getItemAtPosition(position);
                // A new agent starts its detail paging from the first page.
                pageNum = 1;

                // Groups and the first detail page are fetched by two separate tasks, each handled
                // on its own in handleResult.
                requestData(ONE_CODE);
                requestData(TWO_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 选择类型
        spType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Spinner s = (Spinner) parent;
                typeStr = (String) s.getItemAtPosition(position);
                pageNum = 1;
                // Before the agent list arrives, spAgent has no selected item: getSelectedItem
                // returns null, TextUtils.isEmpty is true, and nothing is requested. This covers
                // the first selection these spinners report at startup.
                if (!TextUtils.isEmpty((CharSequence) spAgent.getSelectedItem())) {
                    requestData(ONE_CODE);
                    requestData(TWO_CODE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 选择时间
        spDate.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Spinner s = (Spinner) parent;
                date = (String) s.getItemAtPosition(position);
                pageNum = 1;
                if (!TextUtils.isEmpty((CharSequence) spAgent.getSelectedItem())) {
                    requestData(ONE_CODE);
                    requestData(TWO_CODE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Receives, on the main thread, the messages that the ONE_CODE and TWO_CODE results post from
     * Timer threads; only what 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Skipped when childArray is empty. Otherwise the TWO_CODE result has just
                    // added lists, so removeAll(childArray) empties it and lists is added back,
                    // leaving one child list before the group is expanded.
                    if (childArray.size() > 0) {
                        childArray.removeAll(childArray);
                        childArray.add(lists);
                        expandableListView.expandGroup(msg.arg1, true);
                        profitSelectAdapter.notifyDataSetChanged();
                    }

                    break;


            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // True until a nonempty LEVEL_CODE response has been handled; returning to the screen
        // after that keeps the current spinners and results.
        if (isFirstInto) {
            requestData(LEVEL_CODE);
        }
    }

    private boolean isFirstInto = true;

    /**
     * Each branch builds a request DTO, serializes it with MyGson under the form key requestData,
     * and starts a NetCotnent task with the action path. Results come back asynchronously to
     * handleResult under the same type; any other type sends nothing.
     */
    private void requestData(int type) {

        if (type == LEVEL_CODE) {
            String url = "pmsAgentInfoAction/gradeLevel.action";
            GradeLevelInfoDTO requestDTO = new GradeLevelInfoDTO();
            // Both the level and agent lists are scoped to the logged-in agent number kept in
            // shared preferences.
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});

        } else if (type == NAME_CODE) {
            String url = "pmsAgentInfoAction/drawingsAgent.action";
            ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
            requestDTO.setAgentlevel(mapLevel.get(level));
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});

        } else if (type == ONE_CODE) {
            String url = "pmsAgentInfoAction/RunTheQueryOne.action";
            ProfitSelectOneRequestDTO requestDTO = new ProfitSelectOneRequestDTO();
            // The agent number is looked up by the agent spinner's current name, and the time code
            // by the date label.
            requestDTO.setAgentNumber(mapname.get(spAgent.getSelectedItem()));
            requestDTO.setAgentTime(mapdate.get(date));
            // Type stays unset for 全部, so the query covers every type.
            if (!"全部".equals(typeStr)) {
                requestDTO.setType(maptype.get(typeStr));
            }
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});

        } else if (type == TWO_CODE) {
            String url = "pmsAgentInfoAction/RunTheQueryTwo.action";
            ProfitSelectTwoRequestDTO requestDTO = new ProfitSelectTwoRequestDTO();
            requestDTO.setAgentNumber(mapname.get(spAgent.getSelectedItem()));
            if (!"全部".equals(typeStr)) {
                requestDTO.setType(maptype.get(typeStr));
            }
            // Only detail requests are paged; the ONE_CODE summary carries no page number.
            requestDTO.setPageNum(pageNum);
            requestDTO.setAgentTime(mapdate.get(date));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});

        }

    }


    /**
     * Task that posts one request and hands the body to handleResult, which parses it by mType and
     * updates the screen.
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * The default is always overwritten by the constructor.
         */
        private int mType = LEVEL_CODE;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        /**
         * Raw response body, written in handleNetworkProcess and read in handleResult.
         */
        private String result;

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // POSTs to the shared endpoint with the action path from execute's first argument and
            // the form params. Reports "0" when a body came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {

            // Null or empty bodies are ignored here, and nothing on screen changes.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case LEVEL_CODE:
                        GradeLevelInfoDTO data = MyGson.fromJson(mContext, result, GradeLevelInfoDTO.class);
                        if (data != null) {
                            int retCode = data.getRetCode();
                            // mList and mapLevel are replaced before the retCode check, so on a
                            // nonzero retCode mapLevel is empty while the spinner keeps its old
                            // items.
                            mList = new ArrayList<GradeLevelList>();
                            mapLevel = new HashMap<String, String>();
                            if (retCode == 0) {
                                mList = data.getAgentLevel();
                                listlevel = new ArrayList<String>();
                                for (int i = 0; i < mList.size(); i++) {
                                    mapLevel.put(mList.get(i).getName(), mList.get(i).getValue());
                                    listlevel.add(mList.get(i).getName());
                                }
                                leveladapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, R.id.spinner_tv, listlevel);
                                // Setting the adapter makes the level spinner select its first
                                // level, which sends a NAME_CODE request.
                                spAgentLevel.setAdapter(leveladapter);

                            } else {
                                AppToast.showLongText(mContext, data.getRetMessage());
                            }
                        }
                        // Cleared for every nonempty body, even one that failed to parse or
                        // carried an error, so onResume does not ask again.
                        isFirstInto = false;
                        break;

                    case NAME_CODE:
                        ProfitDetailsResponseDTO Dto = MyGson.fromJson(mContext, result, ProfitDetailsResponseDTO.class);
                        if (Dto != null) {
                            int retCode = Dto.getRetCode();
                            agentlist = new ArrayList<AgentListInfo>();
                            listAgent = new ArrayList<String>();
                            if (retCode == 0) {
                                agentlist = Dto.getList();
                                for (int i = 0; i < agentlist.size(); i++) {
                                    // Display names go to the spinner, and mapname keeps each
                                    // name's number for later requests.
                                    mapname.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
                                    listAgent.add(agentlist.get(i).getAgentName());
                                }
                                agentadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, R.id.spinner_tv, listAgent);
                                // Setting this adapter selects the first agent and so starts the
                                // ONE_CODE and TWO_CODE queries.
                                spAgent.setAdapter(agentadapter);

                            } else {
                                AppToast.showLongText(mContext, Dto.getRetMessage());
                            }
                        }
                        break;
                    case ONE_CODE:
                        ProfitSelectOneReponseDTO dataOne = MyGson.fromJson(mContext, result, ProfitSelectOneReponseDTO.class);
                        if (dataOne != null) {
                            int retCode = dataOne.getRetCode();
                            groupArray = new ArrayList<AgentInfoOneList>();
                            if (retCode == 0) {
                                groupArray = dataOne.getTitle();
                                // No groups: the placeholder image takes the list's place.
                                if (groupArray.size() == 0) {
                                    mIv.setVisibility(View.VISIBLE);
                                    expandableListView.setVisibility(View.GONE);
                                } else {
                                    mIv.setVisibility(View.GONE);
                                    expandableListView.setVisibility(View.VISIBLE);
                                    // The adapter gets groupArray with the current childArray, and
                                    // setAdapter reattaches it on every ONE_CODE result that has
                                    // groups.
                                    profitSelectAdapter.setData(groupArray, childArray);
                                    expandableListView.setAdapter(profitSelectAdapter);

                                    // 立即向主线程发送消息
                                    final Timer timer = new Timer();
                                    // Fires once, at once, on the timer's own thread; it posts a
                                    // message with what 2 to handler on the main thread and
                                    // cancels itself so the timer thread ends.
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            Message message = handler.obtainMessage();
                                            message.what = 2;
                                            handler.sendMessage(message);
                                            timer.cancel();
                                        }
                                    }, 0);
                                }
                            } else {
                                AppToast.showLongText(mContext, dataOne.getRetMessage());
                            }
                        }
                        break;

                    case TWO_CODE:
                        ProfitSelectTwoReponseDTO dataTwo = MyGson.fromJson(mContext, result, ProfitSelectTwoReponseDTO.class);
                        if (dataTwo != null) {
                            int retCode = dataTwo.getRetCode();
                            // lists changes only when a page brings rows, so it stays the page
                            // on screen after an empty page or a nonzero retCode.
                            if (retCode == 0) {
                                // A page with rows becomes lists and is appended to childArray;
                                // the handler message that follows trims childArray back to this
                                // one page and expands group 0.
                                if (dataTwo.getList().size() > 0) {
                                    lists = dataTwo.getList();
                                    mIv.setVisibility(View.GONE);
                                    expandableListView.setVisibility(View.VISIBLE);
                                    childArray.add(lists);
                                    // 立即向主线程发送消息
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        public void run() {
                                            Message message = handler.obtainMessage();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                            timer.cancel();
                                        }
                                    }, 0);
                                } else {
                                    // An empty page undoes the step forward from onLoadMore, so
                                    // pageNum stays on the last page with rows; page 1 is never
                                    // lowered.
                                    if (pageNum > 1) {
                                        pageNum -= 1;
                                    }

                                }
                                // Runs for empty and nonempty pages alike whenever retCode is 0.
                                profitSelectAdapter.notifyDataSetChanged();
                            } else {
                                AppToast.showLongText(mContext, dataTwo.getRetMessage());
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
     * UI handler passed to each NetCotnent. It shows or hides the progress dialog, and on
     * ui_show_text hides the list behind the placeholder image and passes msg.arg1 to
     * AppToast.showLongText.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:

                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:

                    HProgress.dismiss();
                    break;

                case R.id.ui_show_text:
                    if (mContext != null) {
                        mIv.setVisibility(View.VISIBLE);
                    }
                    expandableListView.setVisibility(View.GONE);
                    AppToast.showLongText(mContext, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };
}
