/*
 * Lets a signed-in agent confirm a password change through phone verification. One tap asks the
 * server to text a code to the entered phone, and a save tap posts the phone, ID number, that code
 * and the stored agent number for validation. Both requests run through the inner NetCotnent task,
 * which posts to one shared endpoint with a per-call action path and routes the reply by the
 * request type it was built with. Dialog and toast messages reach the UI thread through mHandler.
 * A successful validation opens RePassWordActivity and carries the agent number forward.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.partner.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.partner.jsondto.ChangePasswordValidationConfirmResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.RetrievePasswordValidationConfirmRequestDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.TimeCount;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePswActivity extends BaseActivity {

    /**
     * Request type handed to NetCotnent so that handleResult knows which response DTO to parse. It
     * must differ from SAVE_CODE.
     */
    private static final int VERIFIED_CODE = 1;// 获取验证码

    private static final int SAVE_CODE = 2;// 修改密码保存

    /**
     * Set to the activity itself at construction, so it is non-null for the activity's whole
     * lifetime.
     */
    private Context mContext = UpdatePswActivity.this;

    private static final String TAG = UpdatePswActivity.class.getSimpleName();

    /**
     * Created on the first successful code request and reused after that. It is cancelled in
     * onDestroy so the countdown stops touching the button once the screen is gone.
     */
    private TimeCount mTime;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.mobilephone)
    EditText mobilephone;
    @BindView(R.id.corporationId)
    EditText corporationId;
    @BindView(R.id.verifiedEdit)
    EditText mVerifiedEdit;

    @BindView(R.id.verifiedBtn)
    Button mVerifiedBtn;

    @BindView(R.id.agent_num)
    TextView agent_num;

    /**
     * Snapshots of the inputs taken at click time. requestVerified and requestSave read these
     * fields rather than the views, so the fields must be filled before either request is built.
     */
    private String mobilephoneStr = "";
    private String  corporationIdStr = "";
    private String  mVerifiedEditStr = "";

    /**
     * 用户名
     */
    private String mUsernameStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepasaword);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.update_password));

        //改密码页面读取本地保存的用户名
        SharedPreferences prefs = getSharedPreferences("ouda.preferences",
                MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored under that key.
        mUsernameStr = prefs.getString(BuildConfig.AGENT_NUNBER, "");
        // Shows the agent number read through BuildConfig's preference helper. The same value is
        // sent in requestSave and passed on to RePassWordActivity.
        agent_num.setText(BuildConfig.getSharedPreferences("login_agentnum"));

    }



    @Override
    protected void onDestroy() {
        // Stays null when no code request has ever succeeded, because mTime is only created in
        // handleResult.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

     /**
      * Only the phone format is checked here, since the ID number is not part of the code request.
      */
     @OnClick(R.id.verifiedBtn)
     public void onLoginClicked(View v) {
         mobilephoneStr = mobilephone.getText().toString().trim();
        if (!FormatTools.checkPhone(mobilephoneStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else {
            // Clears any code typed earlier so a stale one is not submitted after the new request.
            if (!mVerifiedEdit.getText().toString().equals("")) {
                mVerifiedEdit.setText("");
            }
            requestVerified(VERIFIED_CODE);
        }

    }



    /**
     * 获取验证码
     *
     * @param type
     */
    private void requestVerified(int type) {
        // Relative action path. NetCotnent sends it as params[0] together with the fixed POST_URL.
        String url = "pmsMessageAction/captchaValidation.action";

        CaptchaValidationRequestDTO verifiedDto = new CaptchaValidationRequestDTO();
        verifiedDto.setMobilePhone(mobilephoneStr);
        // Fixed mark sent with every code request from this screen.
        verifiedDto.setMark(2);

        // The whole DTO travels as one JSON string under the single form key requestData, the same
        // as in requestSave.
        String jsondata = MyGson.toJson(verifiedDto);
        AppLog.i("获取验证码请求：",jsondata);

        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);

        NetCotnent task = new NetCotnent(mHandler, type, params);
        task.execute(url);
    }

    /**
     * 修改密码保存
     *
     * @param type
     */
    private void requestSave(int type) {
        String url = "pmsMerchantInfoAction/changePasswordValidationConfirm.action";

        RetrievePasswordValidationConfirmRequestDTO requestDTO = new RetrievePasswordValidationConfirmRequestDTO();
        // The agent number comes from stored preferences, not from any field on this screen.
        requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
        requestDTO.setCrpIdNo(corporationIdStr);
        requestDTO.setMessageAuthenticationCode(mVerifiedEditStr);
        requestDTO.setMobilePhone(mobilephoneStr);

        String jsondata = MyGson.toJson(requestDTO);
        AppLog.i("验证请求：",jsondata);

        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);

        NetCotnent task = new NetCotnent(mHandler, type, params);
        task.execute(url);
    }

    /**
     * Checks the phone, then the ID number, then the code, and reports only the first empty one.
     * The code is read untrimmed, unlike the other two fields, and the phone format is not
     * rechecked here.
     */
    @OnClick(R.id.saveBtn)
    public void save(View view) {
        mobilephoneStr = mobilephone.getText().toString().trim();
        corporationIdStr = corporationId.getText().toString().trim();
        mVerifiedEditStr = mVerifiedEdit.getText().toString();
        if ("".equals(mobilephoneStr)) {
            AppToast.showLongText(mContext, "请输入手机号码");
        } else if ("".equals(corporationIdStr)) {
            AppToast.showLongText(mContext, "请输入法人身份证");
        } else if ("".equals(mVerifiedEditStr)) {
            AppToast.showLongText(mContext, getString(R.string.verifiedEditStr));
        } else {
            requestSave(SAVE_CODE);
        }
    }

    /**
     * 网络请求线程
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * mType is fixed in the constructor. result is written on the worker thread in
         * handleNetworkProcess and read later in handleResult.
         */
        private Map<String, String> mParams;
        private int mType = 1;
        private String result ;

        public NetCotnent(Handler uiHandler, int type,
                          Map<String, String> params) {
            // Hands mHandler to the base task. mHandler handles the show-text, show-dialog and
            // dismiss-dialog message ids.
            super(uiHandler);
            mParams = params;
            mType = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute, and mParams carries the requestData
            // form field.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);
            // Returns "0" when any reply came back and "1" when result is null. handleResult still
            // does its own check on result.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {

            // A missing or empty reply is dropped without any toast.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case VERIFIED_CODE:// 获取验证码

                        AppLog.i(TAG, "获取验证码返回：" + result);
                        CaptchaValidationResponseDTO dataValidation = MyGson.fromJson(mContext, result,
                                CaptchaValidationResponseDTO.class);
                        // A null DTO is skipped with no feedback to the user.
                        if(dataValidation!=null){
                            int retcode = dataValidation.getRetCode();
                            // A retCode of 0 is the only success case. Any other code shows the
                            // server's retMessage.
                            if(retcode==0){
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                // Reusing one TimeCount means a second success restarts the same
                                // countdown on mVerifiedBtn.
                                if (mTime == null) {
                                    mTime = new TimeCount(mVerifiedBtn);
                                }
                                mTime.start();
                            }else{
                                AppToast.showLongText(mContext,  dataValidation.getRetMessage());
                            }

                        }
                        break;
                    case SAVE_CODE:// 修改密码保存
                        AppLog.i(TAG, "修改密码保存：" + result);

                        ChangePasswordValidationConfirmResponseDTO dataConfirm = MyGson.fromJson(mContext, result,
                                ChangePasswordValidationConfirmResponseDTO.class);
                        if(dataConfirm!=null){
                            int retcode = dataConfirm.getRetCode();
                            if(retcode==0){
                                // finish is not called, so this screen stays on the back stack
                                // beneath RePassWordActivity.
                                Intent toIntent = new Intent(mContext, RePassWordActivity.class);
                                toIntent.putExtra("agentnum", BuildConfig.getSharedPreferences("login_agentnum"));
                                startActivity(toIntent);
                            }else{
                                AppToast.showLongText(mContext,  dataConfirm.getRetMessage());
                            }

                        }
                        break;
                }
            }
        }
    }

    /**
     * 线程消息处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // The toast text comes from msg.arg1, an int, not from msg.obj.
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
}
