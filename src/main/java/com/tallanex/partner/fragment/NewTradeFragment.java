/*
 * Shows a partner's new trade volume as a line chart, with today and period totals, filtered by
 * agent and by period. Two requests run through NetCotnent tasks: NAME_CODE loads the sub-agent
 * list into the spinner and a name-to-number map, and NEWTRADE_CODE loads the curve for the chosen
 * agent and dateType. Choosing a spinner entry or tapping one of the four period buttons changes
 * agent or dateType and then sends only the trade request again. Responses arrive in handleResult,
 * which fills mList and redraws the chart through initmChart, getLineData and showChart. onDestroy
 * unbinds the views, and handleResult skips all work once tvToday has been nulled.
 */
package com.tallanex.partner.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

public class NewTradeFragment extends BaseFragment
{

	/**
	 * Request kinds: each value picks the endpoint and DTO in requestInfo and the response branch
	 * in handleResult.
	 */
	private static final int NEWTRADE_CODE = 1;
	private static final int NAME_CODE = 2;

	private View newTradeView;
	@BindView(R.id.sp_newtrade) Spinner mySpinner;
	@BindView(R.id.today_add) TextView tvToday;
	@BindView(R.id.month_add) TextView tvMonth;

	@BindView(R.id.text_new02) TextView textView;

	/**
	 * Name of the selected spinner entry; any name other than "全部" is turned into an agent number
	 * through mapname.
	 */
	private String agent = "全部";
	private ArrayAdapter<String> adapter;
	private List<AgentListInfo> agentlist;
	private List<String> listAgent;
	/**
	 * Maps agent name to agent number, filled from the NAME_CODE response; a repeated name keeps
	 * the number of its last occurrence.
	 */
	private Map<String , String> mapname = new HashMap<> ();
	/**
	 * Curve points from the latest trade response, read by getLineData.
	 */
	private List<CurveInfoList> mList;
	private LineChart mChart;
	private LineData data;
	/**
	 * Period code sent with the trade request: "1" month, "2" season, "3" half year, "4" year, as
	 * set by the click handlers.
	 */
	private String dateType = "1";

    /**
     * Shows or hides the progress dialog and shows toasts on the main thread; it is passed to each
     * NetCotnent task's superclass. The branches that need an activity check getActivity() so a
     * detached fragment does not crash.
     */
    private Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
				case R.id.ui_show_dialog:
					if (getActivity() != null)
					{
						HProgress.show(getActivity(), null);
					}

					break;

				case R.id.ui_dismiss_dialog:

					HProgress.dismiss();
					break;

				case R.id.ui_show_text:

					if (getActivity() != null)
					{
						// arg1 is passed on as the toast content.
						AppToast.showLongText(getActivity(), msg.arg1);
					}

					break;

