/*
 * Shows the agent's orders in a pull-to-refresh list and lets the user act on each order according
 * to its numeric status. Each network call goes through the inner NetCotnent task, which carries a
 * type constant; handleResult switches on that type to refresh the list, remove one order, or open
 * the scan-to-pay screen. The requests and handleResult share state through fields: doOrder and
 * submit_Order hold the order being acted on, and pay_style holds the chosen payment method.
 * mHandler shows the toasts and progress dialog that the task posts. The list reloads whenever
 * visibility changes and on every header pull.
 */
package com.tallanex.partner.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.ScanPayActivity;
import com.tallanex.partner.adapter.CommonAdapter;
import com.tallanex.partner.adapter.ViewHolder;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.EnsureOrderDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.Order;
import com.tallanex.partner.jsondto.OrderDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.CustomDialog;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WaitDeliverFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Built once in initData over mDatas. handleResult hands it each new or trimmed list through
     * setmDatas.
     */
    private CommonAdapter<Order> adaper;

    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;
    @BindView(R.id.common_listview_show)
    ListView commonListviewShow;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private View orderView;
    private InitApplication initApp;
    private Unbinder mUnbinder;
    /**
     * initData replaces this list, and a successful list load replaces it with the server's list.
     * The row click handlers and the removals in handleResult always read whichever list is
     * current.
     */
    private ArrayList<Order> mDatas = new ArrayList<Order>();

    /**
     * These dialog fields and the radio views below are looked up again each time the pay button
     * is tapped. changeBg therefore always restyles the views of the most recent payment dialog.
     */
    private Dialog bottomDialog;
    private Button btn_next;
    RelativeLayout rl_yinlian;
    RelativeLayout rl_zhifubao;
    RelativeLayout rl_weixin;
    FontTextView rb_yinlian;
    FontTextView rb_zhifubao;
    FontTextView rb_weixin;
    //支付方式， 1为微信支付，2位支付宝 3为银联支付 0为未选择支付
    private int pay_style = 1;
    FontTextView tv_delete;
    /**
     * Set by request so that handleResult can read the amount of the order being paid when the
     * response arrives.
     */
    private Order submit_Order;
    /**
     * Only one pending action is tracked. A second doOrder call before the first response replaces
     * it, and the first response then removes the later order.
     */
    private Order doOrder;
    /**
     * These values tell the network task's result apart in handleResult. DELETE_ORDER,
     * CONFIRM_ORDER and CANCLE_ORDER are also sent to the server as the "type" field.
     */
    public static final int WAIT_DELI = 111;
    public static final int SUBMIT_CODE = 2;
    public static final int DELETE_ORDER = 3;
    public static final int CONFIRM_ORDER = 4;
    public static final int CANCLE_ORDER = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        orderView = inflater.inflate(R.layout.fragment_order_waitsend, container, false);
        initApp = InitApplication.getInstance();
        // Binding must happen before initData, because initData dereferences the bound list,
        // refresh view and empty layout.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on every visibility change, both when the fragment shows and when it hides, so each
        // switch to this tab triggers a reload.
        requestInfo(WAIT_DELI);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    private void requestInfo(int type) {
        // Only WAIT_DELI fills in a URL and parameters. Any other type posts an empty action path
        // with no parameters.
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (WAIT_DELI == type) {//待发货
            url = "pmsOrderMainAction/myOrder.action";
            Map<String, String> map = new HashMap<String, String>();
            // The agent number is read from shared preferences under "agent_name", and the "type"
            // value is always "2" here.
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            map.put("type", "2");
            String jsondata = MyGson.toJson(map);
            // Every request in this class wraps its JSON object under the single form key
            // "requestData", e.g. requestData={"agent_no":"...","type":"2"}.
            params.put("requestData", jsondata);
        }
        // 向服务器请求数据
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * Sends a cancel, delete or confirm request for one order. The order field is set first so
     * handleResult can find the order.
     */
    private void doOrder(int type, Order order) {
        doOrder = order;
        Map<String, String> params = new HashMap<String, String>();
        String url = "pmsOrderMainAction/confirmReceipt.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", order.getId());
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        // The action constant goes out as text, so a cancel sends "type":"5" and a delete sends
        // "type":"3". All three actions use the same action path.
        map.put("type", type + "");
        String jsondata = MyGson.toJson(map);
        params.put("requestData", jsondata);
        // The same constant is passed to the task so that handleResult picks the matching branch.
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * 改变背景状态
     *
     * @param id
     */
    private void changeBg(int id) {
        // Maps the tapped row to a pay_style value and gives only that row the selected radio
        // icon, e.g. rl_zhifubao sets pay_style to 2. An id that matches no row changes nothing.
        switch (id) {
            case R.id.rl_weixin:
                pay_style = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                pay_style = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);

                break;
            case R.id.rl_zhifubao:
                pay_style = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initData() {
        // A fresh list is made here, and the adapter is created over that same list.
        mDatas = new ArrayList<Order>();
        adaper = new CommonAdapter<Order>(getActivity(), mDatas, R.layout.adapter_all_order) {
            @Override
            public void convert(ViewHolder helper, final Order item, final int position) {
                helper.setText(R.id.tv_order_num, item.getOrderId());
                // The status must be numeric text, otherwise parseInt throws. The same parsed
                // value chooses which action buttons the branches below set up.
                helper.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));
                // The product name must be a substring of the resource text, not the reverse. If
                // neither text matches, the image background is cleared.
                if (getString(R.string.pos_name1).contains(item.getProductName())) {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_1);
                } else if (getString(R.string.pos_name2).contains(item.getProductName())) {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_2);
                } else {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(0);
                }
                helper.setText(R.id.tv_pos_name, item.getProductName());
                helper.setText(R.id.tv_pos_num, item.getNum() + "台");
                // A missing tracking number or carrier gives an empty text instead of a prefixed
                // label.
                helper.setText(R.id.tv_trans_num, item.getExtends1() == null ? "" : "物流单号：" + item.getExtends1());
                helper.setText(R.id.tv_buy_num, "合计：¥" + item.getFactAmount() + "(含运费¥0.00)");
                helper.setText(R.id.tv_pos_sender, item.getExtends2() == null ? "" : "物流公司：" + item.getExtends2());
                // Status 1 gets a cancel link behind a confirmation dialog and a red pay button
                // that opens the payment-method sheet.
                if (Integer.parseInt(item.getStatus()) == 1) {
                    helper.setText(R.id.tv_delete_order, "取消订单");
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the dialog's OK button sends the request. Cancel just closes
                            // it.
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认取消订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is read from mDatas at click time by the row's
                                    // position, not taken from the bound item.
                                    doOrder(CANCLE_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }

                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    final Button btn = ((Button) helper.getView(R.id.tv_see_transport));
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.setText(R.id.tv_see_transport, "付款");
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new bottom sheet is built on every tap, and pay_style is reset to
                            // 1 so the choice starts from that value instead of the previous
                            // dialog's choice.
                            bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
                            pay_style = 1;
                            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);
                            btn_next = (Button) contentView.findViewById(R.id.btn_next);
                            rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            //银联支付暂不可选
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Submits the row's bound item with whatever pay_style is set
                                    // when the button is pressed. The sheet stays open here.
                                    request(SUBMIT_CODE, item);
                                }
                            });
                            // The rows are looked up and given listeners a second time.
                            // setOnClickListener replaces the earlier listener, so these are the
                            // ones that run.
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            bottomDialog.setContentView(contentView);
                            // The layout parameters are read after setContentView, and the width
                            // is forced to the full screen width in pixels.
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            // Anchoring the window at the bottom and applying the custom animation
                            // makes the dialog slide up as a sheet.
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 5) {
                    helper.setText(R.id.tv_see_transport, "删除订单");
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 4) {
                    // Status 4 puts the delete action on the left link and keeps the transport
                    // button's space while hiding it.
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delete_order, "删除订单");
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                            tv_message.setText("确认删除订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOrder(DELETE_ORDER, mDatas.get(position));
                                    dialog.dismiss();
                                }

                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // INVISIBLE, unlike GONE, keeps the button's space in the row layout, so the
                    // row's width stays the same.
                    helper.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_see_transport, "查看物流");
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    // Status 2 shows a red reminder button whose click does nothing.
                    final Button btn = ((Button) helper.getView(R.id.tv_see_transport));
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_see_transport, "提醒发货");
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // TODO onclik为空。
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) {
                    // Status 3 confirms receipt at once, with no confirmation dialog. The left
                    // link is styled but left invisible.
                    final Button btn = ((Button) helper.getView(R.id.tv_see_transport));
                    helper.setText(R.id.tv_see_transport, "确认收货");
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 调用确认收货接口
                            doOrder(CONFIRM_ORDER, mDatas.get(position));
                        }
                    });
                    helper.setText(R.id.tv_delete_order, "查看物流");
                    helper.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "查看物流");
                        }
                    });
                }
            }
        };
        // Attaches the adapter, registers only the header-pull listener, and disables and hides
        // the footer so the list never pages.
        commonListviewShow.setAdapter(adaper);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }


    /**
     * 请求支付
     *
     * @param type 请求类型
     */

    private void request(int type, Order order) {
        // Saved before sending because handleResult reads the amount from this field, not from the
        // response.
        submit_Order = order;
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (type == SUBMIT_CODE) {
            url = "pmsOrderMainAction/obligation.action";
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", order.getId());
            map.put("factAmount", order.getFactAmount());
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            // The currently selected method goes out as text, e.g. choosing rl_zhifubao sends
            // "type":"2". Any type other than SUBMIT_CODE posts an empty path with no parameters.
            map.put("type", pay_style + "");
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }
        // 向服务器请求数据
        new NetCotnent(mHandler, type, params).execute(url);
    }

    // HANDLER
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (null != getActivity()) {
                        // The activity check skips the toast once the fragment is detached,
                        // because there is no context to show it in. The text comes from msg.arg1
                        // as an int.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (null != getActivity()) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    // Dismissing needs no context, so it runs even after detach and never leaves
                    // the progress dialog on screen.
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer loading is disabled, so a footer pull only resets its indicator.
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull reloads the whole list. The indicator is completed in handleResult once
        // the response arrives.
        requestInfo(WAIT_DELI);
    }

    /**
     * 获取订单状态
     *
     * @param staCode 状态码
     * @return 对应的状态
     */
    private String getStatus(int staCode) {
        // Codes 1 to 5 map to their status labels. Any other code yields an empty string, so the
        // status view shows nothing.
        String statue = "";
        switch (staCode) {
            case 1:
                statue = "待付款";
                break;
            case 2:
                statue = "待发货";
                break;
            case 3:
                statue = "待收货";
                break;
            case 4:
                statue = "已完成";
                break;
            case 5:
                statue = "已关闭";
                break;
        }
        return statue;
    }

    /**
     * 网络通讯的异步类
     */
    public class NetCotnent extends NetAsyncTask {
        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            // The fields are set after super because the base task only receives the handler.
            // handleNetworkProcess and handleResult read these fields later.
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute, and it is posted with mParams to the
            // shared POST endpoint. The raw reply is kept in the result field for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (null != result) {
                // The returned code only reports whether any reply arrived: "0" when it did, "1"
                // when it did not. handleResult checks the result field itself.
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response is not parsed for any type. For WAIT_DELI the refresh
            // indicators are still completed, unless the view is already gone.
            if (mType == WAIT_DELI && commonPullRefreshViewShow == null)
                return;
            if (null != result && !"".equals(result)) {
                switch (mType) {
                    case SUBMIT_CODE://付款
                        // If parsing yields null, nothing is shown for this payment.
                        final EnsureOrderDTO dto = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                //相对应的页面
                                if (pay_style == 1) {
                                    // pay_style is read when the response arrives, not when the
                                    // request was sent. Values 1 and 2 open the scan-pay screen
                                    // with the matching label, the QR code URL and the order
                                    // number from the response.
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", dto.getCodeUrl());
                                    // The amount comes from submit_Order, the order most recently
                                    // passed to request, not from the response.
                                    bundle.putString("mPayMoney", submit_Order.getFactAmount());
                                    bundle.putString("orderNum", dto.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 2) {
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "支付宝收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", dto.getCodeUrl());
                                    bundle.putString("mPayMoney", submit_Order.getFactAmount());
                                    bundle.putString("orderNum", dto.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 0) {
                                    // A pay_style of 0 shows a prompt to choose a method. A value
                                    // of 3 matches no branch, so a successful response then does
                                    // nothing.
                                    AppToast.makeToast(getActivity(), "请选择支付方式 ");
                                    return;
                                }
                            } else {
                                // On a non-zero return code the server's message is shown and the
                                // sheet stays as it is.
                                AppToast.showLongText(getActivity(), dto.getRetMessage());
                            }
                        }
                        break;
                    case DELETE_ORDER://删除
                        // On success the order in doOrder is removed from the current list.
                        // ArrayList.remove uses equals, and only the first match goes.
                        OrderDTO dto1 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                //如果删除成功，则更新列表
                                mDatas.remove(doOrder);
                                // The shrunken list is handed back to the adapter so the removed
                                // row disappears.
                                adaper.setmDatas(mDatas);
                            } else {
                                // 删除失败
                                AppToast.showLongText(getActivity(), dto1.getRetMessage());
                            }
                        }
                        break;
                    case CONFIRM_ORDER://收货
                        OrderDTO dto2 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto2 != null) {
                            if (dto2.getRetCode() == 0) {
                                // A confirmed receipt removes the order from this list the same
                                // way a delete does.
                                mDatas.remove(doOrder);
                                adaper.setmDatas(mDatas);
                            } else {
                                AppToast.showLongText(getActivity(), dto2.getRetMessage());
                            }
                        }
                        break;
                    case CANCLE_ORDER://取消订单
                        OrderDTO dto3 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto3 != null) {
                            if (dto3.getRetCode() == 0) {
                                //如果取消成功，则更新列表
                                mDatas.remove(doOrder);
                                adaper.setmDatas(mDatas);
                            } else {
                                AppToast.showLongText(getActivity(), dto3.getRetMessage());
                            }
                        }
                        break;
                    case WAIT_DELI:
                        // The refresh indicators are completed before parsing, so they stop even
                        // if the response fails to parse.
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        OrderDTO dto4 = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (dto4 != null) {
                            if (dto4.getRetCode() == 0) {
                                if (dto4.getOrderMain() != null && dto4.getOrderMain().size() > 0) {
                                    // The server's list replaces mDatas, so later row clicks and
                                    // removals work on it. The adapter is set again so the list
                                    // view rebinds.
                                    mDatas = (ArrayList<Order>) dto4.getOrderMain();
                                    adaper.setmDatas(mDatas);
                                    commonListviewShow.setAdapter(adaper);
                                    commonListviewShow.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                } else {
                                    // A null or empty server list clears the rows and shows the
                                    // empty layout in place of the list.
                                    mDatas.clear();
                                    adaper.setmDatas(mDatas);
                                    commonListviewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On a non-zero return code the old rows stay and only the server
                                // message is shown.
                                AppToast.showLongText(getActivity(), dto4.getRetMessage());
                            }
                        }
                        break;
                }
            } else if (mType == WAIT_DELI) {
                // With no response body, only the refresh indicators are completed, and the old
                // rows stay on screen.
                commonPullRefreshViewShow.onHeaderRefreshComplete();
                commonPullRefreshViewShow.onFooterRefreshComplete();
            }
        }
    }
}
