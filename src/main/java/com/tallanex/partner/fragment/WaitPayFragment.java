/*
 * Shows a pull-to-refresh list of the agent's orders fetched with type 1 (pending payment), and
 * lets the user pay for, cancel, delete or confirm receipt of an order. requestInfo, request and
 * doOrder each wrap their fields as one JSON string under requestData and start a NetCotnent task
 * tagged with a request code. That task posts the body, and its handleResult switches on the code
 * to update mDatas and the adapter or to open ScanPayActivity. The adapter's convert picks each
 * row's buttons from the order's status, and the pay button opens a bottom dialog whose choice is
 * kept in pay_style. Data shared between a request and its response lives in fields (submit_Order,
 * doOrder, pay_style), so a response is read against the latest call's values. The list reloads on
 * every onFragmentVisibleChange call and on each header pull.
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

/**
 * @Description:待支付
 */
public class WaitPayFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Request codes passed to NetCotnent and switched on in handleResult. doOrder also sends
     * DELETE_ORDER, CONFIRM_ORDER and CANCLE_ORDER to the server as the "type" value, so changing
     * them changes the request body. WAIT_PAY is 11, which keeps it distinct from the other four
     * codes.
     */
    public static final int WAIT_PAY = 11;
    public static final int SUBMIT_CODE = 2;
    public static final int DELETE_ORDER = 3;
    public static final int CONFIRM_ORDER = 4;
    public static final int CANCLE_ORDER = 5;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the three annotated fields below from
     * it.
     */
    private View orderView;
    @BindView(R.id.common_listview_show)
    ListView commonListviewShow;
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Order passed to the latest request(SUBMIT_CODE, ...) call; handleResult reads its factAmount
     * for the ScanPayActivity extras.
     */
    private Order submit_Order;
    /**
     * Order of the latest doOrder call, removed from mDatas when a delete, confirm or cancel
     * response reports retCode 0.
     */
    private Order doOrder;
    /**
     * Created once in initData; later loads hand it new lists through setmDatas instead of
     * building a new adapter.
     */
    private CommonAdapter<Order> adaper;

    /**
     * List behind the adapter. A non-empty load replaces it with the server's list, and the
     * confirm handlers call mDatas.get(position) at click time, so they read from whichever list
     * is current when tapped.
     */
    private ArrayList<Order> mDatas = new ArrayList<Order>();
    private InitApplication initApp;
    /**
     * Payment-method dialog, rebuilt on every pay tap; btn_next and the rb_/rl_ fields below are
     * reassigned to point into the latest one, and changeBg updates them.
     */
    private Dialog bottomDialog;
    private Button btn_next;
    FontTextView rb_weixin;
    FontTextView tv_delete;
    FontTextView rb_zhifubao;
    RelativeLayout rl_weixin;
    RelativeLayout rl_zhifubao;
    FontTextView rb_yinlian;
    RelativeLayout rl_yinlian;
    /**
     * pay_style is reset to 1 each time the pay dialog opens, matching its default selection.
     * request() sends it as "type", and handleResult opens ScanPayActivity only for 1 or 2.
     */
    private int pay_style = 1;//1:微信 ，2 支付宝，3 银联
    /**
     * Handed to every NetCotnent. It shows or hides the progress dialog, or toasts the int carried
     * in arg1. getActivity() is checked first because a message can arrive after the fragment has
     * left its activity.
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
            }
        }
    };
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //用于请在Fragment onCreateView中, 将onCreateView转发到BaseFragment, 完成FragmentVisibility监控.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment's container adds the returned view itself.
        orderView = inflater.inflate(R.layout.fragment_order_waitpay, container, false);
        initApp = InitApplication.getInstance();
        // Binding must come before initData, which calls methods on commonListviewShow and
        // commonPullRefreshViewShow.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views back to null, which is what handleResult's null check on
        // commonPullRefreshViewShow catches for WAIT_PAY responses that arrive later.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The call does not look at isVisible, so the list is requested both when the fragment
        // becomes visible and when it is hidden.
        requestInfo(WAIT_PAY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 请求加载数据
     *
     * @param type
     */
    private void requestInfo(int type) {
        // Both callers pass WAIT_PAY, the only type that fills url and params here.
        String url = "";
        Map<String, String> params = new HashMap<String, String>();

        if (WAIT_PAY == type) {
            url = "pmsOrderMainAction/myOrder.action";

            Map<String, String> map = new HashMap<String, String>();
            // The body names the agent by the value stored under "agent_name" and asks for type
            // "1", pending payment according to the inline note.
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            map.put("type", "1");//1待付款
            // The map becomes one JSON object string, sent as the single form field requestData;
            // request and doOrder build their bodies the same way.
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * 删除订单或者确认收货
     *
     * @param type
     * @param order
     */
    private void doOrder(int type, Order order) {
        // Only one pending order action is remembered. A later call overwrites doOrder before an
        // earlier response is handled, and handleResult then removes whichever order was stored
        // last.
        doOrder = order;
        Map<String, String> params = new HashMap<String, String>();
        String url = "pmsOrderMainAction/confirmReceipt.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", order.getId());
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        // type + "" sends the request code itself as the server's type. For example, CANCLE_ORDER
        // sends "5" and DELETE_ORDER sends "3".
        map.put("type", type + "");//3删除 4已完成 5已关闭
        String jsondata = MyGson.toJson(map);
        params.put("requestData", jsondata);
        // The same code becomes the task's mType, so the response is handled in the matching case
        // of handleResult.
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * Maps a tapped row id to pay_style and shows the selected radio image on that row only; any
     * other id changes nothing. It relies on the pay dialog having already assigned rb_weixin,
     * rb_zhifubao and rb_yinlian, which happens before its rows can be tapped.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.rl_weixin:
                pay_style = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                pay_style = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                pay_style = 3;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
            default:
                break;

        }
    }

    private void initData() {
        // Replaces the list from the field initializer; this instance is the one the adapter
        // starts with.
        mDatas = new ArrayList<Order>();
        adaper = new CommonAdapter<Order>(getActivity(), mDatas, R.layout.adapter_all_order) {

            @Override
            public void convert(final ViewHolder helper, final Order item, final int position) {
                helper.setText(R.id.tv_order_num, item.getOrderId());
                // parseInt throws NumberFormatException for a null or non-numeric status, and the
                // same parse is repeated in each branch below. A code outside 1 to 5 gets an empty
                // label from getStatus.
                helper.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));//1待付款，2待发货，3待收货，4已完成,5已关闭
                // Because contains() is used, an empty product name matches pos_name1. A name
                // matching neither string clears the background.
                if (getString(R.string.pos_name1).contains(item.getProductName())) {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_1);
                } else if (getString(R.string.pos_name2).contains(item.getProductName())) {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(R.mipmap.pos_2);
                } else {
                    helper.getView(R.id.iv_pos_image).setBackgroundResource(0);
                }
                helper.setText(R.id.tv_pos_name, item.getProductName());
                // The count is shown with the unit character appended; for example, num 2 displays
                // "2台".
                helper.setText(R.id.tv_pos_num, item.getNum() + "台");
                // A null extends1 or extends2 leaves that logistics line blank instead of showing
                // the label followed by "null".
                helper.setText(R.id.tv_trans_num, item.getExtends1() == null ? "" : "物流单号：" + item.getExtends1());
                // Freight is always shown as ¥0.00, and the total is factAmount as received. For
                // example, "199.00" gives "合计：¥199.00(含运费¥0.00)".
                helper.setText(R.id.tv_buy_num, "合计：¥" + item.getFactAmount() + "(含运费¥0.00)");
                helper.setText(R.id.tv_pos_sender, item.getExtends2() == null ? "" : "物流公司：" + item.getExtends2());
                // Each status branch sets the text, visibility and listener of the two action
                // buttons. A status outside 1 to 5 matches no branch and leaves both buttons as
                // they were.
                if (Integer.parseInt(item.getStatus()) == 1) {
                    helper.setText(R.id.tv_delete_order, "取消订单");
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The confirm dialog is shown first and its views are looked up
                            // afterwards. OK sends the cancel request and closes the dialog;
                            // Cancel only closes it.
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView  tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView  tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView  tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认取消订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Looks up the order at this position when OK is tapped, not
                                    // the item bound when the row was drawn.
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
                    // tv_see_transport is cast to Button, so the row layout must declare it as a
                    // Button or a subclass, or this throws ClassCastException.
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.setText(R.id.tv_see_transport, "付款");
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog and content view are built on each tap, and the row and
                            // radio fields below are reassigned to views inside this one.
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
                                public void onClick(View view) {
                                    changeBg(view.getId());
                                }
                            });
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    changeBg(view.getId());
                                }
                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bottomDialog.dismiss();
                                }
                            });
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses item, the order bound when the row was drawn. request
                                    // records it in submit_Order and sends whatever pay_style
                                    // holds at the moment of the tap.
                                    request(SUBMIT_CODE, item);

                                }
                            });
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    changeBg(view.getId());
                                }
                            });
                            rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
                            rl_zhifubao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    changeBg(view.getId());
                                }
                            });
                            rl_yinlian = (RelativeLayout) contentView.findViewById(R.id.rl_yinlian);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            bottomDialog.setContentView(contentView);
                            // The params are read after setContentView has attached the view. The
                            // width is set to the screen width in pixels so the sheet spans the
                            // whole bottom edge.
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });

                } else if (Integer.parseInt(item.getStatus()) == 5) {
                    // Closed orders (status 5) turn the right button into a delete action behind a
                    // confirm dialog and hide the left button with GONE.
                    helper.setText(R.id.tv_see_transport, "删除订单");
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView  tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView  tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView  tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认删除订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same lookup-at-click behaviour as the cancel action: the
                                    // order at position in the current mDatas is deleted.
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
                    // Completed orders (status 4) put delete on the left button. The right button
                    // is made INVISIBLE, which keeps its space in the row, and gets a listener
                    // with no body.
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_delete_order, "删除订单");
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView  tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView  tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView  tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认删除订单吗？");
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
                    helper.getView(R.id.tv_see_transport).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.tv_see_transport, "查看物流");

                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } else if (Integer.parseInt(item.getStatus()) == 2) {
                    // Orders awaiting shipment (status 2) show only the right button in the filled
                    // red style; the left button is removed with GONE.
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_see_transport, "提醒发货");
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 3) {
                    // Orders awaiting receipt (status 3) send CONFIRM_ORDER as soon as the button
                    // is tapped, with no confirm dialog; the left button is made INVISIBLE.
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    helper.setText(R.id.tv_see_transport, "确认收货");
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
        // The adapter is attached while mDatas is still empty; rows appear only after a WAIT_PAY
        // response fills the list.
        commonListviewShow.setAdapter(adaper);
        // Only the header listener is registered, and footer refresh is turned off and hidden. The
        // two complete calls right after headerRefreshing() end the refreshing states set here.
        // Loading itself goes through onFragmentVisibleChange and onHeaderRefresh.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    /**
     * Only SUBMIT_CODE fills url and params. submit_Order is set before the task starts so
     * handleResult can read the amount when the response comes back.
     */
    private void request(int type, Order order) {
        submit_Order = order;
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (type == SUBMIT_CODE) {
            url = "pmsOrderMainAction/obligation.action";
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", order.getId());
            // The amount is sent as the order's own string, unchanged.
            map.put("factAmount", order.getFactAmount());
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            // The current pay_style as a string; for example, after tapping the zhifubao row this
            // sends "2".
            map.put("type", pay_style + "");//类型 1微信 2支付宝 3 银联
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }
        new NetCotnent(mHandler, type, params).execute(url);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void reuseView(boolean isReuse) {
        //存在复用当前View的情况.
        super.reuseView(isReuse);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The list is not paged, so this only ends the footer state and sends no request.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        requestInfo(WAIT_PAY);
    }

    /**
     * Maps status codes 1 to 5 to the labels shown in tv_order_type; any other code, such as 0 or
     * 6, returns "".
     */
    private String getStatus(int staCode) {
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
            default:
                break;
        }
        return statue;
    }


    /**
     * One task per request, holding the request code and form params. handleNetworkProcess does
     * the POST and keeps the raw response in result, and handleResult then parses it according to
     * mType.
     */
    public class NetCotnent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;
        /**
         * The default of 1 is always replaced by the constructor's type.
         */
        private int mType = 1;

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
            // Passes the base address constant, the action path given to execute(), and mParams,
            // which holds the requestData field.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            // Returns "0" when any response came back and "1" when result is null. An empty string
            // still counts as "0" here, while handleResult skips it.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty result skips every branch with no message; for WAIT_PAY the
            // header indicator is completed before that check, unless the view is already gone.
            if (mType == WAIT_PAY && commonPullRefreshViewShow == null)
                return;
            if (mType == WAIT_PAY) {
                commonPullRefreshViewShow.onHeaderRefreshComplete();
            }
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case WAIT_PAY:
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();

                        // MyGson.fromJson is given the activity along with the text. A null DTO
                        // leaves the list unchanged and shows no message.
                        OrderDTO myOrderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (myOrderDTO != null) {
                            if (myOrderDTO.getRetCode() == 0) {
                                if (myOrderDTO.getOrderMain() != null && myOrderDTO.getOrderMain().size() > 0) {
                                    // The server's list becomes mDatas itself, so later doOrder
                                    // removals act on this list and are then passed to setmDatas
                                    // again.
                                    mDatas = (ArrayList<Order>) myOrderDTO.getOrderMain();
                                    adaper.setmDatas(mDatas);
                                    commonListviewShow.setAdapter(adaper);
                                    commonListviewShow.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                } else {
                                    // A null or empty orderMain clears the current list and shows
                                    // rl_empty in place of the ListView.
                                    mDatas.clear();
                                    adaper.setmDatas(mDatas);
                                    commonListviewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A nonzero retCode keeps the list already on screen and only
                                // toasts the server's message.
                                AppToast.showLongText(getActivity(), myOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case SUBMIT_CODE:
                        EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            if (ensureOrderDTO.getRetCode() == 0) {
                                // pay_style is read here when the response arrives, not copied
                                // when the request was sent. The two launching branches differ
                                // only in business_name.
                                if (pay_style == 1) {
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                    // The amount comes from submit_Order, the order last passed to
                                    // request, while codeUrl and orderNum come from the response.
                                    bundle.putString("mPayMoney", submit_Order.getFactAmount());
                                    bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 2) {
                                    Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "支付宝收款");
                                    bundle.putInt("type", pay_style);
                                    bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                    bundle.putString("mPayMoney", submit_Order.getFactAmount());
                                    bundle.putString("orderNum", ensureOrderDTO.getOrderNum());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (pay_style == 0) {
                                    AppToast.makeToast(getActivity(), "请选择支付方式 ");
                                }
                            } else {
                                AppToast.showLongText(getActivity(), ensureOrderDTO.getRetMessage());
                            }
                        }
                        break;
                    case DELETE_ORDER:
                        OrderDTO orderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (orderDTO != null) {
                            if (orderDTO.getRetCode() == 0) {
                                // List.remove(Object) matches doOrder by equals. On success the
                                // row leaves the list without a reload, and an empty result does
                                // not switch to rl_empty here.
                                mDatas.remove(doOrder);
                                adaper.setmDatas(mDatas);
                            } else {
                                AppToast.showLongText(getActivity(), orderDTO.getRetMessage());
                            }
                        }
                        break;
                    case CONFIRM_ORDER:
                        OrderDTO confirmDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (confirmDTO != null) {
                            if (confirmDTO.getRetCode() == 0) {
                                // Handled exactly like a delete: on retCode 0 the confirmed order
                                // is taken out of mDatas and the adapter is given the list again.
                                mDatas.remove(doOrder);
                                adaper.setmDatas(mDatas);
                            } else {
                                AppToast.showLongText(getActivity(), confirmDTO.getRetMessage());
                            }
                        }
                        break;
                    case CANCLE_ORDER:
                        OrderDTO cancleDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                        if (cancleDTO != null) {
                            if (cancleDTO.getRetCode() == 0) {
                                // Same handling for a cancel: on success the order stored in
                                // doOrder is removed and the adapter refreshed, and otherwise the
                                // server message is toasted.
                                mDatas.remove(doOrder);
                                adaper.setmDatas(mDatas);
                            } else {
                                AppToast.showLongText(getActivity(), cancleDTO.getRetMessage());
                            }
                        }
                        break;

                }
            }
        }
    }

}