				default:
					break;
			}
		}
	};
	private Unbinder mUnbinder;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		newTradeView = inflater.inflate(R.layout.fragment_newtrade, container, false);
		// Binding must happen before initSpinner, which uses mySpinner; the Unbinder is kept for
		// onDestroy.
		mUnbinder = ButterKnife.bind(this, newTradeView);
		initSpinner();
		return newTradeView;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requests are sent here only when the fragment is visible; otherwise
		// onFragmentVisibleChange sends them later.
		if (isFragmentVisible()) {
			requestInfo(NEWTRADE_CODE);
			requestInfo(NAME_CODE);
		}
	}

	@OnClick(R.id.one_month) public void one_month()
    {
        // Each period button sets the code and the label, then reloads only the trade curve, since
        // the agent list does not depend on the period.
        dateType = "1";
        textView.setText("本月新增交易量：");
        requestInfo(NEWTRADE_CODE);

    }

	/**
	 * 全局控制刷新
	 */
	@Override protected void onFragmentVisibleChange(final boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		// Runs on every visibility change, both when shown and when hidden, and reloads both the
		// curve and the agent list.
		requestInfo(NEWTRADE_CODE);
		requestInfo(NAME_CODE);
	}

	@OnClick(R.id.one_season) public void one_season()
    {
		dateType = "2";
		textView.setText("本季新增交易量：");
		requestInfo(NEWTRADE_CODE);

	}

	@OnClick(R.id.half_year) public void half_year()
    {
		dateType = "3";
		textView.setText("半年新增交易量：");
		requestInfo(NEWTRADE_CODE);

	}

	@OnClick(R.id.one_year) public void one_year()
    {
		dateType = "4";
		textView.setText("一年新增交易量：");
		requestInfo(NEWTRADE_CODE);

	}

	/**
	 * 网络请求
	 */
	private void requestInfo(int type) {
		if (type == NEWTRADE_CODE) {
			String url = "partnerAction/shareProfit.action";
			NewMerchantRequestDTO requestDTO = new NewMerchantRequestDTO();

            // "全部" is the first spinner entry and queries the logged-in agent's own number. Any
            // other name is looked up in mapname. Before any selection agent is "全部".
            if ("全部".equals(agent))
            {
                requestDTO.setAgentNum(BuildConfig.getSharedPreferences("login_agentnum"));
            }else {
                    requestDTO.setAgentNum(mapname.get(agent));
            }

            requestDTO.setCurveType("2");
            requestDTO.setDateType(dateType);

			// The DTO is serialized to JSON and sent as the single form field requestData; the
			// agent-list request below uses the same form.
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);

			new NetCotnent(mHandler, type, params).execute(url);
		} else if (type == NAME_CODE) {
			String url = "pmsAgentInfoAction/drawingsAgent.action";
			ProfitDetailsRequestDTO requestDTO = new ProfitDetailsRequestDTO();

			// The agent list is always requested for the logged-in agent, whatever the spinner
			// shows.
			requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);
		}
	}

	/**
	 * 处理网络请求数据
	 */
	public class NetCotnent extends NetAsyncTask
	{
		private int mType = 1;
		private Map<String, String> mParams;
		/**
		 * Raw response body, written in handleNetworkProcess and read in handleResult.
		 */
		private String result;

		public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
			super(uiHandler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}

		@Override protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... aurl) throws Exception
		{
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, aurl[0], mParams);

			// Returns "0" when a body came back and "1" when the request gave null; the body
			// itself stays in result.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult()
		{

			// tvToday is null after onDestroy unbinds the views, so a response that arrives later
			// is dropped here instead of touching released views.
			if (result != null && !"".equals(result) && tvToday != null)
			{
				switch (mType)
				{
					case NEWTRADE_CODE:
                        NewMerchantReponseDTO data = MyGson.fromJson(getActivity(), result,
                                NewMerchantReponseDTO.class);
                        if (data != null) {
                            // mList is reset before the code check; on a failed code it stays
                            // empty until the next success.
                            mList = new ArrayList<> ();
                            int retCode = data.getRetCode();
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

						ProfitDetailsResponseDTO Dto = MyGson.fromJson(getActivity(), result,
								ProfitDetailsResponseDTO.class);

						if (Dto != null)
						{
							int retCode = Dto.getRetCode();
							// Both lists are replaced on every response; on a failed code they
							// stay empty while the spinner keeps its old adapter.
							agentlist = new ArrayList<>();
							listAgent = new ArrayList<>();
							if (retCode == 0)
							{

								agentlist = Dto.getList();
								// "全部" goes first so index 0 stands for the logged-in agent; the
								// agents follow in response order.
								listAgent.add("全部");
								for (int i = 0; i < agentlist.size(); i++)
								{
									mapname.put(agentlist.get(i).getAgentName(),
											agentlist.get(i).getAgentNumber());
									listAgent.add(agentlist.get(i).getAgentName());
								}
								adapter = new TestArrayAdapter(getActivity(), listAgent);
								adapter.setDropDownViewResource(R.layout.sp_item);
								// The chosen agent stays selected when it is still in the list.
								mySpinner.setAdapter(adapter);
								int pos = listAgent.indexOf(agent);
								// indexOf gives -1 when the chosen name is gone and 0 for "全部";
								// both leave the new adapter at its default first entry.
								if (pos > 0) mySpinner.setSelection(pos);
							}
							else
							{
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

	/**
	 * 添加折线图
	 */
	private void initmChart()
	{
		// Called only after a successful trade response has filled mList, which getLineData reads.
		mChart = (LineChart) newTradeView.findViewById(R.id.lineChart1);
		data = getLineData(6, 40);
		showChart(mChart, data, R.color.red2);
	}

    private void initSpinner()
    {
        // onItemSelected also fires when a new adapter is set or setSelection is called; comparing
        // with agent stops those from sending a duplicate trade request. For example, a fresh
        // adapter selects position 0, "全部", which equals the starting agent, so the listener
        // returns early.
        mySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner s =(Spinner)parent;
                String name = (String) s.getItemAtPosition(position);
                if (name.equals(agent)) return;
                agent = name;
				requestInfo(NEWTRADE_CODE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

	private LineData getLineData(int count, float range)
	{
		ArrayList<String> xValues = new ArrayList<String>();
		// Each x label drops the first four characters of the creation date, so a value of length
		// 8 keeps its last four; a string shorter than four characters throws
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < mList.size(); i++)
		{
			xValues.add(mList.get(i).getCreationDate().substring(4));
		}

		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();

		for (int i = 0; i < mList.size(); i++)
		{
			float value = Float.valueOf(mList.get(i).getQuantity());
			// The entry's x index i ties each value to the label at the same position in xValues.
			yValues.add(new Entry(value, i));
		}

		// A single green series with an empty label; with the legend form size of 0 set below, the
		// legend shows neither text nor marker.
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

	private void showChart(LineChart lineChart, LineData lineData, int color)
	{
		lineChart.setDrawBorders(false);  //是否在折线图上添加边框
		lineChart.setDescription("");//数据描述
        lineChart.setNoDataTextDescription("暂无数据"); //如果没有数据的时候，会显示这个，类似listview的emtpyview
		lineChart.setDrawGridBackground(false); //是否显示表格颜色
		lineChart.setTouchEnabled(true); // 设置是否可以触摸

		lineChart.setDragEnabled(true);// 是否可以拖拽
		lineChart.setScaleEnabled(true);  //是否可以缩放

		lineChart.setPinchZoom(false);

		lineChart.setData(lineData); //设置数据

		Legend mLegend = lineChart.getLegend(); //设置比例图标示，就是那个一组y的value的

		mLegend.setForm(Legend.LegendForm.CIRCLE);//样式
		mLegend.setFormSize(0f);//图例形状大小
		mLegend.setTextColor(Color.RED);//颜色

		YAxis rightAxis = lineChart.getAxisRight();
		// Only the left y axis shows values.
		rightAxis.setEnabled(false); //右边的y轴不显示
		XAxis xAxis = lineChart.getXAxis();  //x轴
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);

		// The x axis animates over 2500 milliseconds on each redraw, which happens after every
		// successful trade response.
		lineChart.animateX(2500);  //立即执行的动画,x轴

	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the bound views, which handleResult checks; a second unbind throws
		// IllegalStateException.
		mUnbinder.unbind();
	}
}
