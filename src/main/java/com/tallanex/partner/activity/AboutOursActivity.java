package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.GetAgentInfoResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.ConfigManager;
import com.tallanex.partner.utils.FileManager;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.ImageUtil;
import com.tallanex.partner.utils.LPhone;
import com.tallanex.partner.utils.QrCodeUtils;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.util.Map;

public class AboutOursActivity extends BaseActivity {
    /**
     * Refers to this activity; the inner tasks and handler use it as the context for toasts,
     * progress prompts and JSON parsing.
     */
    private Activity mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.official_account)
    ImageView ivOfficialAccount;
    @BindView(R.id.tv_info)
    TextView mTv_info;
    @BindView(R.id.iv_qrcoce)
    ImageView mIvQrCode;
    @BindView(R.id.info_tv_username)
    TextView minfo_tv_username;
    @BindView(R.id.tv_share_qrcoce)
    TextView mShareQrcoce;
    /**
     * 服务顾问
     */
    @BindView(R.id.counselor)
    LinearLayout mCounselor;
    /**
     * 使用协助
     */
    @BindView(R.id.layout_assist)
    LinearLayout mAssist;

    @BindView(R.id.rv_username)
    RelativeLayout mRvUserName;

    /**
     * 客服热线
     */
    @BindView(R.id.company_phone)
    LinearLayout mCompany_phone;
    @BindView(R.id.tv_counselor_mobile_phone)
    TextView mTvCounselorMobilePhone;
    @BindView(R.id.tv_counselor_phone)
    TextView mTvCounselorPhone;
    @BindView(R.id.tv_counselor_name)
    TextView mTvCounselorName;

    @BindView(R.id.tv_title)
    TextView mTv_title;

    /**
     * 是否是首次进入
     */
    private boolean isFirstInto = true;
    /**
     * 客户经理手机号
     */
    private String mobilephoneNum;
    /**
     * 客户经理电话
     */
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_ours);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        /**
         * 添加到要全部销毁的列表中
         */
        InitApplication.getInstance().addActivity(this);
        display = getIntent().getIntExtra("display", 0);
        if (display == 0) { // 版权页面
            mTopBar.setRightVisible(true);
            mTopBar.mIvRight.setImageResource(R.mipmap.homehelp);
            mTopBar.mIvRight.setPadding(0, 0, 20, 0);
            mTopBar.mIvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The top-bar help icon dials the same fixed hotline as the company_phone row.
                    telPhone("4000000000");
                }
            });
            mTopBar.setTitle(getResources().getString(R.string.copyright));
            String versionName = ConfigManager.getVersionName();
            // Joins the version label, the app name and the version name in parentheses with no
            // separators added, so versionName 1.2 makes the text end with "(1.2)".
            mTv_info.setText(getString(R.string.version) + getString(R.string.app_name) + "(" + versionName + ")");
        }
        if (display == 2) { // 分享二维码页面
            mTopBar.setTitle(getResources().getString(R.string.qrcode));
            mTv_info.setVisibility(View.GONE);
            ivOfficialAccount.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);
            mRvUserName.setVisibility(View.VISIBLE);
            mShareQrcoce.setVisibility(View.VISIBLE);
            // Shows the build-time creator name when it is set; otherwise falls back to the agent
            // number stored in shared preferences.
            if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
                minfo_tv_username.setText(BuildConfig.CREATE_NAME);
            } else {
                minfo_tv_username.setText(BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUNBER));
            }
            mTv_title.setText("");
            String agentNumber = getIntent().getStringExtra("agent_number");
            String mercId =  getIntent().getStringExtra("merc_id");
            // The QR code is produced only when both the agent_number and merc_id extras are
            // non-empty; otherwise the user gets a failure toast and the image is hidden.
            if(!TextUtils.isEmpty(agentNumber)&&!TextUtils.isEmpty(mercId))
            {
                // The page path carries both values as query parameters, so agentNumber A1 and
                // mercId M9 give "dzgResign.html?agentNumber=A1&mercId=M9", which is passed to
                // getURL together with POST_URL.
                String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "dzgResign.html"+"?"+"agentNumber="+agentNumber+"&"+"mercId="+mercId);
                try {
                    // On WriterException the catch only prints the stack trace, so the view gets
                    // no bitmap, no resizing and no share listener.
                    final Bitmap bitmap = QrCodeUtils.Create2DCode(url,this,R.mipmap.qr_pay);
                    mIvQrCode.setImageBitmap(bitmap);
                    // The view is first sized to 300dp square through the generic params. The same
                    // params object is then cast to LinearLayout.LayoutParams to centre it with
                    // 30px side margins. The cast holds only while the ImageView's parent is a
                    // LinearLayout; otherwise it throws ClassCastException.
                    ViewGroup.LayoutParams para = mIvQrCode.getLayoutParams();
                    para.width = LPhone.dp2px(mContext,300);
                    para.height = LPhone.dp2px(mContext,300);
                    mIvQrCode.setLayoutParams(para);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams )mIvQrCode.getLayoutParams();
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.setMargins(30,0, 30,0);
                    mIvQrCode.setLayoutParams(lp);
                    // The bitmap is written to a file once, before the listener is set, so every
                    // tap shares the same saved image instead of encoding it again.
                    final String filePath = new ImageUtil().createFile(bitmap, this);
                    mIvQrCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri u = Uri.fromFile(new File(filePath));
                            share.putExtra(Intent.EXTRA_STREAM, u);
                            startActivity(share);
                        }
                    });
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }else{
                AppToast.showLongText(mContext,"产生二维码失败");
                mIvQrCode.setVisibility(View.GONE);
            }

        }
        // Modes 3 and 4 reveal their own section and hide the info text, QR image,
        // official-account image, title and hotline row; the counselor data for mode 3 is filled
        // in later, in onResume.
        if (display == 3) { // 服务顾问 页面
            mTopBar.setTitle(getResources().getString(R.string.server_counselor));
            mCounselor.setVisibility(View.VISIBLE);
            mTv_info.setVisibility(View.GONE);
            mIvQrCode.setVisibility(View.GONE);
            ivOfficialAccount.setVisibility(View.GONE);
            mTv_title.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);
        }
        if (display == 4) { // 使用协助 页面
            mTopBar.setTitle(getResources().getString(R.string.assist));
            mAssist.setVisibility(View.VISIBLE);
            mTv_info.setVisibility(View.GONE);
            mIvQrCode.setVisibility(View.GONE);
            ivOfficialAccount.setVisibility(View.GONE);
            mTv_title.setVisibility(View.GONE);
            mCompany_phone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only in mode 3 until a lookup succeeds. isFirstInto turns false only in
        // handleResult on retcode 0, so a failed or empty response repeats the request on the next
        // resume.
        if (isFirstInto && display == 3) {
            // When the launcher already supplied corporateName, the labels come from the
            // corporateName, mobile and landline extras and no request is made. This path does not
            // assign mobilephoneNum or phoneNum, which the dial handlers read.
            if (TextUtils.isEmpty(getIntent().getStringExtra("corporateName"))) {
                request(1);
            } else {
                mTvCounselorName.setText(getString(R.string.counselor_name) + "\t" + getIntent().getStringExtra("corporateName"));
                mTvCounselorMobilePhone.setText(getString(R.string.counselor_mobile_phone_num) + "\t" + getIntent().getStringExtra("mobile"));
                mTvCounselorPhone.setText(getString(R.string.counselor_phone_num) + "\t" + getIntent().getStringExtra("landline"));
            }
        }
    }

    /**
     * 客服热线
     */
    @OnClick(R.id.company_phone)
    void companyPhone() {
        telPhone("4000000000");
    }

    /**
     * 联系客户经理移动电话
     */
    @OnClick(R.id.tv_counselor_mobile_phone)
    void counselorMobilePhone() {
        // Dials the mobile number stored by handleResult; it stays null until a successful lookup
        // returns a non-empty phone number.
        telPhone(mobilephoneNum);
    }

    /**
     * 联系客户经理电话
     */
    @OnClick(R.id.tv_counselor_phone)
    void counselorPhone() {
        // Dials the landline stored by handleResult; it is assigned only when the lookup returns a
        // non-empty landline.
        telPhone(phoneNum);
    }

    @OnClick(R.id.change)
    void change() {
        // Opens AssistActivity in its display-0 mode.
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 0);
        startActivity(intent);
    }

    @OnClick(R.id.clear_cache)
    public void clean() {
        // The empty-string argument only satisfies the varargs of execute; doInBackground ignores
        // its parameters.
        DeleteTask delTask = new DeleteTask();
        delTask.execute("");
    }

    private void telPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 类型
     */
    private int display;
    /**
     * Built during activity construction on the UI thread, so the no-argument constructor binds it
     * to the main looper; NetCotnent receives it as its UI handler. ui_show_text toasts msg.arg1,
     * ui_show_dialog shows the progress prompt and ui_dismiss_dialog hides it; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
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

    /**
     * Clears the cache off the UI thread, between a non-cancellable prompt and its dismissal, and
     * reports the outcome as the string "success" or "fail".
     */
    class DeleteTask extends AsyncTask<String, Integer, String> {
        protected void onPreExecute() {
            HProgress.promptNoCancel(mContext, "正在删除缓存文件，请稍后。。。。。。");
        }

        @Override
        protected String doInBackground(String... params) {
            String success = "fail";
            // Any exception from FileManager.clean is swallowed, which leaves "fail" so that
            // onPostExecute shows the failure toast.
            try {
                FileManager.clean(mContext);
                success = "success";
            } catch (Exception e) {
            }
            return success;
        }

        @Override
        protected void onPostExecute(String result) {
            HProgress.dismiss();
            if ("success".equals(result)) {
                AppToast.showLongText(mContext, "删除成功，请退出应用后，清理内存，重启应用");
            } else {
                AppToast.showLongText(mContext, "删除失败");
            }
        }
    }

    /**
     * Posts the getAgentInfo action and, on retcode 0, fills the counselor labels and dial
     * numbers; mParams is sent as the POST parameters, and request passes null for it.
     */
    public class NetCotnent  extends NetAsyncTask {
        private String result;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Reports "0" when the POST returned any body and "1" when it returned null; the body
            // itself is kept in result for handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body, or a null DTO from MyGson, ends here without any message to
            // the user.
            if (result != null && !"".equals(result)) {
                GetAgentInfoResponseDTO agentInfo = MyGson.fromJson(mContext, result, GetAgentInfoResponseDTO.class);
                if (agentInfo != null) {
                    int retcode = agentInfo.getRetCode();
                    if (retcode == 0) {
                        // Marks the lookup as done so onResume does not request again. Each value
                        // is then copied only when it is non-empty, so an empty phone field leaves
                        // its dial number null or at its earlier value.
                        isFirstInto = false;

                        if (!TextUtils.isEmpty(agentInfo.getAgentName())) {
                            mTvCounselorName.setText(getString(R.string.counselor_name) + "\t" + agentInfo.getAgentName());
                        }
                        if (!TextUtils.isEmpty(agentInfo.getPhoneNum())) {
                            mobilephoneNum = agentInfo.getPhoneNum();
                            mTvCounselorMobilePhone.setText(getString(R.string.counselor_mobile_phone_num) + "\t" + mobilephoneNum);
                        }
                        if (!TextUtils.isEmpty(agentInfo.getLandlineNum())) {
                            phoneNum = agentInfo.getLandlineNum();
                            mTvCounselorPhone.setText(getString(R.string.counselor_phone_num) + "\t" + phoneNum);
                        }
                    } else {
                        // Any non-zero retcode shows the server's message as a toast and leaves
                        // isFirstInto true.
                        AppToast.showLongText(mContext, agentInfo.getRetMessage());
                    }
                }
            }
        }
    }



    /**
     * 发送请求
     */
    private void request(int type) {
        // Sends null POST parameters; the action path becomes params[0] in handleNetworkProcess.
        NetCotnent content = new NetCotnent(mHandler, type, null);
        content.execute("commonAction/getAgentInfo.action");
    }
}
