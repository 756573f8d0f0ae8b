/*
 * Shows how many merchants were newly added for an agent over a chosen period, as two counts and a
 * line chart, and lets the user pick the agent from a spinner. requestInfo starts a NetCotnent
 * task: NEWMERCHANT_CODE fetches the counts and curve, and NAME_CODE fetches the agent names that
 * fill the spinner. NetCotnent.handleResult parses each reply and updates the views. The shared
 * fields agent, dateType, mapname and mList carry the spinner and period choices into the next
 * request and the reply into the chart. Views are bound in onCreateView and unbound in onDestroy,
 * and replies that arrive after that are dropped.
 */
package com.tallanex.partner.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.AgentListInfo;
import com.tallanex.partner.jsondto.CurveInfoList;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.NewMerchantReponseDTO;
import com.tallanex.partner.jsondto.NewMerchantRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsRequestDTO;
import com.tallanex.partner.jsondto.ProfitDetailsResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.TestArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 新增商户
 *
 */

public class NewMerchant extends BaseFragment {

    /**
     * Request kinds for requestInfo and NetCotnent; each one decides the URL, the request DTO and
     * how handleResult parses the reply.
     */
    private static final int NEWMERCHANT_CODE = 1;
    private static final int NAME_CODE = 2;
    /**
     * Set by NewMerchant_ViewBinding when ButterKnife.bind runs, and set back to null by unbind in
     * onDestroy.
     */
    @BindView(R.id.Spinner_city)
    Spinner mySpinner;
    @BindView(R.id.today_add)
    TextView tvToday;//今日
    @BindView(R.id.month_add)
    TextView tvMonth;//本月新增
    @BindView(R.id.text_new02)
    TextView textView;

    private List<String> list = new ArrayList<>();
    private View NewMermChartView;
    private boolean isViewPrepared = false;
    private LineChart mChart;
    private List<String> xVals;
    private LineData data;
    private ArrayList<Entry> yVals;
    private LineDataSet dataSet;
    /**
     * Period code sent with the curve request: "1" month, "2" season, "3" half year, "4" year, as
     * set by the four click methods. The first load uses month.
     */
    private String dateType = "1";
    private Unbinder mUnbinder;
    private ArrayAdapter<String> adapter;
    /**
     * Display name chosen in the spinner; it stays null until the first selection, and requestInfo
     * treats null the same as "全部".
     */
    private String agent;
    private List<String> listAgent;
    /**
     * Maps agent display names to agent numbers. It is filled from every successful NAME_CODE
     * reply and never cleared, so two agents with the same name keep only the later number.
     */
    private Map<String, String> mapname = new HashMap<String, String>();
    private List<AgentListInfo> agentlist;
    /**
     * Curve points from the last NEWMERCHANT_CODE reply, read by getLineData.
     */
    private List<CurveInfoList> mList;
    private Random random;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so that initmChart can find the chart in it later.
        NewMermChartView = inflater.inflate(R.layout.fragmen_new_merchant, container, false);
        // Fills the @BindView fields and click handlers through NewMerchant_ViewBinding; the
        // returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this, NewMermChartView);
        // Must come after binding, since it uses mySpinner.
        initSpinner();
        return NewMermChartView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads data now only if BaseFragment already reports the fragment as visible; otherwise
        // the load waits for onFragmentVisibleChange.
        if (isFragmentVisible()) {
            requestInfo(NEWMERCHANT_CODE);
            requestInfo(NAME_CODE);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Both requests run on every visibility change, whether the fragment became shown or
        // hidden.
        requestInfo(NEWMERCHANT_CODE);
        requestInfo(NAME_CODE);
    }

    /**
     * Each period button sets dateType, relabels the caption and refetches only the curve; the
     * agent list is not reloaded.
     */
    @OnClick(R.id.one_month)
    public void one_month() {
        dateType = "1";
        textView.setText("本月新增商户量：");
        requestInfo(NEWMERCHANT_CODE);
    }

