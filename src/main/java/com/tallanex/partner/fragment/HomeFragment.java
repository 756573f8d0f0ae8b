/*
 * Drives a home screen that shows profit figures, a machine count, an activation pie chart, a
 * promotional image and video, and a three-page pager of child chart fragments. onCreateView
 * inflates and binds the layout, builds the top bar and registers a badge-count broadcast
 * receiver. onViewCreated wires the tab clicks and, when the fragment is visible, fires two
 * network requests. Each request runs as a NetCotnent task keyed by HOME_CODE or VIDEO_CODE, and
 * its handleResult writes parsed data straight into the bound views and the pie chart. mHandler is
 * handed to those tasks as their UI handler; teardown unregisters the receiver in onDestroyView
 * and releases the bindings in onDestroy.
 */
package com.tallanex.partner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.BitmapUtils;
import com.tallanex.partner.R;
import com.tallanex.partner.activity.AssistActivity;
import com.tallanex.partner.activity.MessageListActivity;
import com.tallanex.partner.activity.ProfitDrawActivity;
import com.tallanex.partner.activity.ProfitDrawSetting;
import com.tallanex.partner.activity.ThawActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.HomeInfoDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.VideoListReponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.LPhone;
import com.tallanex.partner.widget.CustomViewPager;
import com.tallanex.partner.widget.TopBarView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

  private static final String TAG = HomeFragment.class.getSimpleName();

  @BindView(R.id.profit_sum) TextView tv_profit_today;
  @BindView(R.id.month_profit) TextView tv_month_profit;
  @BindView(R.id.sum_profit) TextView tv_sum_profit;
  @BindView(R.id.jiju_sum) TextView tv_jiju_sum;
  @BindView(R.id.iv_image) ImageView ivImage;
  @BindView(R.id.active_merchant_line) ImageView active_merchant_line;
  @BindView(R.id.new_merchant_line) ImageView new_merchant_line;
  @BindView(R.id.new_trade_line) ImageView new_trade_line;

  private Unbinder mUnbinder;
  private View rootView;
  private TopBarView mTopBar;
  private static final int HOME_CODE = 1;// 首页
  private static final int VIDEO_CODE = 2;// 视频列表
  /**
   * Reacts to three message codes taken from R.id values: it shows a long toast from arg1,
   * dismisses the shared progress dialog, or shows it. It is the uiHandler handed to every
   * NetCotnent. The toast and the dialog show are skipped once the fragment is detached, because
   * both need an activity.
   */
  private Handler mHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case R.id.ui_show_text:
              if (getActivity() == null) {
                return;
              }
              AppToast.showLongText(getActivity(), msg.arg1);
              break;
            case R.id.ui_dismiss_dialog:
              HProgress.dismiss();
              break;
            case R.id.ui_show_dialog:
              if (getActivity() != null) {
                HProgress.show(getActivity(), null);
              }
              break;
          }
        }
      };

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    setUserVisibleHint(true);
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // View binding and initView() both read rootView, so it is inflated first.
    rootView = inflater.inflate(R.layout.fragment_home, container, false);
    initApp = InitApplication.getInstance();
    // Binding fills the @BindView fields; mUnbinder is kept so onDestroy can release them again.
    mUnbinder = ButterKnife.bind(this, rootView);
    initView();
    // The receiver is registered on the host activity, so onDestroyView must unregister it. It
    // updates the message badge that initView created.
    myReceiver = new MyReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.tallanex.partner.myAction");
    getActivity().registerReceiver(myReceiver, filter);
    vp_curve = (CustomViewPager) rootView.findViewById(R.id.vp_curve);
    // The order of pages fixes the tab indices used in initData: 0 is new merchants, 1 is new
    // trades and 2 is the agent fragment.
    list_fragments = new ArrayList<Fragment>();
    fragment_newmer = new NewMerchant();
    list_fragments.add(fragment_newmer);
    newTradeFragment = new NewTradeFragment();
    list_fragments.add(newTradeFragment);
    fragment_active = new NewAgentFragment();
    list_fragments.add(fragment_active);
    // The child fragment manager keeps the pages nested under this fragment rather than under the
    // activity.
    vp_curve.setAdapter(new MyCruveFragmentAdapter(getChildFragmentManager()));
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initData relies on mTopBar and the tab views that initView found during onCreateView, so it
    // cannot run earlier.
    initData();
    vp_curve.setScanScroll(false);
    // The two requests are independent: each builds its own task and updates different views when
    // it returns. onFragmentFirstVisible sends the same pair.
    if (isFragmentVisible()) {
      requestInfo(HOME_CODE);
      requestInfo(VIDEO_CODE);
    }
  }

  /**
   * 只有第一次显示到用户前调用
   */
  @Override
  protected void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    requestInfo(HOME_CODE);
    requestInfo(VIDEO_CODE);
  }

  @Override
  protected void reuseView(boolean isReuse) {
    super.reuseView(isReuse);
  }

  /**
   * Wires the top bar's right icon to the profit-draw settings screen and each of the three tabs
   * to a pager page. Each tab click shows only its own underline and hides the other two, so after
   * any click exactly one underline is visible.
   */
  private void initData() {
    mTopBar.setActivity(getActivity());
    mTopBar.setTitle("考拉云管家");
    mTopBar.mIvRight.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            startActivity(new Intent(getActivity(), ProfitDrawSetting.class));
          }
        });

    tvNewMer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        vp_curve.setCurrentItem(0);
        new_merchant_line.setVisibility(View.VISIBLE);
        active_merchant_line.setVisibility(View.GONE);
        new_trade_line.setVisibility(View.GONE);
      }
    });
    tvActiveMer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        vp_curve.setCurrentItem(2);
        new_merchant_line.setVisibility(View.GONE);
        active_merchant_line.setVisibility(View.VISIBLE);
        new_trade_line.setVisibility(View.GONE);
      }
    });
    tvNewTrade.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        vp_curve.setCurrentItem(1);
        new_merchant_line.setVisibility(View.GONE);
        active_merchant_line.setVisibility(View.GONE);
        new_trade_line.setVisibility(View.VISIBLE);
      }
    });
  }


  /**
   * Replaces the contents of the top bar's back-button layout with a message icon and sends its
   * clicks to the message list. It attaches a BadgeView to that layout so MyReceiver can show
   * counts. It also fetches the top bar and tab views that initData uses later, then prepares the
   * chart and video views.
   */
  private void initView() {
    LinearLayout laLinearLayout = (LinearLayout) rootView.findViewById(R.id.top_back_btn);
    laLinearLayout.removeAllViews();
    laLinearLayout.setPadding(LPhone.dp2px(getActivity(), 10), 0,
        LPhone.dp2px(getActivity(), 10), 0);
    laLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
    ImageView imageView = new ImageView(getActivity());
    bv = new BadgeView(getActivity());
    bv.setTargetView(laLinearLayout);
    bv.setBadgeGravity(Gravity.RIGHT);
    bv.setBadgeMargin(0, LPhone.dp2px(getActivity(), 2), 0, 0);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    imageView.setLayoutParams(layoutParams);
    imageView.setImageResource(R.mipmap.msg45);
    laLinearLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getActivity(), MessageListActivity.class));
      }
    });
    laLinearLayout.addView(imageView);
    mTopBar = (TopBarView) rootView.findViewById(R.id.topbar);
    mTopBar.setRightVisible(true);
    mTopBar.mIvRight.setImageResource(R.mipmap.home_right);
    mTopBar.mIvRight.setPadding(0, 0, 20, 0);

    tvActiveMer = (TextView) rootView.findViewById(R.id.active_merchant);
    tvNewMer = (TextView) rootView.findViewById(R.id.new_merchant);
    tvNewTrade = (TextView) rootView.findViewById(R.id.new_trade);
    initChartView();
    initVideoView();
  }

  /**
   * 饼图********
   */
  private float activatedPercent;
  private float nonactivatedPercent;
  /**
   * These are the raw activated and non-activated strings from the home response. They appear in
   * the slice labels and are parsed into the percents above.
   */
  private String activated;
  private String nonactivated;

  private void initChartView() {
    mChart = (PieChart) rootView.findViewById(R.id.chart1);
  }

  /**
   * Configures a flat pie with no hole, a starting rotation of 90 degrees, values drawn as
   * percentages of the total and a hidden legend. It then animates the chart in over 1000 ms on
   * both axes.
   */
  private void showChart(PieChart pieChart, PieData pieData) {
    pieChart.setHoleColorTransparent(true);
    pieChart.setHoleRadius(0f);
    mChart.setDescription("");
    pieChart.setTransparentCircleRadius(0f);
    pieChart.setDrawCenterText(false);
    pieChart.setDrawHoleEnabled(false);
    pieChart.setRotationAngle(90);
    pieChart.setRotationEnabled(true);
    pieChart.setUsePercentValues(true);
    pieChart.setData(pieData);
    Legend mLegend = pieChart.getLegend();
    mLegend.setEnabled(false);
    mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
    mLegend.setXEntrySpace(7f);
    mLegend.setYEntrySpace(5f);
    pieChart.animateXY(1000, 1000);
  }

  /**
   * Builds two slices labelled with the raw strings. Each value is parsed by dropping the string's
   * last character, so "62.5%" becomes 62.5f and "37.5%" becomes 37.5f. Because
   * setUsePercentValues is on, the slices are drawn by their share of the sum, not by the raw
   * numbers.
   */
  private PieData getPieData(int count, float range) {
    ArrayList<String> xValues = new ArrayList<String>();
    xValues.add("已激活 " + activated);
    xValues.add("未激活 " + nonactivated);
    ArrayList<Entry> yValues = new ArrayList<Entry>();
    if (!TextUtils.isEmpty(activated)) {
      activatedPercent = Float.valueOf(activated.substring(0, activated.length() - 1));
      nonactivatedPercent = Float.valueOf(nonactivated.substring(0, nonactivated.length() - 1));
    }
    yValues.add(new Entry(activatedPercent, 0));
    yValues.add(new Entry(nonactivatedPercent, 1));
    PieDataSet pieDataSet = new PieDataSet(yValues, "Quarterly Revenue 2014");
    pieDataSet.setDrawValues(false);//设置Y值是否显示在饼图上
    pieDataSet.setSliceSpace(0f);
    ArrayList<Integer> colors = new ArrayList<Integer>();
    colors.add(Color.rgb(62, 150, 255));
    colors.add(Color.rgb(52, 226, 213));
    pieDataSet.setColors(colors);
    // Converts 5 dp to pixels: at 480 dpi this is 5 × 3 = 15 px of outward shift for a selected
    // slice.
    float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
    pieDataSet.setSelectionShift(px);
    PieData pieData = new PieData(xValues, pieDataSet);
    pieData.setValueTextSize(14f);
    return pieData;
  }

  //饼图结束******

  private JCVideoPlayer jcVideoPlayer;
  /**
   * 广播********
   */
  private BadgeView bv;
  private MyReceiver myReceiver;

  /**
   * Receives broadcasts with the action registered in onCreateView and sets the message badge from
   * the string extra "count". An empty or non-numeric count is ignored, and the badge keeps its
   * previous number.
   */
  class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String count = intent.getStringExtra("count");
      if (TextUtils.isEmpty(count)) {
        return;
      }
      try {
        bv.setBadgeCount(Integer.valueOf(count));
      } catch (NumberFormatException e) {
        return;
      }
    }
  }

  private InitApplication initApp;
  private PieChart mChart;
  private CustomViewPager vp_curve;
  private List<Fragment> list_fragments;
  private NewMerchant fragment_newmer;
  private NewTradeFragment newTradeFragment;
  private NewAgentFragment fragment_active;
  private TextView tvNewMer, tvActiveMer, tvNewTrade;

  /**
   * The player gets a fixed video and a fixed thumbnail here, independent of any network response.
   */
  private void initVideoView() {
    jcVideoPlayer = (JCVideoPlayer) rootView.findViewById(R.id.videoplayer);
    jcVideoPlayer.setUp("http://2449.vod.myqcloud.com/2449_22ca37a6ea9011e5acaaf51d105342e3.f20.mp4",
        "嫂子闭眼睛", true);
    BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
    bitmapUtils.display(jcVideoPlayer.ivThumb,
        "http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640");
  }

  @OnClick(R.id.profit_draw) public void profit_draw() {
    startActivity(new Intent(getActivity(), ProfitDrawActivity.class));
  }

  @OnClick(R.id.check_active) public void check_active() {
    startActivity(new Intent(getActivity(), ThawActivity.class));
  }

  /**
   * Runs one network request of a given type. The response body is kept in result so that
   * handleResult can parse it according to mType after the background step.
   */
  public class NetCotnent extends NetAsyncTask {
    private String result;
    private int mType = 1;
    private Map<String, String> mParams;

    public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
      super(uiHandler);
      mParams = params;
      mType = type;
      setDialogId(1);
    }

    @Override protected void handlePreExecute() {
    }

    /**
     * Posts to the common POST_URL with the action path given to execute(). The returned "1" or
     * "0" only marks whether a body came back; the body itself is read later from result.
     */
    @Override protected String handleNetworkProcess(String... uri) throws Exception {
      result =
          httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, uri[0],
              mParams);
      return result == null ? "1" : "0";
    }

    @Override protected void handleResult() {
      if (result == null || "".equals(result)) {
        return;
      }
      // Stops here once the fragment is detached or unbind has cleared the bound views, since the
      // text views would be null.
      if (getActivity() == null || tv_profit_today == null) {
        return;
      }
      switch (mType) {
        case HOME_CODE:
          // A retCode of 0 fills the profit fields and the machine count, stores the activation
          // strings and rebuilds the pie chart from them. Any other code shows retMessage as a
          // toast.
          HomeInfoDTO data = MyGson.fromJson(getActivity(), result, HomeInfoDTO.class);
          if (data != null) {
            int retCode = data.getRetCode();
            if (retCode == 0) {
              tv_profit_today.setText(data.getDay());
              tv_month_profit.setText(" " + data.getMonth());
              tv_sum_profit.setText(" " + data.getAccumulative());
              nonactivated = data.getNonactivated();
              activated = data.getActivated();
              tv_jiju_sum.setText(data.getMachinesGross() + "台");
              PieData mPieData = getPieData(2, 100);
              showChart(mChart, mPieData);
            } else {
              AppToast.showLongText(getActivity(), data.getRetMessage());
            }
          }
          break;
        case VIDEO_CODE:
          // Video responses reuse HomeInfoDTO and read its dynamic list. Each entry whose type is
          // "2" starts a new image load of its video URL into the same ivImage.
          HomeInfoDTO dataVideo = MyGson.fromJson(getActivity(), result, HomeInfoDTO.class);
          if (dataVideo != null) {
            int retCode = dataVideo.getRetCode();
            mList = new ArrayList<VideoListReponseDTO>();
            if (retCode == 0) {
              mList = dataVideo.getDynamic();
              if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                  if ("2".equals(mList.get(i).getType())) {
                    BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
                    bitmapUtils.display(ivImage, mList.get(i).getVideoUrl());
                  }
                }
              }
            }
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Serializes a HomeInfoDTO as JSON under the single form key requestData and runs a task for the
   * given action path. HOME_CODE sends the stored agent number and VIDEO_CODE sends type "1". Any
   * other type sends nothing.
   */
  private void requestInfo(int type) {
    if (type == HOME_CODE) {
      String url = "pmsAgentInfoAction/partnerPage.action";
      HomeInfoDTO requestDTO = new HomeInfoDTO();
      requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
      String jsondata = MyGson.toJson(requestDTO);
      Map<String, String> params = new HashMap<String, String>();
      params.put("requestData", jsondata);
      new NetCotnent(mHandler, type, params).execute(url);
    } else if (type == VIDEO_CODE) {
      String url = "pmsAppNoticeAction/dynamic.action";
      HomeInfoDTO requestDTO = new HomeInfoDTO();
      requestDTO.setType("1");
      String jsondata = MyGson.toJson(requestDTO);
      Map<String, String> params = new HashMap<String, String>();
      params.put("requestData", jsondata);
      new NetCotnent(mHandler, type, params).execute(url);
    }
  }

  /**
   * 视频列表
   */
  private List<VideoListReponseDTO> mList;

  @OnClick(R.id.iv_image) public void iv_image() {
    Intent intent = new Intent(getActivity(), AssistActivity.class);
    intent.putExtra("display", 7);
    startActivity(intent);
  }

  /**
   * Serves the pages from list_fragments. getCount matches the three fragments added in
   * onCreateView.
   */
  private class MyCruveFragmentAdapter extends FragmentPagerAdapter {

    public MyCruveFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return list_fragments.get(position);
    }

    @Override public int getCount() {
      return 3;
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Stops any playing video when the fragment pauses.
    JCVideoPlayer.releaseAllVideos();
  }

  @Override
  public void onDestroyView() {
    // Nulling the receiver prevents a second unregister, which would throw if this method ran
    // again.
    if (myReceiver != null && getActivity() != null) {
      getActivity().unregisterReceiver(myReceiver);
      myReceiver = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the bound view fields and click listeners that were set up in onCreateView.
    mUnbinder.unbind();
  }
}
