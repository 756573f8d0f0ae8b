/*
 * Shows new-agent counts for a chosen period as a line chart, with a spinner that narrows them to
 * one subordinate agent. Two request types share one NetCotnent task. NEWAGENR_CODE fetches the
 * curve and totals, and NAME_CODE fetches the agent list that fills the spinner and the mapname
 * lookup. The period buttons set dateType and the spinner sets agent; each then refetches the
 * curve, and requestInfo reads both fields to build it. Both requests are sent when the view is
 * created while visible, and again on every visibility change.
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

public class NewAgentFragment extends BaseFragment {
    private View activeMerView;
    private Unbinder mUnbinder;
    /**
     * Request types; handleResult switches on them to choose the response DTO.
     */
    private static final int NEWAGENR_CODE = 1;
    private static final int NAME_CODE = 2;
    /**
     * Maps agent display name to agent number. It is filled from the NAME_CODE response and read
     * by requestInfo for the spinner's choice. When a name repeats, the number from its last
     * occurrence wins.
     */
    private Map<String, String> mapname = new HashMap<>();
    /**
     * Period code sent with the curve request: one_month sets "1", one_season "2", half_year "3"
     * and one_year "4".
     */
    private String dateType = "1";
    /**
     * Holds the spinner's display name. It is null until the first selection, so a request sent
     * before then uses the logged-in agent's number.
     */
    private String agent;
    /**
     * Curve points from the latest NEWAGENR_CODE response, read by getLineData.
     */
    private List<CurveInfoList> mList;
    private List<AgentListInfo> agentlist;
    /**
     * Spinner entries. Index 0 is the fixed "全部" entry and agent names follow in response order,
     * so the agent at list index i sits at spinner position i + 1.
     */
    private List<String> listAgent;
    private ArrayAdapter<String> adapter;
    @BindView(R.id.month_add)
    TextView tvMonth;
    @BindView(R.id.today_add)
    TextView tvToday;
    @BindView(R.id.text_new02)
    TextView textView;
    @BindView(R.id.sp_agent)
    Spinner mySpinner;
    private LineChart mChart;
    private LineData data;

    /**
     * 网络连接处理类
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = NEWAGENR_CODE;

        private String result;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(NEWAGENR_CODE);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // tvMonth becomes null after the unbind in onDestroy, so responses arriving after that
            // are dropped.
            if (result != null && !"".equals(result) && tvMonth != null) {
                switch (mType) {
                    case NEWAGENR_CODE:
                        NewMerchantReponseDTO data = MyGson.fromJson(getActivity(), result, NewMerchantReponseDTO.class);
                        if (null != data) {
                            // mList is reset to an empty list first. Only retCode 0 replaces it
                            // with the server's points and redraws the chart.
                            mList = new ArrayList<>();
                            int retCode = data.getRetCode();
                            if (retCode == 0) {
                                mList = data.getList();
                                tvMonth.setText(data.getDateCurve());
                                tvToday.setText(data.getToday());
                                // Rebuilds the chart from the mList just assigned.
                                initmChart();
                            } else {
                                AppToast.showLongText(getActivity(), data.getRetMessage());
                            }
                        }
                        break;
                    case NAME_CODE:
                        ProfitDetailsResponseDTO Dto = MyGson.fromJson(getActivity(), result, ProfitDetailsResponseDTO.class);
                        if (Dto != null) {
                            int retCode = Dto.getRetCode();

                            // Both lists are rebuilt on every response, while mapname keeps
                            // entries from earlier responses.
                            agentlist = new ArrayList<>();
                            listAgent = new ArrayList<>();
                            if (retCode == 0) {
                                agentlist = Dto.getList();
                                listAgent.add("全部");
                                for (int i = 0; i < agentlist.size(); i++) {
                                    mapname.put(agentlist.get(i).getAgentName(), agentlist.get(i).getAgentNumber());
                                    listAgent.add(agentlist.get(i).getAgentName());
                                }
                                adapter = new TestArrayAdapter(getActivity(), listAgent);
                                adapter.setDropDownViewResource(R.layout.sp_item);
                                // The chosen agent stays selected when it is still in the list.
                                mySpinner.setAdapter(adapter);
                                // indexOf gives -1 when agent is null or no longer listed, and 0
                                // for the "全部" entry. Only a named agent that is still present
                                // (pos > 0) is selected again; otherwise the spinner stays at
                                // position 0.
                                int pos = listAgent.indexOf(agent);
                                if (pos > 0) mySpinner.setSelection(pos);
                            } else {
                                AppToast.showLongText(getActivity(), Dto.getRetMessage());
                            }
                        }
                        break;
                }

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activeMerView = inflater.inflate(R.layout.fragment_active_mer, container, false);
        mUnbinder = ButterKnife.bind(NewAgentFragment.this, activeMerView);
        initSpinner();
        return activeMerView;
    }

    private void initSpinner() {

        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Spinner s = (Spinner) parent;
                String name = (String) s.getItemAtPosition(position);
                // Skips the refetch when the same name is picked again. Before any selection agent
                // is null, so the first callback stores the name and requests the curve.
                if (name.equals(agent)) return;
                agent = name;
                // Each new selection refetches with the current dateType.
                requestInfo(NEWAGENR_CODE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The agent list is fetched alongside the curve so the spinner can be filled.
        if (isFragmentVisible()) {
            requestInfo(NEWAGENR_CODE);
            requestInfo(NAME_CODE);
        }

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Both requests go out whether isVisible is true or false.
        requestInfo(NEWAGENR_CODE);
        requestInfo(NAME_CODE);
    }

    /**
     * Each period button sets dateType, updates the caption above the total and refetches only the
     * curve, keeping the current agent.
     */
    @OnClick(R.id.one_month)
    public void one_month() {
        dateType = "1";
        textView.setText("本月新增代理量：");
        requestInfo(NEWAGENR_CODE);
    }

    @OnClick(R.id.one_season)
    public void one_season() {
        dateType = "2";
        textView.setText("本季新增代理量：");
        requestInfo(NEWAGENR_CODE);
    }

    @OnClick(R.id.half_year)
    public void half_year() {
        dateType = "3";
        textView.setText("半年新增代理量：");
        requestInfo(NEWAGENR_CODE);
    }


    @OnClick(R.id.one_year)
    public void one_year() {
        dateType = "4";
        textView.setText("一年新增代理量：");
        requestInfo(NEWAGENR_CODE);
    }


    private void requestInfo(int type) {
        if (type == NEWAGENR_CODE) {
            String url = "partnerAction/shareProfit.action";
            NewMerchantRequestDTO requestDTO = new NewMerchantRequestDTO();
            // The "全部" entry at spinner position 0 also falls back to the logged-in number. Any
            // other name is looked up in mapname, which only the NAME_CODE response fills.
            if (agent == null || "全部".equals(agent)) {
                requestDTO.setAgentNum(BuildConfig.getSharedPreferences("login_agentnum"));

            } else {
                requestDTO.setAgentNum(mapname.get(agent));
            }

            // Curve type is "3" on every curve request; only dateType and the agent number vary.
            requestDTO.setCurveType("3");
            requestDTO.setDateType(dateType);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        } else if (type == NAME_CODE) {
            // The agent list is requested for the logged-in agent, whatever the spinner shows.
            String url = "pmsAgentInfoAction/drawingsAgent.action";
            ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }

    }

    private void initmChart() {
        // The chart view is looked up again on every redraw.
        mChart = (LineChart) activeMerView.findViewById(R.id.lineChart1);
        data = getLineData(6, 40);
        showChart(mChart, data, R.color.red2);
    }

    private LineData getLineData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        // substring(4) drops the first four characters of each creation date: an 8-character value
        // keeps its last 4 as the axis label. A value shorter than 4 characters throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < mList.size(); i++) {
            xValues.add(mList.get(i).getCreationDate().substring(4));
        }
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        float value;
        for (int i = 0; i < mList.size(); i++) {
            // Float.valueOf throws NumberFormatException on non-numeric text. The x index i pairs
            // each entry with the label at the same index in xValues.
            value = Float.valueOf(mList.get(i).getQuantity());
            yValues.add(new Entry(value, i));
        }
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleSize(2.5f);
        lineDataSet.setColor(Color.GREEN);
        lineDataSet.setCircleColor(Color.GREEN);
        lineDataSet.setHighLightColor(Color.GREEN);
        lineDataSet.setFillColor(Color.GREEN);
        lineDataSet.setDrawCircleHole(false);
        // Alpha is on a 0 to 255 scale, so 65 is roughly a quarter opacity.
        lineDataSet.setFillAlpha(65);
        lineDataSets.add(lineDataSet);
        return new LineData(xValues, lineDataSets);
    }

    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("暂无数据");

        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setData(lineData);
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        // A form size of 0 draws no legend marker.
        mLegend.setFormSize(0f);
        mLegend.setTextColor(Color.RED);

        /* 右边Y轴不显示*/
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Animates the line along the x direction over 2500 milliseconds.
        lineChart.animateX(2500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which is what makes tvMonth null for the guard in handleResult.
        mUnbinder.unbind();
    }

    /**
     * Handles the task's UI messages: ui_show_text toasts msg.arg1, ui_show_dialog shows the
     * progress dialog when an activity is attached, and ui_dismiss_dialog hides it
     * unconditionally.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
