/*
 * Shows agent information as a pull-to-refresh expandable list, filtered by three spinners for
 * agent level, agent and date range. Requests run as a chain: the first resume loads the levels, a
 * level choice loads that level's agents, an agent or date choice loads the group rows, and each
 * group load then fetches the first group's child rows. Every request posts a JSON DTO under
 * "requestData" through NetCotnent, whose request code picks how the reply is parsed and which
 * spinner or adapter it fills. The name-to-code maps, pageNum, groupId and mQuantity carry state
 * between steps, so a later request depends on earlier replies having filled them. Pull-down
 * reloads the groups from page 1, and pull-up asks for the next child page.
 */
package com.tallanex.partner.activity;

import android.app.ExpandableListActivity;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AgentInfoOneList;
import com.tallanex.partner.jsondto.AgentInfoOneReponseDTO;
import com.tallanex.partner.jsondto.AgentInfoOneRequestDTO;
import com.tallanex.partner.jsondto.AgentInfoTwoList;
import com.tallanex.partner.jsondto.AgentInfoTwoReponseDTO;
import com.tallanex.partner.jsondto.AgentInfoTwoRequestDTO;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.ExpandAgentInfo;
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
import com.tallanex.partner.widget.ExpandableAdapter;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setListAdapter, called when group rows arrive, hands mMerExpandAdapter to
 * ExpandableListActivity, and the click listeners read rows back from that same adapter.
 */
