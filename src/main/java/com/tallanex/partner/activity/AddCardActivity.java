/*
 * Collects a new bank card for the logged-in agent and posts it to the server. The card number
 * field is formatted as the user types. The bank name comes back from CardNameListActivity
 * together with a bank code, and the province and city ids and names arrive through the
 * SelectAreaInterface callbacks of an AreaDialog. save() checks the form in a fixed order; if
 * every check passes, it builds an AddBankCardRequestDTO, serialises it to JSON under the
 * requestData key and runs a NetCotnent task. On a zero return code the activity sets RESULT_OK
 * and finishes; otherwise it shows the server's message.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.AddBankCardRequestDTO;
import com.tallanex.partner.jsondto.AddBankCardResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.net.SelectAreaInterface;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.StringTools;
import com.tallanex.partner.widget.AreaDialog;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class AddCardActivity extends BaseActivity implements SelectAreaInterface {

    private Context mContext = this;
    private boolean isFirstInto = true;
    private boolean isShowToast = true;
    private static final String TAG = "AddCardActivity";
    /**
     * SAVE_CODE selects the save branch both in request() and in NetCotnent.handleResult.
     */
    private static final int SAVE_CODE = 0x01;  //保存
    //8 获取session
    private static final int SESSION_CODE = 0x02;
    //8 退出登录
    private static final int EXIT_CODE = 0x03;
    private static String session = "";
    /**
     * mcardNumOneStr and mBankNameStr are filled from the views in save(), and request() sends
     * these copies rather than reading those two views again.
     */
    private String mcardNumOneStr = "";
    private String mcardNumTwoStr = "";
    private String mBankNameStr = "";
    private String mCardNameStr = "";

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.tv_name)
    TextView mtv_name;

    @BindView(R.id.bank_name)
    TextView mbank_name;

    @BindView(R.id.realName)
    EditText etRealName;

    @BindView(R.id.cardNumOne)
    EditText mcardNumOne;

    @BindView(R.id.area_province)
    TextView marea_province;

    @BindView(R.id.area_city)
    TextView marea_city;

    @BindView(R.id.layout_area)
    RelativeLayout mlayout_area;

    @BindView(R.id.layout_cardname)
    RelativeLayout mlayout_cardname;

    @BindView(R.id.saveBtn)
    Button msaveBtn;

    /**
     * Created in a field initializer on the main thread, so its messages are handled there. Its
     * cases show a toast with arg1, show the progress dialog, or dismiss it. It is passed to each
     * NetCotnent as its UI handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    // The mContext checks skip the toast and the dialog when the context reference
                    // is null; the dismiss case needs no context.
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };
    /**
     * Province and city ids as decimal strings, set by the area dialog callbacks; both stay null
     * until an area is picked.
     */
    private String provinceId;
    private String cityId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_card);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle("新增银行卡");

        String agentName = BuildConfig.AGENT_NAME;
        mtv_name.setText(agentName);

        //D 格式化输入框中银行卡卡号输入框，自动在每隔4位后添加空格
        FormatTools.bankCardNumAddSpace(mcardNumOne);

    }

    @Override
    protected void onResume() {
        super.onResume();
        request(SESSION_CODE);

    }

    /**
     * 数据请求
     *
     * @param index 请求的索引
     */
    private void request(int index) {

        String url;
        Map<String, String> mParams;

        switch (index) {

            //D 保存
            case SAVE_CODE:
                url = "pmsAgentBindingcardInfoAction/insertBank.action";

                // 初始化请求参数
                mParams = new HashMap<String, String>();
                AddBankCardRequestDTO addBankCardRequestDTO = new AddBankCardRequestDTO();

                // The agent number comes from BuildConfig.getSharedPreferences with the key
                // login_agentnum, not from any field on this screen.
                addBankCardRequestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
                addBankCardRequestDTO.setHeadquartersName(mBankNameStr);
                addBankCardRequestDTO.setBankCardNumber(mcardNumOneStr);
                addBankCardRequestDTO.setCityId(cityId);
                // bankCode is set together with the bank name when the bank list returns. It stays
                // null until a bank has been picked there.
                addBankCardRequestDTO.setBankCode(bankCode);
                addBankCardRequestDTO.setProvinceId(provinceId);
                // The name is read from the view again at send time and trimmed, matching the
                // emptiness check in save().
                addBankCardRequestDTO.setName(etRealName.getText().toString().trim());


                String jsondata = MyGson.toJson(addBankCardRequestDTO);
                mParams.put("requestData", jsondata);

                // The URL path goes in as the task's first parameter and becomes params[0] in
                // handleNetworkProcess; the JSON travels in mParams.
                new NetCotnent(mHandler, index, mParams).execute(new String[]{url});
                break;
        }
    }

    @OnClick(R.id.saveBtn)
    public void save() {
        // Reads the label filled by onActivityResult; an empty label means no bank has been picked
        // yet.
        mBankNameStr = mbank_name.getText().toString();
        // The card text passes through StringTools.subString before any check, and that processed
        // value is what gets validated and sent.
        mcardNumOneStr = StringTools.subString(mcardNumOne.getText().toString());


        // Checks run in this order and stop at the first failure, each with its own message: empty
        // card number, failed card check, empty name, no city, card check on the processed number,
        // no bank name. The request is sent only when all of them pass.
        if (mcardNumOneStr.equals("")) {
            AppToast.showLongText(AddCardActivity.this, getString(R.string.inputCardOne));
        } else if (!FormatTools.checkBankCard(mcardNumOneStr)) {
            AppToast.showLongText(AddCardActivity.this, getString(R.string.error_cardnum));
        } else if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
            AppToast.makeToast(this,"请输入真实姓名");
        } else if (marea_city.getText().toString().equals("")) {
            AppToast.showLongText(AddCardActivity.this, getString(R.string.open_city));
        } else if (!FormatTools.checkBankCard(StringTools.subString(mcardNumOneStr))) {
            AppToast.showLongText(AddCardActivity.this, getString(R.string.error_cardnum));
        } else if (mbank_name.getText().toString().equals("")) {
            AppToast.showLongText(AddCardActivity.this, getString(R.string.select_bankname));
        } else {
            request(SAVE_CODE);
        }
    }


    @OnClick(R.id.layout_cardname)
    public void cardNameList(){
        Intent intent=new Intent(this,CardNameListActivity.class);
        // Request code 1 is the one onActivityResult matches to read the chosen bank name and
        // code.
        startActivityForResult(intent,1);

    }

    private AreaDialog dialog;

    @OnClick(R.id.layout_area)
    public void area() {
        // A new dialog is made on each tap, with this activity as the SelectAreaInterface that
        // receives the chosen province and city.
        dialog = new AreaDialog(this,R.style.mydialog,this);
        dialog.show();

    }

    private String bankCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as RESULT_CANCELED after a back press from the list,
        // leave the bank name and code unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    mbank_name.setText(data.getStringExtra("cardName"));
                    bankCode = data.getStringExtra("bankCode");
                    break;
            }
        }

    }

    @Override
    public void provinceValueListener(int value) {
        // Turned into a string so it can go straight into setProvinceId; for example 11 becomes
        // "11". cityValueListener does the same for the city.
        provinceId=value+"";
    }

    @Override
    public void cityValueListener(int value) {
        cityId = value+"";
    }

    @Override
    public void provinceTextValueListener(String value) {
            marea_province.setText(value);
    }

    @Override
    public void cityTextValueListener(String value) {
            marea_city.setText(value);
    }

    /**
     * 异步请求类
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * Starts at 1, which equals SAVE_CODE, and is overwritten by the constructor.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        /**
         * Raw response text, kept between the network step and handleResult.
         */
        private String result;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Any non-null response, including an empty one, yields "0", and null yields "1".
            // handleResult does not use this code; it checks result directly.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (null != result) {
                return "0";
            }

            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response ends here without any message to the user.
            if (result != null && !"".equals(result)) {

                switch (mType) {


                    case SAVE_CODE:

                        // If parsing returns null, nothing is shown; a toast appears only for a
                        // parsed response.
                        AddBankCardResponseDTO data = MyGson.fromJson(mContext, result, AddBankCardResponseDTO.class);
                        if (data != null) {
                            int code = data.getRetCode();
                            // A return code of 0 means success. setResult with RESULT_OK tells the
                            // screen that started this one for a result that a card was added, and
                            // finish then closes it.
                            if (code == 0) {
                                AppToast.showLongText(AddCardActivity.this, "添加成功");
                                Intent toIntent = new Intent();
                                setResult(RESULT_OK, toIntent);
                                finish();
                            } else {
                                AppToast.showLongText(mContext, data.getRetMessage());
                            }

                        }
                        break;
                    default:
                        break;

                }

            }
        }

    }
}
