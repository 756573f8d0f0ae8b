/*
 * Shows the user's real-name authentication details. onCreate sets the status text and icon from
 * the static BuildConfig.AUTHENTICATION_STATE: "60" means success and "30" means under review.
 * Each onResume posts the stored phone number to the authentication-information action. NetCotnent
 * then fills the name, ID type, ID number, email and bank card fields when retCode is 0, or shows
 * the server message otherwise.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.SearchRealNameAuthenticationInformationRequestDTO;
import com.tallanex.partner.jsondto.SearchRealNameAuthenticationInformationResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationAfterActivity extends BaseActivity {
    private static final String TAG = "AuthenticationAfterActivity";
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.tv_username)
    TextView mtv_username;
    @BindView(R.id.tv_idcardtype)
    TextView mtv_idcardtype;
    @BindView(R.id.tv_useridcard)
    TextView mtv_useridcard;
    @BindView(R.id.tv_usermail)
    TextView mtv_usermail;
    @BindView(R.id.iv_state)
    ImageView miv_state;
    @BindView(R.id.tv_cardNum)
    TextView mtv_cardNum;
    @BindView(R.id.ll_emil)
    LinearLayout mll_emil;
    @BindView(R.id.state)
    TextView mState;
    /**
     * Holds the activity itself so the handler and NetCotnent can show dialogs and toasts through
     * it.
     */
    private Context mContext = this;
    private static final int INFO_CODE = 1;

    /**
     * Runs on the main looper and reacts only to the show-dialog, dismiss-dialog and show-text
     * ids, ignoring any other.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog: {
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                }
                break;
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                }
                break;
                case R.id.ui_show_text: {
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));

        // Any value other than "60" or "30" leaves mState and miv_state as the layout set them.
        if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
            mState.setText("认证成功");
            miv_state.setImageResource(R.mipmap.complete_small);
        } else if (BuildConfig.AUTHENTICATION_STATE.equals("30")) {
            mState.setText("正在审核中...");
            miv_state.setImageResource(R.mipmap.clock1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the details each time the screen comes back to the
        // front, not just on creation.
        requestInfo(INFO_CODE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 获取实名认证信息
    private void requestInfo(int type) {
        String url = "pmsMerchantInfoAction/searchRealNameAuthenticationInformation.action";
        SearchRealNameAuthenticationInformationRequestDTO requestDTO = new SearchRealNameAuthenticationInformationRequestDTO();
        // A missing LOGIN_AGENTNUM entry sends an empty phone number.
        SharedPreferences state = getSharedPreferences("ouda.preferences",
                MODE_PRIVATE);
        String phoneNumber = state
                .getString(BuildConfig.LOGIN_AGENTNUM, "");
        requestDTO.setMobilePhone(phoneNumber);
        // The request body is the DTO serialized to JSON and sent as the single form field
        // "requestData".
        String jsondata = MyGson.toJson(requestDTO);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", jsondata);
        new NetCotnent(mHandler, type, params).execute(url);
    }

    public class NetCotnent extends NetAsyncTask {

        /**
         * Overwritten by the constructor; INFO_CODE is only the starting value.
         */
        private int mType = INFO_CODE;
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            // "0" means some reply came back and "1" that none did; an empty reply is dropped in
            // handleResult.
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply does nothing and shows no toast, so the fields keep their
            // previous values.
            if (result != null && !"".equals(result)) {
                SearchRealNameAuthenticationInformationResponseDTO data = MyGson.fromJson(
                        mContext, result,
                        SearchRealNameAuthenticationInformationResponseDTO.class);
                switch (mType) {
                    case INFO_CODE:
                        if (data != null) {
                            int retcode = data.getRetCode();
                            if (retcode == 0) {
                                mtv_username.setText(data.getShortName());
                                mtv_idcardtype.setText(data.getCrpIdTyp());
                                mtv_useridcard.setText(data.getCrpIdNo());
                                mtv_usermail.setText(data.getEmail());
                                mtv_cardNum.setText(data.getBankCardNumber());

                                // The check reads the text now shown, so a null email, which a
                                // TextView shows as empty, also hides the email row.
                                if (mtv_usermail.getText().toString().equals("")) {
                                    mll_emil.setVisibility(View.GONE);
                                } else {
                                    mll_emil.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // A nonzero retCode shows the server's retMessage and leaves the
                                // fields unchanged.
                                AppToast.showLongText(mContext,
                                        data.getRetMessage());
                            }

                        }
                        break;
                }

            }
        }
    }
}