public class AgentInfoActivity extends ExpandableListActivity {
    private static final String TAG ="AgentInfoActivity" ;
    private Context mContext=AgentInfoActivity.this;

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.sp_agentlevel)
    Spinner spAgentLevel;
    @BindView(R.id.sp_agent)
    Spinner spAgent;
    @BindView(R.id.sp_date)
    Spinner spDate;
    @BindView(R.id.list_agent_info)
    PullToRefreshExpandableListView mListAgentInfo;

    private List<AgentInfoOneList> groupArray;
    private List<AgentInfoTwoList> agentInfosList;
    private ExpandableAdapter expandableAdapter;
    /**
     * 1-based page index sent with TWO_CODE requests; reset to 1 when the agent, the date or a
     * pull-down restarts the list, and raised by each pull-up.
     */
    private int pageNum=1;

    /**
     * Request codes in the order the chain runs: LEVEL_CODE (1) fills the level spinner, NAME_CODE
     * (2) the agent spinner, ONE_CODE (3) the groups, TWO_CODE (4) one group's children;
     * NetCotnent switches on the same value to parse the reply.
     */
    private static final int ONE_CODE=3;
    private static final int TWO_CODE=4;
    private static final int LEVEL_CODE=1;
    private static final int NAME_CODE=2;
    private String level;
    private List<GradeLevelList> mList;
    /**
     * Level display name to the code sent as agentlevel; rebuilt from each LEVEL_CODE reply.
     */
    private Map<String,String> mapLevel;
    private List<String> listlevel;
    private ArrayAdapter<String> leveladapter;
    private List<AgentListInfo> agentlist;
    private String agentStr;
    private ArrayAdapter<String> agentadapter;
    private List<String> listAgent;
    /**
     * Position key to date label; keys 1 to 6 match the dateType codes the request builders send
     * for each label.
     */
    private Map<Integer,String> mapdate=new HashMap();
    private String date;
    private ArrayAdapter<String> dateadapter;
    private List<String> listDate;
    /**
     * Agent display name to agent number, sent as agentNum in ONE_CODE and TWO_CODE requests. It
     * is created once and only added to, so names from earlier NAME_CODE replies stay, and a
     * repeated name takes the latest number.
     */
    private Map<String,String> mapname=new HashMap<>();
    private boolean use_default_indicator = false;
    private ExpandableAdapter mMerExpandAdapter;
    private List<ExpandAgentInfo> mExpandMercs;
    /**
     * Quantity of the group last passed to requestListInfo, reused by pull-up so the next page is
     * requested for the same group.
     */
    private String mQuantity;
    /**
     * Index of the group that TWO_CODE children are added to: -1 at start, 0 after each group
     * load, or the group last clicked while collapsed.
     */
    private int      groupId = -1;
    private boolean isFirstInto=true;
    private List<List<AgentInfoTwoList>> childArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_agent_info);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("代理信息");
        // The loop below copies the labels in key order, so a label's spinner position is its key
        // minus one; for example position 3 holds key 4's label, which is sent as dateType "4".
        mapdate.put(1,"今日");
        mapdate.put(2,"本周");
        mapdate.put(3,"一月");
        mapdate.put(4,"一季");
        mapdate.put(5,"半年");
        mapdate.put(6,"一年");

        listDate=new ArrayList();
        for(int i=1;i<7;i++) {
            listDate.add(mapdate.get(i));
        }
        dateadapter=new ArrayAdapter<>(mContext,R.layout.spinner_item,R.id.spinner_tv,listDate);
        spDate.setAdapter(dateadapter);

        // The listeners are attached here in onCreate, before onResume sends LEVEL_CODE, so the
        // level spinner is already wired to send NAME_CODE when its reply fills it.
        initSpinner();
        setRefrshListener();
    }
    /**
     * Receives the UI messages sent through the handler that each NetCotnent gets; every case
     * except showing the dialog ends the list's refresh state, so a pull gesture does not stay in
     * the loading view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if(mContext!=null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    mListAgentInfo.onRefreshComplete();
                    break;

                case R.id.ui_show_text:
                    if(mContext!=null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    mListAgentInfo.onRefreshComplete();
                    break;
                case R.id.ui_update_ui:
                    mListAgentInfo.onRefreshComplete();

                    break;
            }
        }
    };

    private void initSpinner() {
        mMerExpandAdapter = new ExpandableAdapter(mContext);
        // A level choice stores its name in level and requests that level's agents; mapLevel must
        // already hold the name, which it does once the LEVEL_CODE reply has built this spinner's
        // adapter.
        spAgentLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s=(Spinner)parent;
                level=(String) s.getItemAtPosition(position);
                requestInfo(NAME_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Agent and date choices both restart at page 1 and reload the groups; the date listener
        // also stores the label in date, which ONE_CODE turns into a dateType.
        spAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s=(Spinner)parent;
                agentStr=(String) s.getItemAtPosition(position);
                pageNum=1;
                requestInfo(ONE_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s=(Spinner)parent;
                date=(String) s.getItemAtPosition(position);
                pageNum=1;
                requestInfo(ONE_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only records which group is being opened, so later child pages land in it; returning
        // false lets the list expand or collapse the group as usual. Clicking an open group leaves
        // groupId unchanged.
        mListAgentInfo.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                boolean isExpned = mListAgentInfo.getRefreshableView().isGroupExpanded(groupPosition);
                if (!isExpned) {
                    ExpandAgentInfo group = (ExpandAgentInfo) mMerExpandAdapter.getGroup(groupPosition);
                    groupId = groupPosition;
                }

                return false;
            }
        });
        // Opens MerDetailInfoActivity for the tapped child and passes its agent number under
        // "agentNum"; i and i1 are the group and child positions in mMerExpandAdapter.
        mListAgentInfo.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                AgentInfoTwoList agentInfoTwoList = (AgentInfoTwoList) mMerExpandAdapter.getChild(i, i1);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(AgentInfoActivity.this, MerDetailInfoActivity.class);
                bundle.putString("agentNum",agentInfoTwoList.getAgentNumber());
                intent.putExtras(bundle);
                startActivity(intent);
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the request chain on the first resume only.
        if(isFirstInto) {
            isFirstInto = false;
            requestInfo(LEVEL_CODE);
        }
    }

    private void setRefrshListener() {
        // BOTH allows pull-down at the top and pull-up at the bottom, which match the two branches
        // of the refresh listener.
        mListAgentInfo.setMode(PullToRefreshBase.Mode.BOTH);
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        mListAgentInfo.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:"+label);
        // Only one proxy gets custom text here: the header proxy if the header is showing at setup
        // time, otherwise the footer proxy.
        if(mListAgentInfo.isHeaderShown())
        {
            ILoadingLayout proxy = mListAgentInfo.getLoadingLayoutProxy(true, false);
            proxy.setRefreshingLabel("正在加载");// 刷新时
            proxy.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
            proxy.setPullLabel("下拉刷新");
        }
        else {
            ILoadingLayout proxy = mListAgentInfo.getLoadingLayoutProxy(false, true);
            proxy.setPullLabel("上拉加载");
            proxy.setRefreshingLabel("正在加载");// 刷新时
            proxy.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示

        }
        mListAgentInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pulling down resets LIST_BOTTOM_SIZE and reloads the groups from page 1.
                // Pulling up fetches the next page using the quantity of the last child request.
                if(refreshView.isHeaderShown()) {
                    BuildConfig.LIST_BOTTOM_SIZE = 0;
                    pageNum = 1;
                    requestInfo(ONE_CODE);
                    // Ending the refresh right after sending lets the header retract without
                    // waiting for the reply; the handler cases also call onRefreshComplete when
                    // their messages arrive.
                    mListAgentInfo.onRefreshComplete();
                }else {
                        // The page goes up before the request, so the first pull-up after a group
                        // load asks for page 2 for mQuantity, and the reply is added to the group
                        // at groupId.
                        pageNum++;
                    requestListInfo(TWO_CODE,mQuantity);

                }
            }
        });
    }

    /**
     * One POST for one request code: the constructor fixes the code and form parameters, the
     * network step stores the raw reply in result, and handleResult then parses it by mType and
     * updates the views.
     */
    public class NetCotnent extends NetAsyncTask {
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
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // arg0[0] is the action path passed to execute(url); it is sent with the shared
            // POST_URL and the requestData form field.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            // The return value only reports success: "0" when any reply came back, "1" when none
            // did.
            return (result!=null)?"0":"1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply changes nothing: the spinners and adapter stay as they
            // were, and no next request in the chain is sent.
            if(result==null||"".equals(result)) {
                return;
            }
            switch(mType) {
                case LEVEL_CODE:
                    // LEVEL_CODE rebuilds mapLevel from the reply and lists the level names in
                    // spAgentLevel in reply order. On a nonzero retCode, mapLevel is left empty
                    // and the spinner keeps its old adapter.
                    GradeLevelInfoDTO data = MyGson.fromJson(mContext,result, GradeLevelInfoDTO.class);
                    if(data!=null) {
                        int retCode = data.getRetCode();
                        mList=new ArrayList<>();
                        mapLevel=new HashMap();

                        if(retCode==0) {
                            mList=data.getAgentLevel();
                            listlevel=new ArrayList<>();
                            for(int i=0;i<mList.size();i++){
                                mapLevel.put(mList.get(i).getName(),mList.get(i).getValue());
                                listlevel.add(mList.get(i).getName());
                            }

                            leveladapter=new ArrayAdapter<>(mContext,R.layout.spinner_item,R.id.spinner_tv,listlevel);
                            spAgentLevel.setAdapter(leveladapter);
                        } else {
                            AppToast.showLongText(mContext,data.getRetMessage());
                        }
                    }
                    break;
                case NAME_CODE:
                    // NAME_CODE adds each agent's name and number to mapname and lists the names
                    // in spAgent; choosing one there sends ONE_CODE.
                    ProfitDetailsResponseDTO Dto = MyGson.fromJson(mContext,result, ProfitDetailsResponseDTO.class);
                    if(Dto!=null) {
                        int retCode = Dto.getRetCode();
                        agentlist=new ArrayList<>();
                        listAgent=new ArrayList<>();
                        if(retCode==0) {
                            agentlist=Dto.getList();
                            for(int i=0;i<agentlist.size();i++){
                                mapname.put(agentlist.get(i).getAgentName(),agentlist.get(i).getAgentNumber());
                                listAgent.add(agentlist.get(i).getAgentName());
                            }
                            agentadapter=new ArrayAdapter<>(mContext,R.layout.spinner_item,R.id.spinner_tv,listAgent);
                            spAgent.setAdapter(agentadapter);
                        } else {
                            AppToast.showLongText(mContext,Dto.getRetMessage());
                        }
                    }
                    break;
                case ONE_CODE:
                    // ONE_CODE: a non-empty title list replaces the adapter's groups, requests the
                    // first group's children using its quantity, and opens that group; an empty
                    // list hides the list and shows the placeholder image mIv.
                    AgentInfoOneReponseDTO dataOne = MyGson.fromJson(mContext,result, AgentInfoOneReponseDTO.class);
                    if(dataOne!=null) {
                        int retCode = dataOne.getRetCode();
                        groupArray = new ArrayList<>();
                        if(retCode==0) {

                            if(dataOne.getTitle()!=null&&dataOne.getTitle().size()>0) {
                                mIv.setVisibility(View.GONE);
                                mListAgentInfo.setVisibility(View.VISIBLE);
                                mMerExpandAdapter.setData(dataOne.getTitle());
                                setListAdapter(mMerExpandAdapter);
                                // The child request is only started here, and groupId is set to 0
                                // on the next line, so its reply is added to the first group.
                                requestListInfo(TWO_CODE,dataOne.getTitle().get(0).getQuantity());
                                groupId = 0;
                                mListAgentInfo.getRefreshableView().expandGroup(0);

                            }else {
                                mIv.setVisibility(View.VISIBLE);
                                mListAgentInfo.setVisibility(View.GONE);
                            }
                        }else {
                            AppToast.showLongText(mContext,dataOne.getRetMessage());
                        }
                    }
                    break;
                case TWO_CODE:
                    // TWO_CODE: an empty or missing list adds nothing. Otherwise agentInfosList
                    // takes the new rows, refilled in place if it already holds rows or pointed at
                    // the reply's list if not, and is added to the adapter under groupId.
                    AgentInfoTwoReponseDTO dataTwo = MyGson.fromJson(mContext,result, AgentInfoTwoReponseDTO.class);
                    if(dataTwo!=null) {
                        int retCode = dataTwo.getRetCode();
                        if(retCode==0) {

                            if(dataTwo.getGentInformation()!=null&&dataTwo.getGentInformation().size()>0) {
                                if(agentInfosList!=null&&agentInfosList.size()>0) {
                                    agentInfosList.clear();
                                    agentInfosList.addAll(dataTwo.getGentInformation());
                                }else {
                                    agentInfosList=dataTwo.getGentInformation();
                                }
                                if(agentInfosList!=null&&agentInfosList.size()>0) {
                                    mMerExpandAdapter.addChildDatas(agentInfosList,groupId);
                                }
                            }
                        }else {
                            AppToast.showLongText(mContext,dataTwo.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds and sends the children request for one group; only TWO_CODE is handled, and any other
     * code sends nothing.
     */
    private void requestListInfo(int type,String quantity) {
        switch (type) {
            case TWO_CODE:
                mExpandMercs = mMerExpandAdapter.getList();
                String url = "pmsAgentInfoAction/agentInformationTwo.action";
                AgentInfoTwoRequestDTO requestDTO = new AgentInfoTwoRequestDTO();
                requestDTO.setPageNum("" + pageNum);
                requestDTO.setPageSize("10");
                // Reads the date from spDate's current selection, not from the date field; labels
                // map to "1" to "6" as in onCreate, and no dateType is set if nothing matches, for
                // example when nothing is selected.
                String date=(String)spDate.getSelectedItem();
                if("今日".equals(date)) {
                    requestDTO.setDateType("1");
                }else if("本周".equals(date)) {
                    requestDTO.setDateType("2");
                }else if("一月".equals(date)) {
                    requestDTO.setDateType("3");
                }else if("一季".equals(date)) {
                    requestDTO.setDateType("4");
                }else if("半年".equals(date)) {
                    requestDTO.setDateType("5");
                }else if("一年".equals(date)) {
                    requestDTO.setDateType("6");
                }

                // quantity is only remembered in mQuantity for the next pull-up; the request
                // itself carries the page, page size 10, date type and agent number.
                mQuantity = quantity;
                // Null when agentStr is not in mapname, for example before any agent has been
                // selected.
                requestDTO.setAgentNum(mapname.get(agentStr));
                String jsondata = MyGson.toJson(requestDTO);
                Map<String,String> params = new HashMap<String,String>();
                params.put("requestData", jsondata);
                new NetCotnent(mHandler,type,params).execute(url);
                break;
            default:
                break;

        }
    }

    /**
     * Builds and sends the LEVEL_CODE, NAME_CODE or ONE_CODE request; any other code sends
     * nothing. A new NetCotnent posts each body, and its reply feeds the next step of the chain.
     */
    private void requestInfo(int type) {
        if(type==LEVEL_CODE) {
            String url = "pmsAgentInfoAction/gradeLevel.action";
            GradeLevelInfoDTO requestDTO = new GradeLevelInfoDTO();
            // The logged-in agent's number is read from shared preferences under "login_agentnum".
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }else if(type==NAME_CODE){
            String url = "pmsAgentInfoAction/drawingsAgent.action";
            ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
            // level must be a name from the LEVEL_CODE reply; otherwise the agentlevel sent is
            // null.
            requestDTO.setAgentlevel(mapLevel.get(level));
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }else if(type==ONE_CODE){
            String url = "pmsAgentInfoAction/agentInformationOne.action";
            AgentInfoOneRequestDTO requestDTO = new AgentInfoOneRequestDTO();
            requestDTO.setAgentNum(mapname.get(agentStr));
            // Uses the date field set by spDate's listener; while it is null, no dateType is set.
            if("今日".equals(date)) {
                requestDTO.setDateType("1");
            }else if("本周".equals(date)) {
                requestDTO.setDateType("2");
            }else if("一月".equals(date)) {
                requestDTO.setDateType("3");
            }else if("一季".equals(date)) {
                requestDTO.setDateType("4");
            }else if("半年".equals(date)) {
                requestDTO.setDateType("5");
            }else if("一年".equals(date)) {
                requestDTO.setDateType("6");
            }
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }
    }






}
