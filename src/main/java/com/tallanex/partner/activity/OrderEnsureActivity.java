/*
 * An order confirmation screen for ordering POS machines. On the first resume it posts a request
 * that returns products and a default merchant address. It keeps only products whose name is
 * contained in the passed-in POS name, and it shows the first one with a quantity from 10 to 100
 * and a total of price times quantity. An address picked in MyAddressActivity replaces the default
 * one. The pay button checks the address and opens a bottom dialog that sets posType. The dialog
 * then submits the order, and a successful reply opens ScanPayActivity. The displayed text views
 * also supply the values that get submitted, so the screen's contents are exactly what is sent.
 */
package com.tallanex.partner.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.Address;
import com.tallanex.partner.jsondto.EnsureOrderDTO;
import com.tallanex.partner.jsondto.MerChantAddress;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PosDTO;
import com.tallanex.partner.jsondto.Product;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEnsureActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;        //标题View

    @BindView(R.id.minus)
    FontTextView minus;

    @BindView(R.id.plus)
    FontTextView plus;

    @BindView(R.id.number)
    EditText number;
    //pos名字
    @BindView(R.id.tv_pos_name)
    TextView tv_pos_name;
    //pos数量
    @BindView(R.id.tv_pos_num)
    TextView tv_pos_num;
    //pos价格
    @BindView(R.id.tv_pos_privce)
    TextView tv_pos_privce;
    //总价
    @BindView(R.id.tvew_total_money_show)
    TextView tvew_total_money_show;

    @BindView(R.id.tv_receiver_name)
    TextView tv_receiver_name;  //收货人标签

    @BindView(R.id.tv_receiver_name_text)
    TextView tv_receiver_name_text;  //收货人姓名

    @BindView(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;

    @BindView(R.id.tv_address)
    TextView tv_address;            //收货地址

    /**
     * Kept as a field so that the handler and the toast calls can reach the activity; the handler
     * checks it for null before showing a dialog or a toast.
     */
    private Context mContext = this;
    /**
     * The request code is passed to NetCotnent as mType, and handleResult switches on it to decide
     * which reply branch parses the JSON.
     */
    public static final int POS_CODE = 1; //获取POS信息等请求码
    public static final int SUBMIT_CODE = 2; //提交信息请求码
    private static final String TAG = OrderEnsureActivity.class.getSimpleName();

    @BindView(R.id.iv_pos_image)
    ImageView iv_pos_image; //pos产品图片
    /**
     * Replaced by the server's product list on the first successful POS reply, then filtered in
     * place. Only index 0 is displayed and submitted. While it is empty, a submit request returns
     * without sending anything.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private PosDTO posDTO;//pos点

    @BindView(R.id.tv_address_show)
    TextView tv_address_show;  //请填写收货地址


    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info; //收货地址布局

    /**
     * Runs on the main thread. The three R.id codes show or hide the progress dialog or show a
     * toast. Code 100 comes from the plus and minus buttons and carries the new quantity in arg1.
     * The total is the price text parsed as an int times arg1; for example, price 99 and arg1 11
     * give 1089. The price text therefore has to be a plain integer for parseInt to succeed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null); //正在加载ing
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);//弹出Toast消息
                    }
                    break;

                case 100:
                    int num = msg.arg1;
                    tvew_total_money_show.setText(Integer.parseInt(tv_pos_privce.getText().toString().trim()) * num + "");
                    break;
                default:
                    break;

            }
        }

        ;
    };
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it, so the quantity field stays visible while the
        // soft keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_order_ensure);
        // Must run after setContentView, so that the @BindView fields find their views and the
        // @OnClick methods are wired up.
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);//将本Activity入栈
        mTopBar.setTitle("确认订单");

        // The starting intent must carry a bundle under "bundle" holding a serializable "pos".
        // Without it this line and the name comparisons below throw.
        Bundle bun = getIntent().getBundleExtra("bundle");
        posDTO = (PosDTO) bun.getSerializable("pos");

        // posName keeps its empty default unless the POS name exactly equals one of the two string
        // resources.
        if(posDTO.getName().equals(getString(R.string.pos_name1))){
            posName = getString(R.string.pos_name1);
        }else if (posDTO.getName().equals(getString(R.string.pos_name2))){
            posName = getString(R.string.pos_name2);
        }
    }

    private String posName = ""; //pos名字

    @Override
    protected void onResume() {
        super.onResume();

        // isFirstInto stays true until a POS reply succeeds. Each resume retries until then. After
        // that, coming back from the address picker does not reload the data and overwrite the
        // chosen address.
        if (isFirstInto) {
            request(POS_CODE);
        }
    }

    //选择收货地址后返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 100 counts as an address being chosen; any other result leaves the
        // current address unchanged. The request code is not checked.
        if (resultCode == 100) {
            Bundle b = data.getBundleExtra("bundle");
            Address address = (Address) b.getSerializable("data");
            initView(address);
        }

    }

    /**
     * When the city is empty, every receiver field is blanked, so checkSubmit will reject the
     * order until another address is picked.
     */
    private void initView(Address address) {
        tv_receiver_name_text.setText(address.getName());
        tv_receiver_phone.setText(address.getMobile());

        if (address.getCity() != null && !address.getCity().equals("")) {
            tv_address_show.setText("收货地址：");
            tv_receiver_name.setText("收货人：");
            tv_address.setText(address.getCity() + address.getAddress());
        } else {  //没有收货地址
            tv_address_show.setText("请填写收货地址");
            tv_receiver_name.setText("");
            tv_receiver_name_text.setText("");
            tv_receiver_phone.setText("");
            tv_address.setText("");
        }
    }

    /**
     * Payment type: changeBg sets it to 1 or 2, and payShow resets it to 1 each time the dialog
     * opens. It is sent as "type" and read again when the submit reply arrives.
     */
    private int posType = 1; //支付类型

    /**
     * Builds the relative action path and a single "requestData" parameter holding a JSON string.
     * For a submit, every field is read from the views on screen, so the server receives the
     * amount and quantity exactly as displayed.
     */
    private void request(int type) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        if (POS_CODE == type) { //得到POS信息
            url = "pmsOrderMainAction/machineApplication.action"; //路径

            Map<String, String> map = new HashMap<>();
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));  //商户号
            String jsondata = MyGson.toJson(map);  //转Json串
            params.put("requestData", jsondata);

        } else if (SUBMIT_CODE == type) { //确认订单

            // Returns before any task is created, so no progress dialog or message appears when no
            // product has been loaded.
            if (products == null || products.isEmpty()) {
                return;
            }
            Product product = products.get(0);
            url = "pmsOrderMainAction/submitOrder.action";

            Map<String, String> map = new HashMap<>();
            map.put("id", product.getId());
            map.put("agentNo", BuildConfig.getSharedPreferences("agent_name")); //商户号
            map.put("tgName", tv_receiver_name_text.getText().toString().trim());
            map.put("tgMobile", tv_receiver_phone.getText().toString().trim());
            map.put("tgAddress", tv_address.getText().toString().trim());
            map.put("factAmount", tvew_total_money_show.getText().toString().trim());
            map.put("num", number.getText().toString());
            map.put("deliveryMethod", "0");  //配送方式
            map.put("type", posType + ""); //1微信  2支付宝
            map.put("paymentMobile", BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(map);

            params.put("requestData", jsondata);
        }

        // The path becomes params[0] in handleNetworkProcess, which posts it against the base
        // POST_URL.
        NetCotnent netCotnent = new NetCotnent(mHandler, type, params);
        netCotnent.execute(url);
    }

    /**
     * The parameter is a Product despite its name. The plus, minus and text listeners are attached
     * only here, so quantity controls do nothing until the first POS reply delivers a product.
     */
    private void initData(Product posDTO) {

        // Picks the image by checking whether each string resource contains the product name; if
        // neither contains it, the image is left unchanged.
        if (getApplication().getApplicationContext().getString(R.string.pos_name1).contains(posDTO.getName())) {
            iv_pos_image.setBackgroundResource(R.mipmap.pos_1);
        } else if (getApplication().getApplicationContext().getString(R.string.pos_name2).contains(posDTO.getName())) {
            iv_pos_image.setBackgroundResource(R.mipmap.pos_2);
        }

        plus.setOnClickListener(new View.OnClickListener() { //增加

            @Override
            public void onClick(View v) {
                // The field must hold digits here, because parseInt throws on empty or non-numeric
                // text. The increment takes effect only while the result stays at or below 100; at
                // 100, a tap leaves 100.
                int num = Integer.parseInt(number.getText().toString().trim());
                if (++num <= 100) {
                    // Setting the text also fires the TextWatcher, which recalculates the total;
                    // the handler message then recalculates it again with the same quantity.
                    number.setText(num + "");
                    Message msg = new Message();
                    msg.arg1 = num;
                    msg.what = 100;
                    mHandler.sendMessage(msg);
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {  //减少

            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(number.getText().toString().trim());
                // The floor is 10; at 10, the decrement to 9 fails the check and nothing changes.
                if (--num >= 10) {
                    Message msg = new Message();
                    msg.arg1 = num;
                    msg.what = 100;
                    mHandler.sendMessage(msg);
                    number.setText(num + "");
                }

            }
        });
        number.clearFocus();
        // Tracks the text before and during each change, so that the total is recomputed only when
        // the text really changed. Typed values are not clamped here; an empty field counts as 0
        // and gives a total of 0, and clamping to the minimum happens only in payShow.
        number.addTextChangedListener(new TextWatcher() {
            boolean isChanged = false;
            String beforeText = "";
            String onText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { //当文本改变时
                onText = s.toString();

                if (onText.equals(beforeText))
                    isChanged = false;
                else
                    isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  //当文本改变前
                beforeText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {  // 当文本改变后

                if (isChanged) {

                    int num = 0;
                    if (number.getText().toString().trim() != null
                            && !number.getText().toString().trim().equals("")) {
                        num = Integer.parseInt(number.getText().toString().trim());
                    }
                    Log.d("tgh", num + "");

                    if (num <= 10) {
                        tvew_total_money_show.setText(Integer.valueOf(tv_pos_privce.getText().toString().trim()) * num + "");
                    } else {
                        tvew_total_money_show.setText(Integer.valueOf(tv_pos_privce.getText().toString().trim()) * num + "");
                    }

                }
            }
        });


        // The price must be set before the quantity: setting the quantity fires afterTextChanged,
        // which reads the price text to compute the initial total of price times 10.
        tv_pos_name.setText(posDTO.getName());
        tv_pos_num.setText("10台起订");
        tv_pos_privce.setText(posDTO.getPrice());
        number.setText(10 + "");

    }

    /**
     * Opens the address list with request code 100; the chosen address comes back through
     * onActivityResult.
     */
    @OnClick(R.id.rl_address_info) // 收获地址
    void setAddress() {
        Intent i = new Intent(this, MyAddressActivity.class);
        startActivityForResult(i, 100);
    }

    @OnClick(R.id.btn_next) //支付
    void payShow() {

        // An empty quantity or one below 10 is reset to "10", which fires the watcher and
        // recomputes the total. Values above 100 typed by hand are not reduced.
        String numText = number.getText().toString();
        if (numText.trim().equals("") || Integer.parseInt(numText) < 10) {
            number.setText("10");
        }
        if (checkSubmit()) { //非空验证

            // A new dialog and a new set of row views are created on every tap, and the fields
            // below are rebound to them.
            bottomDialog = new Dialog(this, R.style.BottomDialog);
            posType = 1;
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_style, null);

            // This button belongs to the dialog and has its own listener. The activity's layout
            // button with the same id is the one wired to payShow through @OnClick.
            btn_next = (Button) contentView.findViewById(R.id.btn_next);
            rb_weixin = (FontTextView) contentView.findViewById(R.id.rb_weixin);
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
            rb_zhifubao = (FontTextView) contentView.findViewById(R.id.rb_zhifubao);
            rb_yinlian = (FontTextView) contentView.findViewById(R.id.rb_yinlian);

            tv_delete = (FontTextView) contentView.findViewById(R.id.tv_delete);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });


            // Submits with the current posType. The dialog stays open while the request runs and
            // after the reply.
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //提交订单
                    request(SUBMIT_CODE);
                }
            });

            bottomDialog.setContentView(contentView);
            // Read after setContentView, because the view was inflated with a null parent and only
            // gets layout params once the dialog adds it. The width is then stretched to the full
            // screen width.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();

        }

    }

    /**
     * Passes only when the receiver name, phone and address texts are all non-blank after
     * trimming; otherwise it shows a toast and returns false.
     */
    private boolean checkSubmit() {

        String receiveName = tv_receiver_name_text.getText().toString().trim();
        String receivePhone = tv_receiver_phone.getText().toString().trim();
        String address = tv_address.getText().toString().trim();
        //做空验证
        boolean flag = true;
        if (receiveName == null || receiveName.equals("")
                || receivePhone == null || receivePhone.equals("")
                || address == null || address.equals("")) {

            AppToast.showLongText(this, "请完善收货地址！");
            flag = false;
        }

        return flag;
    }

    private Dialog bottomDialog;
    FontTextView rb_weixin, rb_zhifubao, rb_yinlian;
    RelativeLayout rl_weixin, rl_zhifubao, rl_yinlian;
    FontTextView tv_delete;

    /**
     * Acts as a radio group: the tapped row's icon becomes selected and the others unselected. The
     * first two rows also set posType to 1 or 2.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.rl_weixin:
                posType = 1;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_zhifubao:
                posType = 2;
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_select);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
                break;
            case R.id.rl_yinlian:
                rb_weixin.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_zhifubao.setBackgroundResource(R.mipmap.icon_radio_unselect);
                rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
                break;
            default:
                break;
        }
    }

    /**
     * 网络连接回调
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Written by the background step and read later by handleResult; the status string
         * returned to the base class only reports whether it is null.
         */
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "0" for any non-null response body and "1" for null; the success of the
            // request itself is decided later, from retCode.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case POS_CODE:  //得到POS信息
                        // A retCode of 0 means success; any other code shows the server's
                        // retMessage. A null parse result is ignored silently.
                        EnsureOrderDTO ensureOrderDTO = MyGson.fromJson(OrderEnsureActivity.this, result, EnsureOrderDTO.class);
                        if (ensureOrderDTO != null) {
                            if (ensureOrderDTO.getRetCode() == 0) { // 成功
                                isFirstInto = false;  //之后不再重新请求POS信息
                                List<MerChantAddress> merChantAddresses = ensureOrderDTO.getMerchantAddress(); //得到默认收货地址
                                products = (ArrayList<Product>) ensureOrderDTO.getProduct();// POS信息


                                if (products != null && products.size() > 0) {
                                    // Iterates from the end so that removing an item does not
                                    // shift the indexes of items still to be checked. A product is
                                    // kept when its name is contained in the POS name; for
                                    // example, a POS named "AB" keeps products "A" and "AB" and
                                    // drops "C".
                                    for (int i = products.size() - 1; i >= 0; i--) {

                                        if (!posDTO.getName().contains(products.get(i).getName())) {
                                            products.remove(i);
                                        }
                                    }
                                    if (!products.isEmpty()) {
                                        initData(products.get(0));
                                    }
                                }

                                // Reads the same list as merChantAddresses and uses only its first
                                // entry. An empty city, or no entry at all, blanks the receiver
                                // fields exactly as initView does.
                                if (ensureOrderDTO.getMerchantAddress() != null && ensureOrderDTO.getMerchantAddress().size() > 0) {
                                    tv_receiver_name_text.setText(merChantAddresses.get(0).getName());
                                    tv_receiver_phone.setText(merChantAddresses.get(0).getMobile());
                                    if (merChantAddresses.get(0).getCity() != null && !merChantAddresses.get(0).getCity().equals("")) {
                                        tv_address_show.setText("收货地址：");
                                        tv_address.setText(merChantAddresses.get(0).getCity() + merChantAddresses.get(0).getAddress());
                                        tv_receiver_name.setText("收货人：");
                                    } else {
                                        tv_address_show.setText("请填写收货地址");
                                        tv_receiver_name.setText("");
                                        tv_receiver_name_text.setText("");
                                        tv_receiver_phone.setText("");
                                        tv_address.setText("");
                                        tv_receiver_name.setText("");
                                    }
                                } else {
                                    tv_address_show.setText("请填写收货地址");
                                    tv_receiver_name.setText("");
                                    tv_receiver_name_text.setText("");
                                    tv_receiver_phone.setText("");
                                    tv_address.setText("");
                                    tv_receiver_name.setText("");
                                }
                            } else {
                                AppToast.showLongText(OrderEnsureActivity.this, ensureOrderDTO.getRetMessage()); //弹出错误信息
                            }
                        }
                        break;
                    case SUBMIT_CODE: //提交订单
                        EnsureOrderDTO ensureOrderDTO1 = MyGson.fromJson(OrderEnsureActivity.this, result, EnsureOrderDTO.class);
                        if (ensureOrderDTO1 != null) {
                            if (ensureOrderDTO1.getRetCode() == 0) { //上传成功
                                // Both payment types open ScanPayActivity with the same bundle
                                // keys and differ only in the label and type. The amount passed is
                                // the total shown on screen, not a value from the reply.
                                if (posType == 1) { //微信
                                    Intent intent = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "微信收款");
                                    bundle.putInt("type", posType);
                                    bundle.putString("codeUrl", ensureOrderDTO1.getCodeUrl());
                                    bundle.putString("mPayMoney", tvew_total_money_show.getText().toString().trim());
                                    bundle.putString("orderNum", ensureOrderDTO1.getOrderNum());

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (posType == 2) { // 支付宝
                                    Intent intent = new Intent(OrderEnsureActivity.this, ScanPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("business_name", "支付宝收款");
                                    bundle.putInt("type", posType);
                                    bundle.putString("codeUrl", ensureOrderDTO1.getCodeUrl());
                                    bundle.putString("mPayMoney", tvew_total_money_show.getText().toString().trim());
                                    bundle.putString("orderNum", ensureOrderDTO1.getOrderNum());

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (posType == 0) {
                                    AppToast.makeToast(mContext, "请选择支付方式 ");
                                }
                            } else { //失败
                                AppToast.showLongText(OrderEnsureActivity.this, ensureOrderDTO1.getRetMessage()); //弹出错误信息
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
     * A boxed Boolean that starts true and is unboxed in onResume; it is set to false only by a
     * successful POS reply.
     */
    private Boolean isFirstInto = true;

}
