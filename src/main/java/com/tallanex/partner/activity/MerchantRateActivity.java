/*
 * Shows a paged, searchable list of merchant rates and lets the user change one merchant's rate.
 * onResume loads page one the first time only. Search, pull-down and pull-up reload or extend the
 * list through requestInFo, and the reply's handleResult either replaces the adapter data or
 * appends to it. Tapping one of four rate buttons in a row starts a chain of calls. The row's
 * merchant id is extracted and requestRate fetches the choices for that rate type. The reply opens
 * RateDialog, and the chosen value goes to requestUpdateInFo together with the stored mercId and
 * rateType. Each request runs in a NetCotnent task, and its progress and error messages come back
 * through mHandler.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.MercRateAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CommonInfoListDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.RateDialog;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商户费率. <br/>
 */
public class MerchantRateActivity extends BaseActivity {


    @BindView(R.id.et_mer)
    EditText mEtMer;// 输入商户

    @BindView(R.id.topbar)
    TopBarView mTopBar;// topBar自定义控件

    @BindView(R.id.list_refresh_info)
    PullToRefreshListView mListRefresh;// 自定义下拉刷新控件

    private MercRateAdapter mMercRateAdapter;// 自定义Adapter

    /**
     * Request-type tags passed to NetCotnent; handleResult switches on them to decide how to parse
     * and apply the reply.
     */
    private static final int UPDATE_CODE = 1;// 请求接口

    private static final int ONE_CODE = 4;// 请求接口

    private static final int RATE_CODE = 5;// 请求接口

    private Activity mContext = this;

    /**
     * Makes onResume load the list only once, so coming back from another screen keeps the current
     * page and scroll.
     */
    private boolean isFistInto = true;

    /**
     * Digits (plus any '-', '+', '.') taken from the tapped row's name, then sent as merc_id when
     * the rate is updated.
     */
    private String mercId;// 商户id

    /**
     * Set when a rate button is tapped and read later in requestUpdateInFo, after the user has
     * picked from the dialog.
     */
    private String rateType;// 费率类型 通道/标准/微信/支付宝

