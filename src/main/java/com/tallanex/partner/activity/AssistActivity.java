/*
 * Shows one of several help pages in a progress web view, picked by the "display" intent extra,
 * under a title bar whose right-hand text reloads the page. MyWebViewClient hands the two payment
 * URL schemes it matches to an outside app. MyWebChromeClient drives the progress bar and catches
 * file inputs from the page. A file request stores the web view callback in mUploadMessage or
 * mUploadMessagesAboveL, selectImage offers camera or gallery, and onActivityResult or
 * ReOnCancelListener answers that callback once and clears it. NetCotnent posts a request whose
 * PIC_CODE reply can store picUrl and load it when display is PLANE_CODE.
 */
package com.tallanex.partner.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.SearchTgAddressListResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.FileManager;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.LPhone;
import com.tallanex.partner.widget.ProgressWebView;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.util.Map;

public class AssistActivity extends BaseActivity {
    @BindView(R.id.home_web)
    ProgressWebView home_web;
    /**
     * Holds the activity itself from construction, so the handler and NetCotnent can show dialogs
     * and toasts through it.
     */
    private Context mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    /**
     * Set from the "display" extra in onCreate, where it picks the page; NetCotnent.handleResult
     * tests it again against PLANE_CODE.
     */
    private int display;

    /**
     * Cases 4 and 6 in onCreate use these constants, while 0, 1, 3 and 7 use literals, 7 being the
     * value of NEWS_CODE; PIC_CODE is a request type for NetCotnent, not a display value.
     */
    private static final int MERGUIDE_CODE = 4;
    private static final int PLANE_CODE = 5;
    private static final int AGENTGUIDE_CODE = 6;
    private static final int NEWS_CODE = 7;
    private static final int PIC_CODE = 100;
    /**
     * Static, so the last picture link from a successful PIC_CODE reply is kept at class level
     * rather than per activity instance.
     */
    private static String picUrl;

    /**
     * Built with the no-argument constructor during activity construction, so it runs on the main
     * thread's looper. It is the handler given to NetCotnent, reacts to the show-dialog,
     * dismiss-dialog and show-text message ids, and ignores any other id.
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
        setContentView(R.layout.assist_layout);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getString(R.string.app_name));
        mTopBar.setRightText("刷新");
        // Reloads whatever page the web view currently shows, which may be one reached by
        // following links rather than the page chosen by display.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_web.reload();

            }
        });
        // A wide viewport together with overview mode below lets pages lay out at their own width
        // and start zoomed out to fit the screen.
        home_web.getSettings().setUseWideViewPort(true);
        home_web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        home_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With built-in zoom on but display controls off, pinch zoom works while the on-screen
        // zoom buttons stay hidden.
        home_web.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮

        // 设置可支持缩放 动态控制缩放按钮 默认false
        home_web.getSettings().setJavaScriptEnabled(true);
        home_web.getSettings().setAllowFileAccess(true);
        home_web.getSettings().setBuiltInZoomControls(true);
        home_web.getSettings().setSupportZoom(true);
        home_web.getSettings().setLoadWithOverviewMode(true);

        // Both clients are set before any loadUrl, so the first page load already gets
        // payment-link handling, progress updates and file-chooser support.
        home_web.setWebViewClient(new MyWebViewClient());
        home_web.setWebChromeClient(new MyWebChromeClient());


        // A missing extra falls back to 1, the user notice page; a value with no case here, such
        // as 2 or 5, leaves the title as the app name and loads nothing.
        display = getIntent().getIntExtra("display", 1);
        switch (display) {
            case 0:
                mTopBar.setTitle("辅助功能");
                home_web.loadUrl("http://portal.example:8033/LKLM_PMS/change.jsp");
                break;
            // 用户须知
            case 1:
                mTopBar.setTitle("用户须知");
                home_web.loadUrl("http://portal.example:8023/LKLM_APP/user.html");
                break;
            // 招商指南
            case MERGUIDE_CODE:
                mTopBar.setTitle("考拉云商指南");


                home_web.loadUrl("http://i.eqxiu.com/s/G6RmbkCW");

                break;
            // 业务规则
            case 3:
                mTopBar.setTitle("业务规则");
                home_web.loadUrl("http://portal.example:8033/LKLM_PMS/yewuguize.jsp");
                break;
            // 考拉云管家指南
            case AGENTGUIDE_CODE:
                mTopBar.setTitle("考拉云管家指南");

                home_web.loadUrl("http://d.eqxiu.com/s/b4O9Q6rx");

                break;
            // 考拉云商便民服务
            case 7:
                mTopBar.setTitle("考拉云商便民服务");

                home_web.loadUrl("http://i.eqxiu.com/s/5RzwK6YN");

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void request(int type) {
        String url = "MerchantAction/merchant_main.action";
        new NetCotnent(mHandler, type, null).execute(url);
    }

    /**
     * 选择本地图片
     */
    private void selectImage() {
        // Without readable storage the cancel listener is called directly, so a pending web file
        // callback is answered with null rather than left waiting; the listener ignores its dialog
        // argument, so passing null works.
        if (!LPhone.sdcard()) {
            AppToast.showLongText(mContext, "SD卡读写失败");
            new ReOnCancelListener().onCancel(null);
            return;
        }
        final String[] selectPicTypeStr = {"拍照", "图库"};
        // Cancelling the dialog by back or an outside touch answers the pending callback with
        // null; picking an item does not cancel, so the callback waits for onActivityResult.
        new AlertDialog.Builder(this)
                .setOnCancelListener(new ReOnCancelListener())
                .setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: // 拍照
                                 openCarcme();
                                break;
                            case 1: // 图库
                                chosePicture();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    //启动手机相册
    private void chosePicture() {

        //激活系统图库，选择一张图片
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQUEST_CHOOSE);
    }

