/*
 * Feedback screen that sends a typed opinion to the server and can attach the app's logs. The send
 * button posts the text through NetCotnent. On retCode 0 the screen either finishes or, when the
 * log box is checked, zips the log folder on a worker thread and uploads the zip with
 * HttpMutipart. The separate send-log action zips the same folder and hands the file to another
 * app through ACTION_SEND. The log checkbox also switches AppLog's static flags, and an App
 * Indexing client is connected in onStart and disconnected in onStop.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MerchantsFeedbackRequestDTO;
import com.tallanex.partner.jsondto.MerchantsFeedbackResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.UploadFilesResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.HttpMultipartPost;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.PathUtil;
import com.tallanex.partner.utils.ZipUtils;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    private Context mContext = this;
    private static final String TAG = "FeedBackActivity";
    /**
     * 发送反馈
     */
    private static final int SEND_CODE = 0x2;
    /**
     * 发送日志
     */
    private static final int SEND_NEXT = 0x3;

    @BindView(R.id.sendBtn)
    Button mSendBtn;
    @BindView(R.id.feedbackEdit)
    EditText mFeedbacEdit;
    @BindView(R.id.cb_log)
    CheckBox mCbLog;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    /**
     * Built in onCreate, connected in onStart and released in onStop.
     */
    private GoogleApiClient client;

    /**
     * Also receives the messages that the log thread posts when zipping fails; for ui_show_text,
     * arg1 holds a string resource id, such as upload_photo_fail.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.feedback));
        // Sets the checkbox from the static flag, so a log choice made earlier while the app is
        // running shows again.
        if (AppLog.LOG_OTHER_TMP) {
            mCbLog.setChecked(true);
        }
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * SEND_CODE posts the opinion JSON, and SEND_NEXT uploads the zip built by getAllLog; any
     * other value does nothing.
     */
    private void requestSend(int type) {
        //反馈意见网络请求
        if (type == SEND_CODE) {
            String url = "pmsAgentInfoAction/merchantFeedback.action";
            MerchantsFeedbackRequestDTO requestDTO = new MerchantsFeedbackRequestDTO();
            requestDTO.setOpinon(mFeedbacEdit.getText().toString());
            // The agent number is read from the "login_agentnum" shared preference.
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        }
        //发送log
        if(type == SEND_NEXT){
            String url = "fileMobileLog";
            // The relative name is turned into a full URL here, while the opinion post passes
            // POST_URL and the path separately to the HTTP task.
            url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,url);
            ArrayList<Map<String, String>> list = new ArrayList<>();
            Map<String, String> map = new HashMap<String, String>();
            // This is the path that getAllLog writes the zip to, so the file must exist there
            // before the upload.
            map.put("path", PathUtil.ROOT+"all.zip");
            map.put("name", "all.zip");
            list.add(map);
            HttpMutipart post = new HttpMutipart(mContext, list, url);
            post.execute();
        }
    }

    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("FeedBack Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Runs one POST, keeps the raw body in result, and parses it in handleResult according to
     * mType.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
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

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (null != result) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && (!"".equals(result))) {
                switch (mType) {
                    case SEND_CODE:
                        AppLog.i(TAG, "意见反馈：" + result);
                        MerchantsFeedbackResponseDTO data = MyGson.fromJson(mContext, result,
                                MerchantsFeedbackResponseDTO.class);
                        if (data != null) {
                            int retcode = data.getRetCode();
                            if (retcode == 0) {
                                // With the log box checked, success starts log collection instead
                                // of finishing; the screen stays open and the last toast comes
                                // from the upload.
                                if (!mCbLog.isChecked()) {
                                    AppToast.showLongText(FeedBackActivity.this, getString(R.string.feedbacksuccess));
                                    finish();
                                } else {
                                    // Passing false makes getAllLog upload the zip rather than
                                    // share it.
                                    getAllLog(mContext, false);
                                }
                            } else {
                                AppToast.showLongText(mContext, data.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    @OnClick(R.id.sendBtn)
    public void send(View view) {
        // Checks only for an exactly empty string, so text made only of spaces is still sent.
        if (mFeedbacEdit.getText().toString().equals("")) {
            AppToast.showLongText(mContext, getString(R.string.feedback_judgeEdit));
        } else {
            requestSend(SEND_CODE);
        }
    }

    /**
     * Uploads the files listed as path and name maps to the given URL and reports the outcome as a
     * toast.
     */
    public class HttpMutipart extends HttpMultipartPost {

        public HttpMutipart(Context context, List<Map<String, String>> list, String requestUrl) {
            super(context, list, requestUrl);
        }

        @Override
        protected void handleResult(String result) {
            // An empty or missing reply is reported with the upload-failure string.
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
            } else {
                UploadFilesResponseDTO data = MyGson.fromJson(mContext, result,
                        UploadFilesResponseDTO.class);
                if (data != null) {
                    int retcode = data.getRetCode();
                    if (retcode == 0) {
                        AppToast.showLongText(FeedBackActivity.this, getString(R.string.feedbacksuccess));
                    } else {
                        AppToast.showLongText(mContext, data.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * Zips and shares the logs without sending any feedback.
     */
    @OnClick(R.id.tv_send_log)
    public void sendLog() {
        getAllLog(mContext, true);
    }

    @OnClick(R.id.cb_log)
    public void isSendLog() {
        // These flags are static on AppLog, so the change applies across the whole app, not only
        // to this screen.
        if (mCbLog.isChecked()) {
            AppLog.LOG_OPEN_DEBUG = true;
            AppLog.LOG_OPEN_POINT = true;
            AppLog.LOG_OTHER_TMP = true;
        } else {
            AppLog.LOG_OPEN_DEBUG = false;
            AppLog.LOG_OPEN_POINT = false;
            AppLog.LOG_OTHER_TMP = false;
        }
    }

    /**
     * Shows a progress prompt that cannot be cancelled, then, on a new thread, appends the device
     * model and OS release to the combined log and zips the log folder to all.zip under
     * PathUtil.ROOT. After that it either shares the file or goes back to the UI thread to upload
     * it.
     */
    public void getAllLog(final Context context, final boolean isShare) {
        HProgress.promptNoCancel(mContext, "正在收集操作信息,请稍等。。。");

        final String zipPath = PathUtil.ROOT + "all.zip";
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.point(AppLog.PATH_LOG_All, "", Build.MODEL);
                AppLog.point(AppLog.PATH_LOG_All, "", Build.VERSION.RELEASE);

                File zipFile = new File(zipPath);
                // When the zip file is missing, createDipPath is called with its path before
                // zipping writes into it.
                if (!zipFile.exists()) {
                    AppLog.createDipPath(PathUtil.ROOT + "all.zip");
                }
                File fZip = new File(PathUtil.APP_LOG_PATH);

                try {
                    // A zip failure ends the flow here, so nothing at zipPath is shared or
                    // uploaded.
                    new ZipUtils().zipFiles(fZip, zipFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(R.id.ui_dismiss_dialog);
                    mHandler.obtainMessage(R.id.ui_show_text, R.string.upload_photo_fail, 0).sendToTarget();
                    return;
                }

                // Reached only after the zip succeeded.
                HProgress.dismiss();
                if (isShare) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/zip");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + PathUtil.ROOT + "all.zip"));
                    context.startActivity(share);
                } else {
                    // The upload is started from the UI thread rather than from this worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestSend(SEND_NEXT);
                        }
                    });
                }
            }
        });
        th.start();
    }
}
