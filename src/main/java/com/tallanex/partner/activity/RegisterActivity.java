/*
 * Registration screen for a merchant account: it fills two linked industry spinners from a
 * dictionary request, requests a verification code for the typed phone number, and submits phone,
 * password, industry code and verification code to register. Every network call goes through the
 * inner NetCotnent task. That task posts to an action path, keeps the raw reply in a field, and
 * then switches on its request code in handleResult. The dictionary reply supplies mList for the
 * first spinner and mDto for the second, with mDto split into six sublists by type G1 to G6.
 * Picking a first-level item swaps in the matching sublist, and picking a second-level item looks
 * its description up in mDto to set mccCd. After a successful registration the phone number is
 * saved to preferences and the user is sent to LoginActivity.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.simpleArrayAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.partner.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.partner.jsondto.IndutryInfo;
import com.tallanex.partner.jsondto.MerchantRegisterRequestDTO;
import com.tallanex.partner.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.SelectIndustryDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.PwdCheckUtil;
import com.tallanex.partner.utils.TimeCount;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册界面
 **/
public class RegisterActivity extends BaseActivity {

    /**
     * Tag used by the AppLog calls in the result handler.
     */
    private static final String TAG = "RegisterActivity";

    /**
     * Request codes passed to NetCotnent as mType; handleResult switches on them to choose how to
     * parse the reply and which widgets to update.
     */
    private static final int VERIFIED_CODE = 1;
    private static final int REGISTER_CODE = 2;
    private static final int SELECT_CODE = 3;// 行业类别的切换

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.usernameEdit)
    EditText mUsernameEdit;
    @BindView(R.id.verifiedEdit)
    EditText mVerifiedEdit;
    @BindView(R.id.passwordOneEdit)
    EditText mPasswordOneEdit;
    @BindView(R.id.passwordTwoEdit)
    EditText mPasswordTwoEdit;
    @BindView(R.id.registerBtn)
    Button regisButton;

    // 手机号码
    private String mUsernameStr = "";

    /**
     * Holds the activity itself and is not reassigned in this class; it is the context for toasts,
     * adapters, intents and the progress dialog.
     */
    private Context mContext = this;

    @BindView(R.id.verifiedBtn)
    Button mVerifiedBtn;
    //验证按钮倒计时类
    private TimeCount mTime;
    //请求验证码返回的验证信息
    private String mVerifiedStr = "";
    /**
     * Both password fields are read on the register click and must be equal before anything is
     * sent; only mPwdOneStr goes into the request.
     */
    private String mPwdOneStr = "";
    private String mPwdTwoStr = "";
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    // 底部的文本显示
    @BindView(R.id.tv_arguement)
    TextView mtv_arguement;
    // 同意 底部的文本显示
    @BindView(R.id.tv_agree)
    TextView mtv_agree;

    /**
     * Opened in onCreate on the private "ouda.preferences" file; written only by
     * saveUserPreference after a successful registration.
     */
    private SharedPreferences userPrefs;

    /**
     * Both are replaced from the dictionary reply. Each mDto entry carries a description, a type
     * code and a value, and the value of the entry whose description matches the chosen item
     * becomes mccCd.
     */
    private List<IndutryInfo> mDto;// 码表-明细
    private List<IndutryInfo> mList;// 码表-头
    // 第一级的spinnel
    @BindView(R.id.sp_select01)
    Spinner spSelect01;
    // 第二级的spinnel
    @BindView(R.id.sp_select02)
    Spinner spSelect02;

    private IndutryInfo info;

    /**
     * Reused for every adapter built: the first-level list, the full second-level list, and each
     * sublist the first spinner swaps in.
     */
    private simpleArrayAdapter arrAdapter;// Spinner的
    /**
     * data1 holds the first-level descriptions plus a trailing placeholder; data2 holds every mDto
     * description plus a trailing placeholder.
     */
    private List<String> data1;// 第一列
    private List<String> data2;// 第二列
    /**
     * Filled from mDto by type code, G1 to G6 in declaration order; the first spinner's listener
     * picks one of them by position.
     */
    private List<String> convenient;// 第二列 of数便类
    private List<String> dailyuse;// 第二列 of日常应用类
    private List<String> furniture;// 第二列 of家居饰品类
    private List<String> entertainment;// 第二列 of娱乐类
    private List<String> bijouterie;// 第二列 of服饰珠宝类
    private List<String> car;// 第二列 of车品类
    /**
     * Industry code sent with the registration; set by the second spinner's listener, emptied when
     * its placeholder is chosen, and null before any second-level selection.
     */
    private String mccCd;

    private String strType;

    private boolean isFrist = true;

    /**
     * Sets up the window, binds views, registers both spinner listeners and then starts the
     * dictionary request. requestWindowFeature must run before setContentView, and
     * ButterKnife.bind must follow setContentView so the annotated views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉title布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        //添加activity
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.register_title));
        //注册个人信息保存
        userPrefs = getSharedPreferences("ouda.preferences", MODE_PRIVATE);


        //	设置第一级列表项的事件监听
        spSelect01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Positions map to the six sublists in order, so position 0 (case 1) shows the G1
                // list and position 5 shows the G6 list. Any later position falls to default and
                // leaves the second spinner's adapter unchanged. Example: with six industries the
                // placeholder sits at position 6, which is case 7, so nothing changes.
                switch (position + 1) {
                    case 1: // 数便类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                convenient);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 2: // 日常用品类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                dailyuse);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 3: // 家居饰品类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                furniture);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 4: // 娱乐类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                entertainment);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 5: // 服饰珠宝类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                bijouterie);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    case 6: // 车品类
                        arrAdapter = new simpleArrayAdapter<String>(
                                mContext,
                                car);
                        arrAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spSelect02.setAdapter(arrAdapter);
                        spSelect02.setSelected(false);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //	设置第二级列表项的事件监听
        spSelect02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The bound is mDto.size() because in the full list the placeholder sits at
                // exactly that index, and choosing it clears mccCd. A sublist is built from mDto,
                // so it is never longer and all its positions pass this test.
                if (position < mDto.size()) {
                    // 取到item对应的行业码
                    for (int i = 0; i < mDto.size(); i++) {
                        // Matches by description text rather than position, because sublist
                        // positions do not line up with mDto. The loop does not stop at the first
                        // hit, so if two entries share a description the later entry's value wins.
                        if (spSelect02.getSelectedItem().equals(
                                mDto.get(i).getDescription())) {
                            mccCd = mDto.get(i).getValue();
                            AppToast.makeToast(mContext, mccCd);
                        }
                    }
                } else {
                    mccCd = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //无下拉事件的处理
            }
        });
        // Loads the dictionary; until this reply arrives the spinners have no adapters and mList
        // and mDto are null.
        requestSelect(SELECT_CODE);
    }

    @Override
    protected void onDestroy() {
        // mTime exists only after a successful code request; cancelling it stops the countdown
        // from touching mVerifiedBtn after the activity is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * 文件保存
     */
    private void saveUserPreference() {

        // commit writes synchronously and its boolean result is ignored; the phone number is
        // stored under the BuildConfig.AGENT_NUNBER key.
        SharedPreferences.Editor editor = userPrefs.edit();
        editor.putString(BuildConfig.AGENT_NUNBER, mUsernameStr);

        editor.commit();
    }


    /**
     * Handler:跟新UI
     */
    private Handler mHandler = new Handler() {
        // Handles UI messages posted to mHandler, which every NetCotnent receives. It shows a long
        // toast built from msg.arg1, shows the progress dialog, or dismisses it; unknown codes are
        // ignored.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case R.id.ui_show_text:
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

                default:
                    break;
            }
        }
    };

    // 点击选择
    @OnClick(R.id.tv_mail)
    public void select_hangye() {
        // Lets the text label open the first spinner's drop-down as if the spinner itself were
        // tapped; select_store does the same for the second spinner.
        spSelect01.performClick();
    }

    // 点击选择
    @OnClick(R.id.tv_type)
    public void select_store() {
        spSelect02.performClick();
    }


    @OnClick(R.id.ll_next)
    public void pinClick() {
        // Tapping the surrounding row toggles the agreement box; onRegisterClicked refuses to send
        // while it is unchecked.
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    @OnClick(R.id.tv_arguement)
    public void arguement() {
        // Opens AssistActivity with the integer extra "display" set to 16; that screen decides
        // what to show for the value.
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 16);
        startActivity(intent);
    }


    /**
     * 验证码请求
     */
    @OnClick(R.id.verifiedBtn)
    public void onLoginClicked(View v) {
        // The number is kept in mUsernameStr, which requestVerified reads; a number that fails
        // FormatTools.checkPhone only produces a toast and sends no request.
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else {
            //清空已输验证码
            if (!mVerifiedEdit.getText().toString().equals("")) {
                // Clears a code typed for an earlier request so it is not submitted together with
                // the new one.
                mVerifiedEdit.setText("");
            }
            // The button is not disabled here; the countdown on mVerifiedBtn starts only once the
            // reply reports retCode 0.
            requestVerified(VERIFIED_CODE);
        }
    }

    /*
     *  账户注册
     */
    @OnClick(R.id.registerBtn)
    public void onRegisterClicked(View v) {
        // Reads all four fields into the member strings that requestRegister later serialises.
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mPwdOneStr = mPasswordOneEdit.getText().toString();
        mPwdTwoStr = mPasswordTwoEdit.getText().toString();

        boolean checkBox = mCheckBox.isChecked();

        // Checks run in this order and only the first failure is reported, with nothing sent.
        // Example: a valid phone, code "1234" and passwords "abc123" and "abc124" stop at the
        // equality check with password_equals, even if the box is unchecked.
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
        } else if ("".equals(mPwdOneStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
        } else if ("".equals(mPwdTwoStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_two));
        } else if (!mPwdOneStr.equals(mPwdTwoStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_equals));
        } else if (!checkBox) {
            AppToast.showLongText(mContext, getString(R.string.reader));
        } else if (!PwdCheckUtil.isContainAll(mPwdOneStr)) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else if (mPwdOneStr.length() < 6) {
            AppToast.makeToast(mContext, "密码只能输入6-18位字母和数字的组合");
        } else {
            // Disabled before sending so a second tap cannot start a duplicate registration.
            // handleResult re-enables it on an empty reply, an unparsable reply or a non-zero
            // retCode.
            regisButton.setClickable(false);
            requestRegister(REGISTER_CODE);
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerified(int type) {

        // Relative action path; NetCotnent receives it as params[0] and posts it together with
        // ActionOfUrl.JsonAction.POST_URL.
        String url = "ziLianYunFuAction/captchaValidation.action";

        CaptchaValidationRequestDTO verifiedDto = new CaptchaValidationRequestDTO();
        verifiedDto.setMobilePhone(mUsernameStr);
        verifiedDto.setMark(0);

        // The DTO travels as JSON inside a single form field named requestData; the register
        // request uses the same wrapping.
        String jsondata = MyGson.toJson(verifiedDto);
        AppLog.i("获取验证码请求：", jsondata);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", jsondata);

        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * 注册
     */
    private void requestRegister(int type) {

        String url = "pmsMerchantInfoAction/merchantRegister.action";

        MerchantRegisterRequestDTO registerDto = new MerchantRegisterRequestDTO();
        registerDto.setMobilePhone(mUsernameStr);
        registerDto.setPassword(mPwdOneStr);
        // Takes whatever the second spinner last set, including an empty string for the
        // placeholder.
        registerDto.setMccCd(mccCd);
        registerDto.setMessageAuthenticationCode(mVerifiedStr);

        String jsondata = MyGson.toJson(registerDto);
        // 请求数据含密码，只记录手机号
        AppLog.i("注册请求：", mUsernameStr);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", jsondata);
        new NetCotnent(mHandler, type, params).execute(url);
    }

    /**
     * 查询第一级和第二级Spinnel
     */
    private void requestSelect(int type) {

        // No body parameters are sent, so mParams is null for this request.
        String url = "pmsDictionaryAction/Mercgtop.action";

        new NetCotnent(mHandler, type, null).execute(url);
    }

    /**
     * 注册成功返回到登录界面
     */
    private void toLoginActivity() {
        Intent toIntent = new Intent(mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("test", "test");
        toIntent.putExtras(bundle);
        startActivity(toIntent);
        // finish follows startActivity so this screen leaves the back stack, and
        // overridePendingTransition is called right after so the slide animation applies to this
        // switch.
        finish();
        RegisterActivity.this.overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * NetCotnent:异步请求类
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * Request code from the caller; the default of 1 is always overwritten by the constructor.
         */
        private int mType = 1;

        private Map<String, String> mParams;

        /**
         * Raw reply saved by handleNetworkProcess and read later by handleResult, so the two steps
         * share it through this field rather than through return values.
         */
        private String result;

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
        protected String handleNetworkProcess(String... params) throws Exception {

            //请求网络数据
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // The status string is "0" for any non-null reply and "1" for null; handleResult takes
            // no argument and tests result directly instead.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // An empty or missing reply ends here. Only the register request disabled a button, so
            // only that request needs re-enabling.
            if (result == null || "".equals(result)) {
                if (mType == REGISTER_CODE) {
                    regisButton.setClickable(true);
                }
                return;
            }

            switch (mType) {
                case VERIFIED_CODE:
                    // 获取验证码

                    AppLog.i(TAG, "获取验证码返回：" + result);
                    CaptchaValidationResponseDTO dataValidation = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                    // When parsing yields null, nothing is shown and the countdown does not start.
                    if (dataValidation != null) {
                        int retcode = dataValidation.getRetCode();
                        if (retcode == 0) {
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            //验证码获取 开启倒计时
                            if (mTime == null) {
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        } else {
                            AppToast.showLongText(mContext, dataValidation.getRetMessage());
                        }
                    }
                    break;
                case REGISTER_CODE:
                    // 注册
                    AppLog.i(TAG, "注册返回：" + result);
                    MerchantRegisterResponseDTO dataRegister = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);
                    if (dataRegister != null) {
                        int retcode = dataRegister.getRetCode();
                        // On success the phone number is stored and the screen switches to login;
                        // any other outcome re-enables the register button so the user can retry.
                        if (retcode == 0) {
                            saveUserPreference();
                            toLoginActivity();
                        } else {
                            regisButton.setClickable(true);
                            AppToast.showLongText(mContext, dataRegister.getRetMessage());
                        }
                    } else {
                        regisButton.setClickable(true);
                    }
                    break;

                case SELECT_CODE:
                    // 查询第一级和第二级
                    isFrist = false;
                    AppLog.i(TAG, "选择返回：" + result);
                    SelectIndustryDTO dataSelect = MyGson.fromJson(mContext, result, SelectIndustryDTO.class);
                    if (dataSelect != null) {
                        int retCode = dataSelect.getRetCode();
                        // All lists are recreated before retCode is checked, so a reply with a
                        // non-zero retCode leaves them empty.
                        info = new IndutryInfo();
                        mList = new ArrayList<>();
                        mDto = new ArrayList<>();

                        data1 = new ArrayList<>();
                        data2 = new ArrayList<>();

                        convenient = new ArrayList<>();// 第二列 of数便类
                        dailyuse = new ArrayList<>();// 第二列 of日常应用类
                        furniture = new ArrayList<>();// 第二列 of家居饰品类
                        entertainment = new ArrayList<>();// 第二列 of娱乐类
                        bijouterie = new ArrayList<>();// 第二列 of服饰珠宝类
                        car = new ArrayList<>();// 第二列 of车品类

                        if (retCode == 0) {
                            // Either list may be null in the reply; a null list is skipped, and
                            // its spinner gets no adapter.
                            mList = dataSelect.getList();
                            mDto = dataSelect.getDto();

                            // 添加行业到SpinnerText中
                            if (mList != null) {
                                for (int i = 0; i < mList.size(); i++) {
                                    data1.add(mList.get(i).getDescription());
                                }
                                // The placeholder is appended after the real entries and selected,
                                // so the spinner starts on it. Example: three industries give
                                // data1 four items with the placeholder at index 3, which
                                // setSelection picks.
                                data1.add(mList.size(), "--请选择行业--");
                                arrAdapter = new simpleArrayAdapter<String>(
                                        RegisterActivity.this,
                                        data1);
                                arrAdapter
                                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spSelect01.setAdapter(arrAdapter);
                                // 默认选择
                                spSelect01
                                        .setSelection(mList.size(), true);
                            }
                            // 添加明细到SpinnerText中
                            if (mDto != null) {
                                // Each detail goes into data2 and, by its type code, into one of
                                // six sublists; a type other than G1 to G6 appears only in the
                                // full list.
                                for (int i = 0; i < mDto.size(); i++) {
                                    data2.add(mDto.get(i).getDescription());

                                    String type = mDto.get(i).getType();
                                    if ("G1".equals(type)) {
                                        convenient.add(mDto.get(i).getDescription());// 第二列
                                        // of数便类
                                    } else if ("G2".equals(type)) {
                                        dailyuse.add(mDto.get(i).getDescription());// 第二列
                                        // of日常应用类
                                    } else if ("G3".equals(type)) {
                                        furniture.add(mDto.get(i).getDescription());// 第二列
                                        // of家居饰品类
                                    } else if ("G4".equals(type)) {
                                        entertainment.add(mDto.get(i)
                                                .getDescription());// 第二列of娱乐类
                                    } else if ("G5".equals(type)) {
                                        bijouterie.add(mDto.get(i).getDescription());// 第二列
                                        // of服饰珠宝类
                                    } else if ("G6".equals(type)) {
                                        car.add(mDto.get(i).getDescription());// 第二列of车品类
                                    }
                                }
                                // The placeholder at index mDto.size() is the position the second
                                // spinner's listener treats as no choice and maps to an empty
                                // mccCd.
                                data2.add(mDto.size(), "--明细--");
                                arrAdapter = new simpleArrayAdapter<String>(
                                        RegisterActivity.this,
                                        data2);
                                arrAdapter
                                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spSelect02.setAdapter(arrAdapter);

                                // 默认选择
                                spSelect02
                                        .setSelection(mDto.size(), true);
                            }
                        } else {
                            // With a non-zero retCode only the server message is shown, and
                            // neither spinner receives an adapter.
                            AppToast.showLongText(mContext, dataSelect.getRetMessage());
                        }
                    }
                    break;
            }
        }
    }
}