    // 调用系统相机
    private Uri cameraUri;

    /**
     * These two codes let onActivityResult and onActivityResultAboveL tell a camera result from a
     * gallery result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE = 2;

    private void openCarcme() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp in the name gives each capture its own file under the
        // webview/Images folder of the phone image cache directory.
        String imagePaths = FileManager.getImageCacheDirPathInPhone(this) + "/webview/Images/" + System.currentTimeMillis() + ".jpg";
        File vFile = new File(imagePaths);
        // A new file needs its parent folders created so the camera app can write there; an
        // existing file of the same name is deleted first.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // Kept in a field because the camera result is read from this Uri, not from the returned
        // intent, once onActivityResult runs.
        cameraUri = Uri.fromFile(vFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Returns the Uri from the gallery result when the intent and the Uri path are both present,
     * and null when no intent came back.
     */
    private Uri afterChosePic(Intent data) {
        if (null != data) {
            String filePath = data.getData().getPath(); //取到的是Uri的path,类似”/external/images/media/2721”
            if (filePath != null) {
                return data.getData();
            }
        }
        return null;
    }

    /**
     * Single-Uri callback from the openFileChooser overloads; it must receive exactly one value,
     * after which it is cleared.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback from onShowFileChooser, answered once through onActivityResultAboveL or
     * ReOnCancelListener and then cleared.
     */
    ValueCallback<Uri[]> mUploadMessagesAboveL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The array callback is answered first, and the single-Uri callback is handled below. For
        // example, requestCode 1 with RESULT_OK yields cameraUri, while requestCode 2 with any
        // other result code yields null.
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }

        if (mUploadMessage == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            uri = cameraUri;
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            uri = afterChosePic(intent);
        }
        mUploadMessage.onReceiveValue(uri);
        // Clearing the field means a later result or cancel cannot answer this callback a second
        // time.
        mUploadMessage = null;

        super.onActivityResult(requestCode, resultCode, intent);

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Stays null for a cancelled or unknown request. Null is still delivered, so the page's
        // file input is released and can be used again.
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            results = new Uri[]{cameraUri};
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (data == null) {
                // Do nothing;
            } else {
                // The data string is parsed back into a Uri, so a gallery result with no data
                // string yields null.
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};

                }
            }
        }

        mUploadMessagesAboveL.onReceiveValue(results);
        mUploadMessagesAboveL = null;
    }

    /**
     * Answers whichever web callbacks are pending with null and clears them; it serves both as the
     * dialog cancel listener and as the path taken when storage is unavailable.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
                mUploadMessagesAboveL = null;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
            super();
        }

        /**
         * Returns true only when a payment link was handed to an outside app; for any other URL,
         * false lets the web view load it itself. If starting the app throws, a toast is shown and
         * false is returned.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            boolean ret = false;
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AssistActivity.this.startActivity(intent);
                    ret = true;
                } catch (Exception e) {
                    AppToast.showLongText(AssistActivity.this, "调用支付软件失败，请确定是否安装此支付软件");
                }
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view history; with no history the activity finishes, and the
        // key event still goes on to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (home_web.canGoBack()) {
                home_web.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts to ActionOfUrl.JsonAction.POST_URL with the action path passed to execute and the
     * given params, keeps the raw reply in result, and parses it in handleResult.
     */
    public class NetCotnent extends NetAsyncTask {

        private int mType = 1;
        private String result;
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
        protected String handleNetworkProcess(String... url) throws Exception {
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            // Reports "0" when any reply came back and "1" when none did; an empty reply still
            // counts as "0" here and is filtered in handleResult.
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Only PIC_CODE replies are acted on. A retCode of 0 stores picUrl and, when display
            // is PLANE_CODE, loads it or shows a toast if it is empty; any other retCode shows the
            // server's message.
            if (result != null && !"".equals(result)) {
                AppLog.e("TAG", result);
                SearchTgAddressListResponseDTO data = MyGson.fromJson(
                        mContext, result, SearchTgAddressListResponseDTO.class);
                switch (mType) {
                    case PIC_CODE:
                        if (data != null) {
                            int retcode = data.getRetCode();
                            if (retcode == 0) {
                                picUrl = data.getPicUrl();
                                if (display == PLANE_CODE) {
                                    if(!TextUtils.isEmpty(picUrl)){
                                        home_web.loadUrl(picUrl);
                                    }else{
                                        AppToast.makeToast(mContext, "链接获取失败，请重新打开界面");
                                    }

                                }
                            } else {
                                AppToast.showLongText(mContext,
                                        data.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if hidden, so a reload after a
            // finished page brings the bar back before its value is set.
            if (newProgress == 100) {
                home_web.getProgressbar().setVisibility(View.GONE);
            } else {
                if (home_web.getProgressbar().getVisibility() == View.GONE) {
                    home_web.getProgressbar().setVisibility(View.VISIBLE);
                }
                home_web.getProgressbar().setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * The two shorter overloads delegate here, dropping acceptType and capture; a previous
         * pending callback is answered with null before being replaced, so it is not left waiting.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            selectImage();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        //For Android > 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A previous array callback is answered with null before the new one is stored.
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
            }
            mUploadMessagesAboveL = filePathCallback;
            selectImage();

            // Returning true tells the web view the result will arrive later through
            // filePathCallback.
            return true;
        }

    }

}
