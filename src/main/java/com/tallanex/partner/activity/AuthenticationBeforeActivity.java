/*
 * Collects a merchant's identity, shop city, settlement bank card and optional email and credit
 * card, checks them on the client, and forwards them to TakePhotoActivity. The next button runs
 * next(), which validates in a fixed order and stops at the first failure with a toast. When every
 * check passes, checkCreditCardAndGoOn() opens the next screen at once. If a credit card number
 * was typed, it first posts that number to the server through NetCotnent and continues only on
 * return code 0. The bank name and code arrive through onActivityResult from CardNameListActivity,
 * and the province and city arrive through AreaDialog's SelectAreaInterface callbacks; toIntent()
 * reads these fields together with the edit texts.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.BaseResponseDTO;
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

/**
 * 提交商户认证
 */
public class AuthenticationBeforeActivity extends BaseActivity implements SelectAreaInterface {

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.usernameEdit)
    EditText mUsernameEdit;//姓名

    @BindView(R.id.merchantnameEdit)
    EditText mMerchantNameEdit;//商户名称

    @BindView(R.id.idCardEdit)
    TextView mIdCardEdit;

    @BindView(R.id.back_mess)
    TextView back_mess;

    @BindView(R.id.userIdCard)
    EditText mUserIdCardEdit;//身份证号

    @BindView(R.id.cardNum)
    EditText mCardNum;//结算卡卡号

    @BindView(R.id.bank_key)
    EditText mBankKey;//银行联行号

    @BindView(R.id.userMileEdt)
    EditText mUserMileEdt;//邮箱地址

    @BindView(R.id.area_province)
    TextView marea_province;//开店城市-省

    @BindView(R.id.area_city)
    TextView marea_city;//开店城市-市

    @BindView(R.id.layout_area)
    RelativeLayout mlayout_area;//弹出开店城市

    @BindView(R.id.layout_cardname)
    RelativeLayout mlayout_cardname;//弹出区

    @BindView(R.id.bank_name)
    TextView mbank_name;     //结算卡开户银行名称



    @BindView(R.id.credit_card)
    EditText mCredit_card;//信用卡卡号

    @BindView(R.id.search_lianhang)
    TextView tv_SearchLisnahng;

    @BindView(R.id.nextBtn)
    Button mNextBtn;//下一步

    /**
     * Kept so that the inner task and handler, which are not Contexts themselves, can show toasts
     * and dialogs through the activity.
     */
    private Context mContext = this;
    /**
     * Province and city ids stay null until the area dialog reports codes, and are then sent
     * unchanged as extras.
     */
    private String cityId;
    private String provinceId;
    /**
     * Rebuilt on every tap on the area row.
     */
    private AreaDialog dialog;
    /**
     * Set only from the bank list's result in onActivityResult; it is null if no bank was picked
     * there.
     */
    private String bankCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_next);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout; every @BindView field is null before this line.
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authentication_next));
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        tv_SearchLisnahng.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);//斜体

        //卡号每四位加空格
        FormatTools.bankCardNumAddSpace(mCardNum);
        // Formatting is attached to both card fields, so every later use of their text first
        // passes through StringTools.subString before it is checked or sent.
        FormatTools.bankCardNumAddSpace(mCredit_card);
        //审核未通过时，回显审核信息
        if(!("").equals(BuildConfig.BACK_MASSAGE) && (BuildConfig.BACK_MASSAGE != null)){
            back_mess.setVisibility(View.VISIBLE);
            back_mess.setText("审核未通过："+BuildConfig.BACK_MASSAGE);
        }else{
            back_mess.setVisibility(View.GONE);
        }
    }

    /**
     * 联行号查询
     */
    @OnClick(R.id.search_lianhang)
    public void lianhangNum(){
        // Started without a request code, so nothing is returned to this screen; the display extra
        // is 13.
        Intent intent = new Intent(AuthenticationBeforeActivity.this, AssistActivity.class);
        intent.putExtra("display", 13);
        startActivity(intent);
    }

    //点击提交信息进入下一步
    @OnClick(R.id.nextBtn)
    public void next() {
        //非空判断
        if (mUsernameEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.name));	//姓名不能为空
        } else if (mMerchantNameEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.merchantname));//商户名称不能为空
        } else if (mUserIdCardEdit.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.idcardnumber));//身份证号不能为空
        } else if (!FormatTools.checkIdCard(mUserIdCardEdit.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.check_id_card));//身份证格式有误
        } else if (marea_city.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.open_city));//开店城市不能为空
        } else if (mCardNum.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));//请输入银行卡号
        } else if (mMerchantNameEdit.getText().toString().length() < 7) {
            AppToast.makeToast(mContext, "商户名称至少7个字，请核对后重新输入");
        } else if (mbank_name.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));//选择开户行
        } else if (!FormatTools.checkBankCard(StringTools.subString(mCardNum.getText().toString()))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));//银行卡号有误
        }
        else {
            //邮箱不为空判断
            if (!mUserMileEdt.getText().toString().equals("")) {
                if (!FormatTools.checkEmail(mUserMileEdt.getText().toString())) {
                    AppToast.showLongText(this, getString(R.string.error_emil));
                } else {
                    checkCreditCardAndGoOn();
                }
            } else {
                checkCreditCardAndGoOn();
            }
        }
    }
    //信用卡为空时调用toIntent()
    public void checkCreditCardAndGoOn(){
        // A typed credit card number must be confirmed by the server before moving on; an empty
        // one skips the request entirely.
        if (!TextUtils.isEmpty(mCredit_card.getText().toString())) {
            request();
        }else{
            toIntent();
        }

    }
    //进入下一页
    private void toIntent() {
        // Extra keys are used exactly as spelled, such as "emil" and "bankkey"; any reader of this
        // intent must use the same strings.
        Intent intent = new Intent(AuthenticationBeforeActivity.this, TakePhotoActivity.class);
        intent.putExtra("name", mUsernameEdit.getText().toString());
        intent.putExtra("merc_name", mMerchantNameEdit.getText().toString());
        intent.putExtra("idtype", mIdCardEdit.getText().toString());
        intent.putExtra("idcard", mUserIdCardEdit.getText().toString());
        intent.putExtra("emil", mUserMileEdt.getText().toString());
        intent.putExtra("credit_card", StringTools.subString(mCredit_card.getText().toString()));
        // provinceId and cityId are null here if the area dialog never reported codes.
        intent.putExtra("pro", provinceId);
        intent.putExtra("city_id", cityId);
        intent.putExtra("bank_name", mbank_name.getText().toString());  // 开户银行名称
        intent.putExtra("bank_code", bankCode);//银行代码
        intent.putExtra("card_num", StringTools.subString(mCardNum.getText().toString()));//卡号
        // Only this value is trimmed; the card numbers go through StringTools.subString instead.
        intent.putExtra("bankkey", mBankKey.getText().toString().trim());//大额联行号
        startActivity(intent);
    }

    private void request() {
        // Relative path; NetCotnent.handleNetworkProcess combines it with
        // ActionOfUrl.JsonAction.POST_URL in the POST call.
        String url = "pmsMerchantInfoAction/validateXYKType.action";
        Map<String, String> requestDto = new HashMap<>();
        requestDto.put("creditCard", StringTools.subString(mCredit_card.getText().toString()));
        // The credit card number is sent as the JSON object {"creditCard": number}, carried in a
        // single form parameter named requestData.
        String jsonData = MyGson.toJson(requestDto);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsonData);
        // mHandler is handed to the task as its UI handler, and the server reply is handled in
        // NetCotnent.handleResult.
        new NetCotnent(mHandler, 0, params).execute(url);
    }

    //选择开户银行
    @OnClick(R.id.layout_cardname)
    public void cardNameList() {
        // Request code 1 is the value onActivityResult checks to recognise the bank list's reply.
        startActivityForResult(new Intent(this, CardNameListActivity.class), 1);
    }

    @OnClick(R.id.layout_area)
    public void area() {
        // Passing this as the listener makes the dialog report its choices through the four
        // SelectAreaInterface methods below.
        dialog = new AreaDialog(AuthenticationBeforeActivity.this, R.style.mydialog, this);
        dialog.show();
    }

    //得到返回的开户银行信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous bank name and code untouched, because
        // data is read only when the result is OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mbank_name.setText(data.getStringExtra("cardName"));//银行名称
                bankCode = data.getStringExtra("bankCode");//银行代码
            }
        }
    }

    @Override
    public void provinceValueListener(int provinceCode) {
        // Codes are stored as decimal strings, so 5 becomes "5", and are sent as the "pro" and
        // "city_id" extras.
        provinceId = provinceCode + "";
    }

    @Override
    public void cityValueListener(int cityCode) {
        cityId = cityCode + "";
    }

    @Override
    public void provinceTextValueListener(String provinceName) {
        // These text views only show names; next() checks that the city text is non-empty, not the
        // stored ids.
        marea_province.setText(provinceName);
    }

    @Override
    public void cityTextValueListener(String cityName) {
        marea_city.setText(cityName);
    }

    /**
     * Posts the credit card check and acts on the reply: it continues to the next screen on
     * success and shows the server's message otherwise.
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

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            // arg0[0] is the action path passed to execute(), and mParams carries the requestData
            // form field.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            // The returned "0" or "1" only reports whether any body came back; handleResult reads
            // the result field itself.
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // No body, an empty body or a body that MyGson does not turn into a DTO ends here,
            // with no message and no navigation.
            if (result != null && !"".equals(result)) {
                BaseResponseDTO resData = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                if (resData != null) {
                    int retcode = resData.getRetCode();
                    switch (retcode) {
                        // Return code 0 leads into toIntent(), just as an empty credit card field
                        // does. Any other code shows "信用卡号错误，" followed by the server's message.
                        case 0:
                            toIntent();
                            break;
                        default:
                            AppToast.showLongText(mContext, "信用卡号错误，" + resData.getRetMessage());
                            break;
                    }
                }
            }
        }
    }


    @SuppressWarnings("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // arg1 is an int, so it goes to the showLongText overload that takes a
                        // number rather than a string.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }

    };


}
