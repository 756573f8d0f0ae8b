/*
 * Lets the user pick which agent balances to draw from and returns the picks to the caller. Each
 * resume requests the current page of rows for the stored agent number, and on success the nested
 * task replaces mList and the adapter's data. Selection lives in ProfitRangeAdapter's static
 * isSelected map, keyed by row index. tvSum shows the running total as a number followed by the 元
 * suffix, which the click handlers parse, change and write back. Pull-down and pull-up move the
 * page and request again.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.ProfitRangeAdapter;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitRangeInfoList;
import com.tallanex.partner.jsondto.ProfitRangeRequestDTO;
import com.tallanex.partner.jsondto.ProfitRangeResponseDTO;
import com.tallanex.partner.jsondto.SeralizableMap;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawRangeActivity extends BaseActivity {
	/**
	 * Holder of the most recently clicked row, taken from the row view's tag.
	 */
	private ProfitRangeAdapter.ViewHolder hv;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.lv)
	PullToRefreshListView lvRange;
	@BindView(R.id.iv_select)
	CheckBox ivSelectAll;  //按钮全选或者全不选
	@BindView(R.id.tv_sum)
	TextView tvSum;//金额的总和
	private ProfitRangeRequestDTO requestDTO;//请求的实体类
	private ProfitRangeAdapter adapter;//适配器
	private List<ProfitRangeInfoList> mList = new ArrayList<>();//集合，返回的响应类
	private Double sum = (double) 0;//全选或者全不选时总和
	private Double sum01 = (double) 0;//手动选择需要的总和
	private int checkNum;// 记录选中的条目数量
	private Context mContext = this;
	private boolean isFrist = true;
	private static final String TAG = "DrawRangeActivity";
	private final static int RANGE_CODE = 1;
	private Unbinder mUnbinder;
	private int resultCode = RANGE_CODE;//结果code
	private Double balance = 0.0;//余额
	private Double money = 0.0;//金额


	/**
	 * Indexes of the selected rows as strings, filled by confirm_range and sent back as the
	 * listflag extra.
	 */
	private ArrayList<String> listflag = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_range);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		initView();
		adapter = new ProfitRangeAdapter(mContext);


	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mTopBar.setTitle("提现范围");
		setRefrshListener();
		lvRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Toggles one row and updates the shown total by that row's amount instead of summing
			// all rows again.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CheckBox iv = (CheckBox) view.findViewById(R.id.selected);
				TextView tvRowProfit = (TextView) view.findViewById(R.id.personal_profit);
				// The holder comes from the view tag, so rows must be built by ProfitRangeAdapter
				// with its ViewHolder set as the tag.
				hv = (ProfitRangeAdapter.ViewHolder) view.getTag();
				// Toggles the checkbox kept by the holder; the branch below then reads the
				// R.id.selected checkbox found in the same row.
				if (hv.cb_select.isChecked()) {
					hv.cb_select.setChecked(false);
				} else {
					hv.cb_select.setChecked(true);
				}
				if (iv.isChecked()) {
					// The list position is one ahead of the row's index in the map, so position -
					// 1 is the stored index: a click at position 3 marks row 2.
					ProfitRangeAdapter.isSelected.put(position - 1, true);

					// Dropping the last character of tvSum removes the suffix and leaves the
					// number, so "12.50元" gives 12.5.
					float sumtotal = Float.valueOf(tvSum.getText()
							.toString().trim()
							.substring(0, tvSum.getText().toString().trim().length() - 1));
					// With a zero total, the row amount becomes the new total outright. Otherwise
					// it is added: a total of 12.50 and a row of 2.25 gives 14.75, which
					// formatDecimal formats before the suffix is put back.
					if (sumtotal == 0) {
						Double profit = 0.0;
						String s = tvRowProfit.getText().toString().trim();
						String str = s.substring(0, s.length() - 1);
						profit += Double.valueOf(str);
						tvSum.setText(FormatTools.formatDecimal(String.valueOf(profit))+"元");
					} else {
						Double totalProfit = Double.valueOf(tvSum.getText()
								.toString().trim()
								.substring(0, tvSum.getText().toString().trim().length() - 1));
						Double rowProfit = Double.valueOf(tvRowProfit.getText()
								.toString().trim()
								.substring(0, tvRowProfit.getText().toString().trim().length() - 1));
						String sumprofit = String.valueOf(totalProfit + rowProfit);
						sumprofit = FormatTools.formatDecimal(sumprofit);
						tvSum.setText(sumprofit+"元");
					}
				} else {
					ProfitRangeAdapter.isSelected.put(position - 1, false);
					float sumtotal = Float.valueOf(tvSum.getText()
							.toString().trim()
							.substring(0, tvSum.getText().toString().trim().length() - 1));
					// Unchecking subtracts the row amount only while the shown total is above
					// zero; at zero the total stays as it is.
					if (sumtotal > 0) {
						Double totalProfit = Double.valueOf(tvSum.getText()
								.toString().trim()
								.substring(0, tvSum.getText().toString().trim().length() - 1));
						Double rowProfit = Double.valueOf(tvRowProfit.getText()
								.toString().trim()
								.substring(0, tvRowProfit.getText().toString().trim().length() - 1));
						Double num = totalProfit - rowProfit;
						String sumprofit1 = String.valueOf(num);
						sumprofit1 = FormatTools.formatDecimal(sumprofit1);
						tvSum.setText(sumprofit1+"元");

					}
				}
			}
		});

	}

	/**
	 * 手动选择全选或者全不选
	 */
	@OnClick(R.id.iv_select)
	public void iv_select() {
		if (ivSelectAll.isChecked()) {
			for (int i = 0; i < mList.size(); i++) {
				ProfitRangeAdapter.getIsSelected().put(i, true);
				// sum01 is the figure shown after select-all, and it adds every row's balance:
				// rows of 5.00 and 2.50 added to a zero sum01 show 7.5, formatted.
				sum = sum + Double.valueOf(mList.get(i).getBalance());
				sum01 = sum01 + Double.valueOf(mList.get(i).getBalance());
			}
			// Select-all sets checkNum to the full row count, whatever was selected before.
			checkNum = mList.size();
			dataChanged();
			tvSum.setText(FormatTools.formatDecimal(String.valueOf(sum01))+"元");
		} else {
			// Uncheck-all clears each row, and checkNum drops by one per selected row. Each index
			// needs an entry in the map, or the Boolean unboxing throws. The shown
			// total is always 0 afterwards.
			for (int i = 0; i < mList.size(); i++) {
				if (ProfitRangeAdapter.getIsSelected().get(i)) {
					ProfitRangeAdapter.getIsSelected().put(i, false);
					checkNum--;
				} else {
					ProfitRangeAdapter.getIsSelected().put(i, false);
				}
			}
			dataChanged();
			sum01 = 0.0;
			tvSum.setText(FormatTools.formatDecimal(sum01+"")+"元");
		}

	}


	/*确定后带着选中的agentNumber返回*/
	@OnClick(R.id.confirm_range)
	public void confirm_range() {
		Map<String, String> map = new HashMap<>();
		Intent backIntent = new Intent();
		// Each index of mList needs an entry in the selection map here too, or unboxing the null
		// throws.
		for (int i = 0; i < mList.size(); i++) {
			if (ProfitRangeAdapter.getIsSelected().get(i)) {
				// Rows sharing an agent number leave one map entry holding the later balance,
				// while balance and money still add every selected row.
				map.put(mList.get(i).getAgentNumber(), mList.get(i).getBalance());
				listflag.add(i + "");
				// balance and money are fields that start at 0.0 and are only added to, so on the
				// first confirm both equal the sum of the selected balances.
				balance = balance + Double.valueOf(mList.get(i).getBalance());
				money = money + Double.valueOf(mList.get(i).getBalance());

			}
		}

		SeralizableMap tmpmap = new SeralizableMap();
		Bundle bundle = new Bundle();
		// With nothing selected, finish runs without setResult, so the caller sees RESULT_CANCELED
		// and no extras.
		if (!map.isEmpty() && map != null) {
			tmpmap.setMap(map);
			bundle.putSerializable("orderinfo", tmpmap);
			bundle.putDouble("balance", balance);
			bundle.putDouble("money", money);
			backIntent.putExtras(bundle);
			backIntent.putStringArrayListExtra("listflag", listflag);
			// Returns with resultCode, which is RANGE_CODE (1) and not RESULT_OK, so the caller
			// must check for that value.
			setResult(resultCode, backIntent);
		}
		finish();
	}

	private void dataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume requests the current page again, which also refreshes the list after
		// returning from another screen.
		requestInfo(RANGE_CODE);
	}


	/**
	 * 网络获取提现服务方法 初始化获取提现（范围）设置
	 */
	private void requestInfo(int type) {
		if (type == RANGE_CODE) {
			String url = "pmsAgentInfoAction/drawingsScope.action";
			// Kept between requests: a pull has set the page to ask for.
			if (requestDTO == null) requestDTO = new ProfitRangeRequestDTO();
			// The agent number is read again for each request from the stored login_agentnum
			// value.
			requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));

			String jsondata = MyGson.toJson(requestDTO);
			Map<String, String> params = new HashMap<>();
			params.put("requestData", jsondata);
			new NetCotnent(mHandler, type, params).execute(url);

		}

	}

	/**
	 * 监听下拉刷新和加载更多
	 */
	private void setRefrshListener() {
		// BOTH enables pulling from the top and from the bottom.
		lvRange.setMode(PullToRefreshBase.Mode.BOTH);
		// Only one label set is configured, picked by whether the header is shown when this runs;
		// the other end's labels are not set here.
		if (lvRange.isHeaderShown()) {
			ILoadingLayout startLabels = lvRange.getLoadingLayoutProxy(true, false);
			startLabels.setRefreshingLabel("正在加载");
			startLabels.setReleaseLabel("放开刷新");
			startLabels.setPullLabel("下拉刷新");
		} else {
			ILoadingLayout endLabels = lvRange.getLoadingLayoutProxy(false, true);
			endLabels.setPullLabel("上拉加载");
			endLabels.setRefreshingLabel("正在加载");
			endLabels.setReleaseLabel("放开刷新");
		}
		// The last-updated label is stamped once, when the listener is set, not on each refresh.
		String label = DateUtils.formatDateTime(mContext,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		lvRange.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
		lvRange.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// requestDTO is created by the first requestInfo in onResume, and its page number
				// must parse as an integer. For page 3, a top pull asks for 2, a top pull on page
				// 1 stays at 1, and a bottom pull asks for 4.
				int pageNum = Integer.valueOf(requestDTO.getPageNum());
				// A pull from the top moves one page back, not before page 1, and a pull from the
				// bottom one page forward.
				if (refreshView.isHeaderShown()) {
					requestDTO.setPageNum(String.valueOf(Math.max(pageNum - 1, 1)));
				} else {
					requestDTO.setPageNum(String.valueOf(pageNum + 1));
				}
				requestInfo(RANGE_CODE);
			}
		});
	}

	/**
	 * 消息处理机制函数
	 */
	private Handler mHandler = new Handler() {
		// Besides the dialog and toast, a dismiss or text message also ends the pull-to-refresh
		// spinner so the list can be pulled again.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					lvRange.onRefreshComplete();
					break;
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					lvRange.onRefreshComplete();
					break;
				default:
					break;
			}

		}

	};


	@Override
	protected void onDestroy() {
		isFrist = true;
		super.onDestroy();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
	}


	/**
	 * 网络异步
	 *
	 */
	public class NetCotnent extends NetAsyncTask {

		private String result;
		private int mType = RANGE_CODE;
		private Map<String, String> mParams;

		public NetCotnent(Handler mHandler, int type,
						  Map<String, String> params) {
			super(mHandler);
			this.mParams = params;
			this.mType = type;
			this.setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}


		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// Keeps the raw reply for handleResult; "0" means some reply came back, "1" that none
			// did.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)) {
				ProfitRangeResponseDTO data = null;
				switch (mType) {
					case RANGE_CODE:
						data = MyGson.fromJson(mContext, result, ProfitRangeResponseDTO.class);
						if (data != null) {
							int retCode = data.getRetCode();
							// On a nonzero retCode, mList keeps the rows already shown. When data
							// is null, mList keeps its previous value, which is an empty list
							// before the first response.
							List<ProfitRangeInfoList> empty = new ArrayList<>();
							if (retCode == 0) {
								// Each successful page replaces mList and the adapter's rows
								// rather than appending, and the adapter is set on the list again
								// each time.
								mList = data.getList();
								adapter.setDatas(mList);
								lvRange.setAdapter(adapter);
							} else {
								adapter.addDatas(empty);
							}
						}
						isFrist = true;
						break;
				}
			}
		}
	}

}