    /** 解决ui线程 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    mListRefresh.onRefreshComplete();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    mListRefresh.onRefreshComplete();
                    break;
                case R.id.ui_update_ui:
                    mListRefresh.onRefreshComplete();
                    break;
            }

        }
    };

    /** 默认显示页码 */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merc_rate);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("商户费率");
        initData();

    }

    /**
     * Wires the row-button callback and the refresh listener; it must run after ButterKnife.bind
     * because it uses mListRefresh.
     */
    private void initData() {
        mMercRateAdapter = new MercRateAdapter(mContext);
        mMercRateAdapter.setChildClickListener(new MercRateAdapter.ChildClickListener() {
            @Override
            public void click(int childPos, int pos) {
                AppLog.i("test829", childPos + "--" + pos);
                String name = mMercRateAdapter.getItem(pos).getMNameNo();
                if (name != null) {
                    // Keeps only digits, '-', '+' and '.'. For example, a name "Shop A(12345)"
                    // yields "12345". If the name is null, the previous mercId stays.
                    mercId = name.replaceAll("[^-+.\\d]", "");
                }
                // childPos is the index of the tapped button inside the row (0–3). Any other value
                // does nothing, so no request is sent and rateType is unchanged.
                switch (childPos) {
                    case 0:
                        // 通道
                        requestRate("M015");
                        rateType = "M015";
                        break;
                    case 1:
                        // 标准
                        requestRate("S010");
                        rateType = "S010";
                        break;
                    case 2:
                        // 微信
                        requestRate("W016");
                        rateType = "W016";
                        break;
                    case 3:
                        // 支付宝
                        requestRate("Z017");
                        rateType = "Z017";
                        break;
                    default:
                        break;
                }

            }
        });
        setRefrshListener();
    }

    /**
     * Description: 弹出修改费率窗口. <br/>
     * 
     * @param list
     */
    private void toShowDialog(ArrayList<String> list) {
        // The dialog's selection callback is the only path into requestUpdateInFo.
        RateDialog dialog = new RateDialog(mContext, R.style.mydialog, new RateDialog.SelectInterface() {
            @Override
            public void slectRate(String rate) {
                requestUpdateInFo(rate);
            }
        });
        dialog.setArrayList(list);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFistInto) {
            requestInFo(ONE_CODE);
        }
        isFistInto = false;
    }

    /**
     * Description: 搜索. <br/>
     */
    @OnClick(R.id.btn_seach)
    void search() {
        // Both branches reset to page one and reload. The typed text itself is added as mercName
        // inside requestInFo.
        if (!TextUtils.isEmpty(mEtMer.getText().toString())) {
            pageNum = 1;
            requestInFo(ONE_CODE);
        } else {
            pageNum = 1;
            requestInFo(ONE_CODE);
        }
    }

    /**
     * Only ONE_CODE builds a request; other types are ignored. The body is a JSON map such as
     * {"pageNum":"2","pageSize":…} with "mercName" added only when the search box is not empty,
     * sent as the single form field "requestData". pageNum must already point at the page wanted.
     */
    private void requestInFo(int type) {
        if (type == ONE_CODE) {
            String url = "pmsAgentInfoAction/MerchantRateInfo.action";
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(mEtMer.getText().toString())) {
                map.put("mercName", mEtMer.getText().toString());
            }
            map.put("pageNum", String.valueOf(pageNum));
            map.put("pageSize", String.valueOf(BuildConfig.PAGE_SIZE));
            String jsondata = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(url);
        }

    }

    /**
     * Sends only the rate-type code (e.g. "M015"); the merchant id is not part of this request.
     * The reply is handled under RATE_CODE.
     */
    private void requestRate(String rate) {
        String url = "pmsAgentInfoAction/selectMerchantRate.action";
        Map<String, String> map = new HashMap<>();
        map.put("rate", rate);
        String jsondata = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);
        new NetCotnent(mHandler, RATE_CODE, params).execute(url);
    }

    /**
     * Combines the chosen rate with rateType and mercId stored from the earlier row tap.
     */
    private void requestUpdateInFo(String rate) {
        String url = "pmsAgentInfoAction/updateMerchantRate.action";
        Map<String, String> map = new HashMap<>();
        map.put("rate", rate);
        map.put("businessType", rateType);
        map.put("merc_id", mercId);
        String jsondata = MyGson.toJson(map);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);
        // The reply is tagged UPDATE_CODE, so it goes through the UPDATE_CODE branch of handleResult.
        new NetCotnent(mHandler, UPDATE_CODE, params).execute(url);
    }

    /**
     * 异步请求线程. <br/>
     */
    private class NetCotnent extends NetAsyncTask {
        /**
         * Holds one request's type, form parameters and raw reply. handleNetworkProcess fills
         * result and handleResult reads it.
         */
        private int mType = UPDATE_CODE;

        private String result;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mType = type;
            mParams = params;
            setDialogId(UPDATE_CODE);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);
            // Returns "0" when any reply arrived and "1" when none did; the parsed outcome is
            // decided only in handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply skips parsing. For a list request on a later page, the else
            // branch below undoes the page step.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case ONE_CODE:
                        CommonInfoListDTO oneDTO = MyGson.fromJson(mContext, result,
                                CommonInfoListDTO.class);
                        if (oneDTO != null) {
                            if (oneDTO.getRetCode() == 0) {
                                if (oneDTO.getResponseDate() != null && oneDTO.getResponseDate().size() > 0) {
                                    // Page one replaces the adapter's data and reattaches it.
                                    // Later pages append to the rows already shown.
                                    if (pageNum == 1) {
                                        mListRefresh.setVisibility(View.VISIBLE);
                                        mMercRateAdapter.setDatas(oneDTO.getResponseDate());
                                        mListRefresh.setAdapter(mMercRateAdapter);
                                    } else {
                                        mMercRateAdapter.addDatas(oneDTO.getResponseDate());
                                    }
                                } else {
                                    // Page one with no data hides the list view. A later empty page
                                    // keeps the list and steps pageNum back.
                                    if (pageNum == 1) {
                                        mListRefresh.setVisibility(View.GONE);
                                    } else {
                                        pageNum -= 1;
                                    }
                                    AppToast.makeToast(mContext, "暂无数据");
                                }
                            } else {
                                // A server error on a later page steps back too, so for example a
                                // failed page 3 leaves pageNum at 2 and the next pull-up asks for
                                // page 3 again.
                                if (pageNum > 1) {
                                    pageNum -= 1;
                                }
                                AppToast.showLongText(mContext, oneDTO.getRetMessage());
                            }
                        }
                        break;
                    case UPDATE_CODE:
                        CommonInfoListDTO update = MyGson.fromJson(mContext, result,
                                CommonInfoListDTO.class);
                        if (update != null) {
                            if (update.getRetCode() == 0) {
                                AppToast.showLongText(mContext, "修改费率");
                            } else {
                                AppToast.showLongText(mContext, update.getRetMessage());
                            }
                        }
                        break;
                    case RATE_CODE:
                        CommonInfoListDTO rate = MyGson.fromJson(mContext, result,
                                CommonInfoListDTO.class);
                        if (rate != null) {
                            if (rate.getRetCode() == 0) {
                                // The dialog opens only when the server returned at least one
                                // choice; an empty list does nothing.
                                if (rate.getRetData() != null && rate.getRetData().size() > 0) {
                                    toShowDialog(rate.getRetData());
                                }
                            } else {
                                AppToast.showLongText(mContext, rate.getRetMessage());
                            }
                        }
                        break;
                }
            } else if (mType == ONE_CODE && pageNum > 1) {
                pageNum -= 1;
            }
        }
    }

    /**
     * Description: 设置下拉刷新监听. <br/>
     */
    private void setRefrshListener() {
        // BOTH enables pull-down (reload) and pull-up (next page) on the same list.
        mListRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置下拉刷新文本
        // getLoadingLayoutProxy(true, false) selects only the header labels, and
        // getLoadingLayoutProxy(false, true) only the footer labels.
        ILoadingLayout startLabels = mListRefresh.getLoadingLayoutProxy(
                true, false);
        startLabels.setRefreshingLabel("正在加载");
        startLabels.setReleaseLabel("放开刷新");
        startLabels.setPullLabel("下拉刷新");
        ILoadingLayout endLabels = mListRefresh.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载");
        endLabels.setRefreshingLabel("正在加载");
        endLabels.setReleaseLabel("放开刷新");
        // The last-updated text is computed once here, when the listener is set up, not on each
        // refresh.
        String str = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mListRefresh.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + str);
        // 加载监听事件
        mListRefresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Posted only for pull-down. A pull-up's spinner is stopped by the handler
                        // branches that call onRefreshComplete.
                        Message message = new Message();
                        message.what = R.id.ui_update_ui;
                        // Pulling down reloads page one. The refresh animation ends with the
                        // reply, or at the latest after one second.
                        if (refreshView.isHeaderShown()) {
                            // 下拉刷新
                            pageNum = 1;
                            requestInFo(ONE_CODE);
                            mHandler.sendMessageDelayed(message, 1000);
                        } else {
                            // 上拉加载
                            pageNum += 1;
                            // pageNum is raised before the request. handleResult lowers it again
                            // if that page comes back empty or fails, so a pull-up on the last
                            // page does not skip ahead.
                            requestInFo(ONE_CODE);
                        }
                    }
                });

    }
}
