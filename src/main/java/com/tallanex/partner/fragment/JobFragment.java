/*
 * Shows the partner workbench: a top bar, a nine-entry function grid and three figures fetched
 * from the server. onCreateView inflates the layout and binds the three TextViews and the
 * no_bind_mer click through ButterKnife. onViewCreated then wires the bar and the grid and, when
 * the fragment is visible, calls requestInfo. requestInfo posts the logged-in agent number as JSON
 * through a NetCotnent task, whose handleResult writes the returned figures into the bound views
 * on success or toasts the server message. mHandler receives the task's progress and toast
 * messages, and every navigation goes through intentTo.
 */
package com.tallanex.partner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.MachineApplyActivity;
import com.tallanex.partner.activity.MerInfoActivity;
import com.tallanex.partner.activity.MerchantRateActivity;
import com.tallanex.partner.activity.PendingMerchantActivity;
import com.tallanex.partner.activity.ProfitSelectedActivity;
import com.tallanex.partner.activity.RankingListActivity;
import com.tallanex.partner.activity.SilentMerActivity;
import com.tallanex.partner.activity.TerminalInventoryActivity;
import com.tallanex.partner.activity.TerminalTerminationActivity;
import com.tallanex.partner.activity.ThawActivity;
import com.tallanex.partner.activity.TransInfoActivity;
import com.tallanex.partner.adapter.FunctionAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.JobInfoDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.HomeGridView;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class JobFragment extends BaseFragment {
    private View jobView;
    private InitApplication initApp;
    private Unbinder mUnbinder;

    /**
     * Request type for requestInfo and NetCotnent, and also the id handed to setDialogId.
     */
    private static final int JOB_CODE = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the fragment manager adds
        // it to container.
        jobView = inflater.inflate(R.layout.fragment_job, container, false);
        initApp = InitApplication.getInstance();

        // Fills total_profit, now_profit and old_profit and routes no_bind_mer clicks to
        // noBindMer. The returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(JobFragment.this, jobView);
        return jobView;
    }

    private TopBarView mTopBar;
    private HomeGridView mGridView;




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initData, because initData dereferences the mTopBar and
        // mGridView that initView looks up.
        initView();
        initData();
        // When the fragment is not yet visible, the request is left to onFragmentFirstVisible.
        if (isFragmentVisible()) {
            requestInfo(JOB_CODE);
        }

    }



    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        requestInfo(JOB_CODE);
    }

    /**
     * Only JOB_CODE builds a request; any other type does nothing. The DTO carries just the stored
     * login agent number. It is serialized to JSON and sent as the single form field requestData,
     * with the action path passed as the task's first execute argument.
     */
    private void requestInfo(int type) {
        if (type == JOB_CODE) {
            String url = "pmsAgentInfoAction/activation.action";
            JobInfoDTO requestData = new JobInfoDTO();
            requestData.setAgentNumber(BuildConfig.getSharedPreferences( "login_agentnum"));
            String jsondata = MyGson.toJson(requestData);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData",jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }
    }

    @BindView(R.id.total_profit)
    TextView total_profit;
    @BindView(R.id.now_profit)
    TextView now_profit;
    @BindView(R.id.old_profit)
    TextView old_profit;
    /**
     * 网络连接处理类
     *
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Chooses the branch handleResult parses; the constructor always overwrites this default
         * with its type argument.
         */
        private int mType = JOB_CODE;

        /**
         * Raw response body, written in handleNetworkProcess and read afterwards in handleResult.
         */
        private String result;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(JOB_CODE);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute. It is sent with POST_URL and the form
            // fields in mParams.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" whenever any body came back and "1" when none did. An empty body still
            // yields "0" and is filtered out in handleResult.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // After onDestroy the unbinder has set total_profit to null, and a detached fragment
            // has no activity; in either case a late response is dropped.
            if (getActivity() == null || total_profit == null) {
                return;
            }
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case JOB_CODE:
                        // A parse that yields null leaves the views unchanged and shows no
                        // message.
                        JobInfoDTO data = MyGson.fromJson(getActivity(),result, JobInfoDTO.class);
                        if (null != data) {
                            int retCode = data.getRetCode();
                            if (retCode == 0) {
                                // The mapping is today into total_profit, month into now_profit
                                // and cumulative into old_profit.
                                total_profit.setText(data.getToday());
                                now_profit.setText(data.getMonth());
                                old_profit.setText(data.getCumulative());
                            } else {
                                AppToast.showLongText(getActivity(),data.getRetMessage());
                            }
                        }
                        break;

                }
            }

        }
    }
    private void initView() {
        mTopBar = (TopBarView) jobView.findViewById(R.id.topbar);
        mGridView = (HomeGridView) jobView.findViewById(R.id.gv_head);
    }
    private void initData() {
        // The left button is hidden, and the right text opens MerInfoActivity.
        mTopBar.setActivity(getActivity());
        mTopBar.setLeftVisible(false);
        mTopBar.setTitle("工作台");
        mTopBar.setRightText("商户信息");
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentTo(MerInfoActivity.class);
            }
        });
        // Labels match the cases in onItemClick by position only: label i opens case i. Reordering
        // or inserting a label therefore means changing the cases as well.
        String[] strings={"分润查询","交易查询","沉默用户","商户费率","终端库存","激活解冻","终端解绑","购POS机","排行榜"};
        FunctionAdapter functionAdapter=new FunctionAdapter(getContext());
        functionAdapter.setDatas(strings);
        mGridView.setAdapter(functionAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A position outside 0 to 8 matches no case and starts nothing.
                switch (pos){
                    case 0:
                        intentTo(ProfitSelectedActivity.class);
                        break;
                    case 1:
                        intentTo(TransInfoActivity.class);
                        break;
                    case 2:
                        intentTo(SilentMerActivity.class);
                        break;
                    case 3:
                        intentTo(MerchantRateActivity.class);
                        break;
                    case 4:
                        intentTo(TerminalInventoryActivity.class);
                        break;
                    case 5:
                        intentTo(ThawActivity.class);
                        break;
                    case 6:
                        intentTo(TerminalTerminationActivity.class);
                        break;
                    case 7:
                        intentTo(MachineApplyActivity.class);
                        break;
                    case 8:
                        intentTo(RankingListActivity.class);
                        break;


                }
            }
        });

    }

    /**
     * Bound to the no_bind_mer view through ButterKnife; it opens PendingMerchantActivity.
     */
    @OnClick(R.id.no_bind_mer)
    void noBindMer(){
        intentTo(PendingMerchantActivity.class);
    }
    /**
     * Starts cla from the host activity with an empty Bundle as extras, so no data is handed to
     * the target screen.
     */
    public void intentTo(Class<?> cla) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), cla);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Receives UI messages keyed by resource ids from the NetCotnent task: ui_show_text toasts
     * msg.arg1, ui_show_dialog shows the progress dialog and ui_dismiss_dialog hides it. Any other
     * what value is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(),msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // Unlike the other two cases, dismissal does not check getActivity().
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the three TextViews and removes the no_bind_mer listener; handleResult's null
        // check on total_profit relies on this. A second unbind on the same binder throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