    @OnClick(R.id.one_season)
    public void one_season() {
        dateType = "2";
        textView.setText("本季新增商户量：");
        requestInfo(NEWMERCHANT_CODE);
    }

    @OnClick(R.id.half_year)
    public void half_year() {
        dateType = "3";
        textView.setText("半年新增商户量：");
        requestInfo(NEWMERCHANT_CODE);
    }

    @OnClick(R.id.one_year)
    public void one_year() {
        dateType = "4";
        textView.setText("一年新增商户量：");
        requestInfo(NEWMERCHANT_CODE);
    }

    /**
     * Serialises the request DTO to JSON under the single form key requestData and starts a
     * NetCotnent task that posts to the action path. A code other than the two constants sends
     * nothing.
     */
    private void requestInfo(int mCode) {
        Map<String, String> params;
        if (mCode == NEWMERCHANT_CODE) {
            String url = "partnerAction/shareProfit.action";
            NewMerchantRequestDTO requestDTO = new NewMerchantRequestDTO();
            // "全部" is the first spinner entry and stands for the logged-in agent's own number, as
            // does no selection yet.
            if (agent == null || "全部".equals(agent)) {
                requestDTO.setAgentNum(BuildConfig.getSharedPreferences("login_agentnum"));
            } else {
                // A name missing from mapname puts a null agent number into the request.
                requestDTO.setAgentNum(mapname.get(agent));
            }

            requestDTO.setCurveType("1");
            requestDTO.setDateType(dateType);
            String jsondata = MyGson.toJson(requestDTO);
            params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, mCode, params).execute(new String[]{url});
        } else if (mCode == NAME_CODE) {
            String url = "pmsAgentInfoAction/drawingsAgent.action";
            ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
            // The agent list is always requested for the logged-in agent, whatever the spinner
            // shows.
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, mCode, params).execute(new String[]{url});
        }
    }

    /**
     * Handles UI messages from the network task by id. It shows or dismisses the progress dialog,
     * or toasts msg.arg1. The getActivity checks skip the dialog and toast while the fragment is
     * detached; dismissing needs no activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void initSpinner() {
        // Each new selection refetches the curve for the chosen agent.
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s = (Spinner) parent;
                String name = (String) s.getItemAtPosition(position);
                // When the spinner reports the entry that is already chosen, no request is sent,
                // for example after handleResult calls setSelection for the current agent. While
                // agent is null this check never matches.
                if (name.equals(agent)) return;
                agent = name;
                requestInfo(NEWMERCHANT_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 初始化表格
     */
    private void initmChart() {
        // Looked up on each call from the view kept in onCreateView; the chart is rebuilt with
        // fresh data every time.
        mChart = (LineChart) NewMermChartView.findViewById(R.id.lineChart1);
        data = getLineData(6, 40);
        showChart(mChart, data, R.color.red2);
    }

    /**
     * 需要加载的数据生成LineData
     *
     * @return LineData
     */
    private LineData getLineData(int counts, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        // Each X label is the point's creation date without its first four characters; a date
        // string shorter than four characters throws StringIndexOutOfBoundsException.
        for (int i = 0; i < mList.size(); i++) {
            xValues.add(mList.get(i).getCreationDate().substring(4));
        }
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < mList.size(); i++) {
            // Quantity must parse as a float. The x index of each entry is its position i, so
            // yValues[i] lines up with label xValues[i]. An empty mList yields a data set with no
            // points.
            float y = Float.valueOf(mList.get(i).getQuantity());
            yValues.add(new Entry(y, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleSize(2.5f);
        lineDataSet.setColor(Color.GREEN);
        lineDataSet.setCircleColor(Color.GREEN);
        lineDataSet.setHighLightColor(Color.GREEN);
        lineDataSet.setFillColor(Color.GREEN);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setFillAlpha(65);
        lineDataSets.add(lineDataSet);
        return new LineData(xValues, lineDataSets);
    }


    /**
     * 显示图表
     *
     * @param lineChart
     * @param lineData
     * @param color     需要传入颜色的文件
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框
        lineChart.setDescription("");// 数据描述
        // 如果没有数据的时候，会显示这个，类似ListView的EmptyView
        lineChart.setNoDataTextDescription("暂无数据");
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        lineChart.setTouchEnabled(true); // 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(true);// 是否可以缩放
        lineChart.setPinchZoom(false);
        lineChart.setData(lineData); // 设置数据
        Legend mLegend = lineChart.getLegend(); // 设置比例图标示
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        // A form size of 0 draws no legend marker, and the data set label is empty as well.
        mLegend.setFormSize(0f);
        // 字体颜色
        mLegend.setTextColor(Color.RED);

        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Animates the line along the X axis over 2500 ms each time the chart is rebuilt.
        lineChart.animateX(2500); // 立即执行的动画
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which handleResult detects through tvMonth. A second unbind
        // throws IllegalStateException, so this must run only once per bind.
        mUnbinder.unbind();
    }

    /**
     * Posts one request and passes the handler on for dialog and toast messages. It stores the raw
     * reply in result, and handleResult then parses it according to mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int mType = NEWMERCHANT_CODE;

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
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Returns "1" when no reply came back and "0" otherwise; the body itself is read later
            // from result.
            String resultCode = "0";
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            if (null == result) {
                resultCode = "1";
            }
            return resultCode;
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the views and fields as they were.
            if (result == null || "".equals(result)) {
                return;
            }
            // After onDestroy the bound views are null, so a late reply is dropped.
            if (tvMonth == null) {
                return;
            }
            switch (mType) {
                case NEWMERCHANT_CODE:
                    NewMerchantReponseDTO data = MyGson.fromJson(getActivity(),
                            result, NewMerchantReponseDTO.class);
                    if (null != data) {
                        // mList is replaced before the retCode check, so after an error reply it
                        // is empty, while the chart still shows the previous data.
                        mList = new ArrayList<>();
                        int retCode = data.getRetCode();
                        // retCode 0 means success; any other value shows the server's message
                        // instead.
                        if (retCode == 0) {
                            mList = data.getList();
                            tvMonth.setText(data.getDateCurve());
                            tvToday.setText(data.getToday());
                            initmChart();
                        } else {
                            AppToast.showLongText(getActivity(), data.getRetMessage());
                        }
                    }
                    break;
                case NAME_CODE:
                    ProfitDetailsResponseDTO Dto = MyGson.fromJson(getActivity(),
                            result, ProfitDetailsResponseDTO.class);
                    if (Dto != null) {
                        int retCode = Dto.getRetCode();
                        // On an error reply both lists become empty, but the spinner keeps its
                        // previous adapter and entries.
                        agentlist = new ArrayList<>();
                        listAgent = new ArrayList<>();
                        if (retCode == 0) {
                            agentlist = Dto.getList();
                            // "全部" always sits at position 0, and requestInfo maps it to the
                            // logged-in agent's own number.
                            listAgent.add("全部");
                            for (int i = 0; i < agentlist.size(); i++) {
                                mapname.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
                                listAgent.add(agentlist.get(i).getAgentName());
                            }
                            // The chosen agent stays selected when it is still in the list.
                            adapter = new TestArrayAdapter(getActivity(), listAgent);
                            adapter.setDropDownViewResource(R.layout.sp_item);
                            mySpinner.setAdapter(adapter);
                            int pos = listAgent.indexOf(agent);
                            // With entries ["全部", "A", "B"] and agent "B", pos is 2 and B is
                            // selected. Position 0 is already the default selection, and a missing
                            // or null agent gives -1, so in both cases the spinner stays on "全部".
                            if (pos > 0) mySpinner.setSelection(pos);

                        } else {
                            AppToast.showLongText(getActivity(), Dto.getRetMessage());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
