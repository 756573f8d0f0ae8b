/*
 * Lists the agent's orders in a pull-to-refresh list and lets each row act on its order: pay,
 * cancel, delete, confirm receipt or re-upload a voucher. requestInfo, doOrder and request each
 * build a "requestData" JSON string that carries agent_no and start a NetCotnent task tagged with
 * one of the type constants below. handleResult then switches on that tag to fill or empty the
 * list, open ScanPayActivity, or drop or close the affected order. The fields doOrder and
 * submit_Order remember which order a pending reply belongs to, and pay_style holds the method
 * chosen in the pay sheet. initData must run after ButterKnife.bind, because it configures the
 * bound list and refresh views.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.LineDownActivity;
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
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.CustomDialog;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderAllFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Request type codes. Each is passed to NetCotnent and switched on in handleResult to pick the
     * reply parser and the UI effect, so the values must stay distinct. DELETE_ORDER,
     * CONFIRM_ORDER and CANCLE_ORDER are also sent to the server as the "type" field by doOrder.
     */
    public static final int ALL_ORDER = 1;

    /**
     * Tags the payment request made by request(); its reply opens the scan-to-pay screen.
     */
    public static final int SUBMIT_CODE = 2;
    
    public static final int DELETE_ORDER=3;
    
    public static final int CONFIRM_ORDER=4;
    public static final int CANCLE_ORDER=5;

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View orderView;
    private Unbinder mUnbinder;
    /**
     * Shows the orders; its adapter is set in initData and set again on each non-empty list reply.
     */
    @BindView(R.id.common_listview_show)
    ListView commonListviewShow;
    /**
     * Pull-to-refresh container. Only its header listener is registered, and each list reply,
     * empty or not, ends both the header and footer refresh states.
     */
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;
    /**
     * Shown instead of the list when a successful list reply has no orders.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Created once in initData. setmDatas swaps the list it renders, so every reply handler calls
     * it after changing data.
     */
    private CommonAdapter<Order> adaper;
    private InitApplication initApp;
    /**
     * Current orders. Row click handlers read mDatas.get(position) at click time, so they see
     * whichever list the last reply installed.
     */
    private ArrayList<Order> mDatas = new ArrayList<>();
    /**
     * Order whose payment request is in flight; the SUBMIT_CODE reply reads its factAmount for the
     * pay screen.
     */
    private Order submit_Order;
    /**
     * Order last passed to doOrder(); the delete and confirm replies remove it, and the cancel
     * reply matches rows by its orderId. A second action started before the first reply arrives
     * overwrites it.
     */
    private Order doOrder;
    /**
     * Payment method sheet. A new one is built on each tap of a row's pay button, and its close
     * button dismisses whichever sheet this field holds.
     */
    private Dialog bottomDialog;
    /**
     * The payment type sent with the obligation request, where 1 and 2 are the two options
     * changeBg can set. It is a fragment field and is reset to 1 each time a new pay dialog opens,
     * together with the radio images of that dialog.
     */
    private int pay_style = 1;
    /**
     * These views belong to the pay sheet opened most recently. changeBg writes the rb_
     * backgrounds, so those three must be assigned before changeBg is first called.
     */
    private Button btn_next;
    FontTextView rb_weixin;
    FontTextView rb_zhifubao;
    FontTextView rb_yinlian;
    RelativeLayout rl_weixin;
    RelativeLayout rl_zhifubao;
    RelativeLayout rl_yinlian;
    RelativeLayout rl_linedown;
    FontTextView tv_delete;

    /**
     * Passed to every NetCotnent task. It is created when the fragment is constructed, so it runs
     * on that thread's Looper, and it handles only the three message ids below.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The getActivity() check skips the progress dialog once the fragment has no host
                // activity.
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:

                    // Dismisses without an activity check.
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        // arg1 is handed to showLongText unchanged.
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        orderView = inflater.inflate(R.layout.fragment_order_all, container, false);
        initApp = InitApplication.getInstance();
        // Must come before initData, which calls methods on commonListviewShow and
        // commonPullRefreshViewShow; those fields are null until bound.
        mUnbinder = ButterKnife.bind(this, orderView);
        initData();
        return orderView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on the bound views are null, so a reply arriving later only gets past the
        // first check in handleResult for non-list types.
        mUnbinder.unbind();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Only ALL_ORDER fills the url and params. Any other type would post an empty path with no
     * requestData.
     */
    private void requestInfo(final int type) {
        String url = "";

        Map<String, String> params = new HashMap<String, String>();

        if (ALL_ORDER == type) {//全部订单

            url = "pmsOrderMainAction/myOrder.action";
            Map<String, String> map = new HashMap<String, String>();
            // The agent number comes from BuildConfig.getSharedPreferences under the key
            // "agent_name" and is sent as agent_no in every request in this fragment.
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }
        // The type goes to the task so handleResult can parse the reply as an OrderDTO list.
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * Delete, confirm and cancel all use the confirmReceipt endpoint, and the server tells them
     * apart by the "type" field. doOrder is stored before the request is sent so that the reply
     * handler can find the order.
     */
    private void doOrder(int type, Order order) {
        doOrder = order;
        Map<String, String> params = new HashMap<String, String>();
        String url = "pmsOrderMainAction/confirmReceipt.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", order.getId());
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        // The int code becomes a string field. For example, CANCLE_ORDER sends "type":"5" together
        // with the order's id.
        map.put("type", type + "");
        String jsondata = MyGson.toJson(map);
        params.put("requestData", jsondata);

        new NetCotnent(mHandler, type, params).execute(url);
    }


    /**
     * One task per request: mParams is the form body that is posted, and mType selects the branch
     * in handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        /**
         * The default of 1 is always replaced by the constructor's type.
         */
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        /**
         * params[0] is the path given to execute() and is posted to POST_URL along with mParams.
         * The body is kept in result for handleResult, and the returned "0" or "1" only reports
         * whether a body arrived.
         */
        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null)
                return "0";
            else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body returns before any case runs. No list change and no toast
            // happen for that reply; a list reply only completes the refresh.
            if (mType == ALL_ORDER && commonPullRefreshViewShow == null)
                return;
            if (result == null || "".equals(result)) {
                if (mType == ALL_ORDER) {
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                }
                return;
            }
            switch (mType) {
                // Both refresh states are ended before parsing, so the pull indicator stops even
                // when the body cannot be parsed into a non-null OrderDTO.
                case ALL_ORDER:
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    commonPullRefreshViewShow.onFooterRefreshComplete();
                    OrderDTO orderDTO = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (null != orderDTO) {
                        // retCode 0 means success. Any other code shows retMessage and leaves the
                        // current list and views as they were.
                        if (orderDTO.getRetCode() == 0) {
                            if (null != orderDTO.getOrderMain() && orderDTO.getOrderMain().size() > 0) {
                                // The server list replaces mDatas outright, and the adapter is set
                                // on the ListView again so the new list is drawn.
                                mDatas = (ArrayList<Order>) orderDTO.getOrderMain();
                                adaper.setmDatas(mDatas);
                                commonListviewShow.setAdapter(adaper);
                                commonListviewShow.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);
                            } else {
                                // A success reply with a null or empty orderMain clears the rows
                                // and swaps the list for the rl_empty view.
                                mDatas.clear();
                                adaper.setmDatas(mDatas);
                                commonListviewShow.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AppToast.showLongText(getActivity(), orderDTO.getRetMessage());
                        }

                    }
                    break;

                // pay_style is read when the reply arrives, not when the request was sent. Values
                // 1 and 2 both open ScanPayActivity with the same extras and differ only in
                // business_name; any other value opens nothing.
                case SUBMIT_CODE:
                    EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
                    if (null != ensureOrderDTO) {
                        if (ensureOrderDTO.getRetCode() == 0) {
                            if (pay_style == 1) {
                                Intent intent = new Intent(getActivity(), ScanPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("business_name", "微信收款");
                                bundle.putInt("type", pay_style);
                                bundle.putString("codeUrl", ensureOrderDTO.getCodeUrl());
                                // The amount shown on the pay screen comes from the stored order,
                                // while codeUrl and orderNum come from the reply.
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
                // List.remove(Object) drops the first element that equals doOrder, so removal
                // depends on Order's equals. The deleted row then disappears after setmDatas.
                case DELETE_ORDER:
                    OrderDTO delete = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (null != delete) {
                        if (delete.getRetCode() == 0) {
                            mDatas.remove(doOrder);
                            adaper.setmDatas(mDatas);
                        } else {
                            AppToast.showLongText(getActivity(), delete.getRetMessage());
                        }
                    }
                    break;
                // A confirmed order is removed from the list in the same way as a deleted one,
                // rather than being re-rendered with a new status.
                case CONFIRM_ORDER:
                    OrderDTO confirm = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (null != confirm) {
                        if (confirm.getRetCode() == 0) {
                            mDatas.remove(doOrder);
                            adaper.setmDatas(mDatas);
                        } else {
                            AppToast.showLongText(getActivity(), confirm.getRetMessage());
                        }
                    }
                    break;
                // On success every order whose orderId equals the cancelled one gets status "5"
                // and is copied into a new list in the same order. For example, a row with status
                // "1" becomes status "5" and now renders as closed with a delete button. Because
                // the same Order objects are shared, mDatas sees the new status too.
                case CANCLE_ORDER:
                    OrderDTO cancle = MyGson.fromJson(getActivity(), result, OrderDTO.class);
                    if (null != cancle) {
                        if (cancle.getRetCode() == 0) {
                            ArrayList<Order> list = new ArrayList<>();
                            for (Order order : mDatas) {
                                if (order.getOrderId().equals(doOrder.getOrderId())) {
                                    order.setStatus("5");//取消订单 状态为 已关闭
                                }
                                list.add(order);
                            }
                            adaper.setmDatas(list);
                        } else {
                            AppToast.showLongText(getActivity(), cancle.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the row adapter over an empty list and configures the refresh view. Called from
     * onCreateView after binding; loading the orders is left to onFragmentVisibleChange and
     * onHeaderRefresh.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        adaper = new CommonAdapter<Order>(getActivity(), mDatas, R.layout.adapter_all_order) {
            @Override
            public void convert(ViewHolder helper, final Order item, final int position) {
                // Logs every bound row with tag "lun".
                AppLog.e("lun",item.toString());
                helper.setText(R.id.tv_order_num, item.getOrderId());
                helper.setText(R.id.tv_order_type, getStatus(Integer.parseInt(item.getStatus())));
                helper.setVivisble(R.id.tv_delete_order);
                // Tests whether the resource text contains the product name, not the other way
                // round, so any name that is a substring of that text matches. When neither
                // resource matches, the image background is cleared.
                if (getString(R.string.pos_name1).contains(item.getProductName())) {
                    ((ImageView) helper.getView(R.id.iv_pos_image)).setBackgroundResource(R.mipmap.pos_1);
                } else if (getString(R.string.pos_name2).contains(item.getProductName())) {
                    ((ImageView) helper.getView(R.id.iv_pos_image)).setBackgroundResource(R.mipmap.pos_2);
                } else {
                    ((ImageView) helper.getView(R.id.iv_pos_image)).setBackgroundResource(0);
                }
                helper.setText(R.id.tv_pos_name, item.getProductName());
                // Quantity followed by the unit character, e.g. 3 becomes "3台".
                helper.setText(R.id.tv_pos_num, item.getNum() + "台");
                // The tracking label is shown only when extends1 is not null; otherwise the text
                // is emptied. extends2 on the carrier line below works the same way.
                helper.setText(R.id.tv_trans_num, item.getExtends1() == null ? "" : "物流单号：" + item.getExtends1());
                // The total is factAmount run through FormatTools.formatDecimal, followed by a
                // fixed freight text of 0.00.
                helper.setText(R.id.tv_buy_num, "合计：¥" + FormatTools.formatDecimal(item.getFactAmount()) + "(含运费¥0.00)");
                helper.setText(R.id.tv_pos_sender, item.getExtends2() == null ? "" : "物流公司：" + item.getExtends2());
                // Status 1, awaiting payment: tv_delete_order becomes a cancel button behind a
                // confirm dialog, and tv_see_transport becomes the pay button that opens the
                // method sheet.
                if (Integer.parseInt(item.getStatus()) == 1) {//1：待付款
                    helper.setText(R.id.tv_delete_order, "取消订单");
                    helper.getView(R.id.tv_delete_order).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认取消订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is looked up again by position when OK is tapped,
                                    // and the CANCLE_ORDER reply marks it closed.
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
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.setText(R.id.tv_see_transport, "付款");
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setVisibility(View.VISIBLE);
                    // Opens a bottom sheet listing the payment methods; the chosen method is then
                    // sent by request(SUBMIT_CODE, ...).
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出选择支付方式 并 生成二维码
                            bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);

                            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_style, null);
                            btn_next = (Button) contentView.findViewById(R.id.btn_next);
                            rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
                            rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);
                            rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);
                            // Runs before any tap, so each new sheet starts with the first radio
                            // selected and pay_style reset to 1. It must follow the three rb_
                            // lookups above because changeBg writes to them.
                            changeBg(R.id.rl_weixin);
                            rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
                            rl_weixin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeBg(v.getId());
                                }
                            });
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
                            rl_linedown = (RelativeLayout) contentView.findViewById(R.id.rl_linedown);
                            // The rl_yinlian and rl_linedown rows are hidden, so the sheet offers
                            // only the two choices that set pay_style to 1 or 2.
                            rl_yinlian.setVisibility(View.GONE);
                            rl_linedown.setVisibility(View.GONE);
                            rl_yinlian.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            // The close control dismisses the sheet without changing pay_style.
                            tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomDialog.dismiss();
                                }
                            });

                            // Sends the payment request for the order captured when the row was
                            // bound, using whatever pay_style the sheet holds at tap time.
                            btn_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //进入扫码页面
                                    request(SUBMIT_CODE, item);
                                }
                            });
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


                            // getLayoutParams is non-null only after setContentView attaches the
                            // view, so the width change must come after this call. It stretches
                            // the sheet to the full screen width.
                            bottomDialog.setContentView(contentView);
                            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                            contentView.setLayoutParams(layoutParams);
                            // Gravity and the animation style make the dialog appear as a bottom
                            // sheet.
                            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            bottomDialog.show();
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 5) {//已关闭
                    helper.setText(R.id.tv_see_transport, "删除订单");
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认删除订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A successful DELETE_ORDER reply removes this order from the
                                    // list.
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

                } else if (Integer.parseInt(item.getStatus()) == 4) {//已完成
                    helper.setText(R.id.tv_see_transport, "删除订单");
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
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
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                } else if (Integer.parseInt(item.getStatus()) == 2) {//待发货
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
                } else if (Integer.parseInt(item.getStatus()) == 3) {//待收货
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
                    // INVISIBLE keeps the space of the logistics button, unlike GONE in the other
                    // branches.
                    helper.getView(R.id.tv_delete_order).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.showShortText(getActivity(), "查看物流");
                        }
                    });
                } else if (Integer.parseInt(item.getStatus()) == 6) {//待审核
                    helper.setText(R.id.tv_see_transport, "取消订单");
                    helper.getView(R.id.tv_see_transport).setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    btn.setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_see_transport).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
                            dialog.show();
                            TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                            TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                            TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
                            tvMessage.setText("确认取消订单吗？");
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_delete_order);
                } else if (Integer.parseInt(item.getStatus()) == 7) {//凭证已驳回
                    Button btn = (Button) helper.getView(R.id.tv_see_transport);
                    helper.getView(R.id.tv_see_transport).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_see_transport, "重新上传");
                    btn.setBackgroundResource(R.drawable.selector_item_press_red2_light_btn);

                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到线下转账页面
                            Intent intent = new Intent(getActivity(), LineDownActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("business_name", "线下转账");
                            bundle.putString("orderNum", item.getOrderId());
                            bundle.putString("url", item.getUrl());
                            bundle.putString("receiverMoney", item.getFactAmount());
                            bundle.putInt("from", 1);//来自订单页面
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                    helper.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                }

            }
        };
        // The adapter is attached while its list is still empty; rows appear only after a list
        // reply.
        commonListviewShow.setAdapter(adaper);
        // Pulling the header triggers onHeaderRefresh. The header is put into refreshing and ended
        // in the same call, and the footer refresh is switched off and hidden.
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        commonPullRefreshViewShow.headerRefreshing();
        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();

    }


    /**
     * Stores the order as submit_Order for the reply, then builds the obligation request. Only
     * SUBMIT_CODE fills the url and params.
     */
    private void request(int type, Order order) {
        submit_Order = order;
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (type == SUBMIT_CODE) {
            url = "pmsOrderMainAction/obligation.action";
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", order.getId());
            map.put("factAmount", order.getFactAmount());
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            // The current method is sent as text, e.g. pay_style 2 becomes "type":"2".
            map.put("type", pay_style + "");
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }
        new NetCotnent(mHandler, type, params).execute(url);
    }


    /**
     * Reloads the order list on every visibility change, whether isVisible is true or false.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        requestInfo(ALL_ORDER);
    }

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

    /**
     * Footer refresh only ends its state; there is no paging.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    /**
     * A pull on the header reloads the full list.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        //加载订单列表
        requestInfo(ALL_ORDER);
    }

    /**
     * Maps a status code to its display label, e.g. 5 to "已关闭". Codes outside 1 to 7 fall through
     * the switch and return "".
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
            case 6:
                statue = "待审核";
                break;
            case 7:
                statue = "凭证已驳回";
                break;
        }
        return statue;
    }

    /**
     * Records the chosen method in pay_style and marks only that row's radio as selected. Ids
     * other than the three listed change nothing, and rb_weixin, rb_zhifubao and rb_yinlian must
     * already be assigned.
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
        }
    }
}
