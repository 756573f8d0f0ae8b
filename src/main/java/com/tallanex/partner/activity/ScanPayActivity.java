/*
 * Shows a payment QR code built from the codeUrl extra, together with the formatted amount. It
 * then polls the server until the order is reported paid, opens PaySuccessActivity and finishes.
 * onCreate reads the intent extras and sets up two share routes; onResume calls initQrCode, which
 * draws the code and starts toRequstIsSucess. Each poll sleeps on a worker thread, then request
 * builds a JSON body and runs NetCotnent, whose handleResult either finishes on success or
 * schedules the next poll. The polling state (count, time, mStop, mPoll, requestType) is shared by
 * the UI thread, the poll threads and mHandler.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PmsNoCardResultDTO;
import com.tallanex.partner.jsondto.PmsNoCardTransInfoDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.ImageUtil;
import com.tallanex.partner.utils.QrCodeUtils;
import com.tallanex.partner.widget.TopBarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description：扫码支付<BR>
 */
public class ScanPayActivity extends BaseActivity {
    private static final String TAG = "WeChatPay";
    @BindView(R.id.topbar) TopBarView mTopBar;
    /**
     * 打开扫描界面请求码
     */
    private static final int SWIP_CARD = 0x01;
    /**
     * Request type that builds an order; it is also passed to NetCotnent to pick how the reply is
     * parsed.
     */
    private static final int QRCODE_CODE = 0x02;
    /**
     * Request type for the payment status query; NetCotnent also skips the base onPreExecute for
     * it.
     */
    private static final int SUCESS_CODE = 0x03;
    private static final int CANCEL_CODE = 0x04;

    /**
     * Always the activity itself, which is why request and handleResult can cast it to Activity.
     */
    private Context mContext = this;
    @BindView(R.id.iv_QrCode) ImageView mIvQrCoce;
    @BindView(R.id.wxprice) TextView mwxMoney;
    /**
     * Copied from orderNum in initQrCode; toSetBackOnClick installs nothing while it is empty.
     */
    private String mOrderNum;
    /**
     * Set true only after a successful status reply, so toRequstIsSucess stops scheduling polls;
     * initQrCode sets it back to false.
     */
    private Boolean mStop = false;
    private boolean isFirstInto = true;
    /**
     * Kept because request reads business_code, flag, clear_type and rate from it long after
     * onCreate.
     */
    private Bundle bundle;
    private String payAmount; //支付宝/微信 支付金额
    /**
     * A value of 1 selects the WeChat branch in request; any other value selects the Alipay
     * branch.
     */
    private int payType;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("扫码支付");
        mTopBar.setRightText("分享");

        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        // The launching intent must carry extras: with none, bundle is null and the next line
        // throws.
        bundle = getIntent().getExtras();
        payAmount = bundle.getString("mPayMoney");
        payType = bundle.getInt("type");
        codeUrl = bundle.getString("codeUrl");
        orderNum = bundle.getString("orderNum");

        // Shares nothing until initQrCode has produced a bitmap; the image is written to a file
        // and handed to an ACTION_SEND intent as a file URI.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (bitmap !=null){
                    ImageUtil imageUtil = new ImageUtil();
                    String filePath = imageUtil.createFile(bitmap,ScanPayActivity.this);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
                    startActivity(shareIntent);
                }
            }
        });

        mShareListener = new CustomShareListener(this);
        // The board lists five platforms, and the click callback below decides what each one
        // shares.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE)
            .setShareboardclickCallback(new ShareBoardlistener() {
                @Override public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // Copy buttons only show a toast, SMS shares fixed text, and every other
                    // platform shares codeUrl as a web link with the QR bitmap as its thumbnail.
                    if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                        Toast.makeText(ScanPayActivity.this, "复制文本按钮", Toast.LENGTH_LONG)
                            .show();
                    } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                        Toast.makeText(ScanPayActivity.this, "复制链接按钮", Toast.LENGTH_LONG)
                            .show();
                    } else if (share_media == SHARE_MEDIA.SMS) {
                        new ShareAction(ScanPayActivity.this).withText("来自分享面板标题")
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                    } else {
                        UMWeb web = new UMWeb(codeUrl);
                        web.setTitle(BuildConfig.SHORT_NAME+"邀请你注册盛和宝合伙人");//标题
                        web.setDescription("零成本，零投入成为合伙人，永久分润，总部直发。想创业，想分红，一个盛和宝合伙人就够了！");//描述
                        web.setThumb(new UMImage(ScanPayActivity.this,bitmap));
                        new ShareAction(ScanPayActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                }
            });
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so the QR is rebuilt and status polling goes on whenever the
        // screen returns. A new poll replaces the one still waiting, so one chain runs; the poll
        // counter is not reset, so all resumes share one budget.
        initQrCode();
    }

    private Bitmap bitmap;
    private ShareAction mShareAction;
    private String codeUrl = "";
    private UMShareListener mShareListener;
    private String orderNum;

    private void initQrCode() {
        try {


            // Any exception while encoding or drawing lands in the catch, which shows a toast and
            // starts no polling.
            bitmap = QrCodeUtils.Create2DCode(codeUrl, mContext, R.mipmap.ic_launcher);

            mIvQrCoce.setImageBitmap(bitmap);
            // The amount comes straight from the mPayMoney extra and is formatted by FormatTools
            // behind a yuan sign.
            mwxMoney.setText("¥" + FormatTools.getFormatAmt(payAmount));  //充值金额
            mOrderNum = orderNum; //支付宝/微信订单号
            // Cleared so that polling can start again after an earlier success flag or on a later
            // resume.
            mStop = false;
            toRequstIsSucess();
        } catch (Exception e) {
            AppToast.showLongText(mContext, "产生二维码失败");
        }
    }



    /**
     * Stores requestType first, so mHandler's error path knows whether to poll again, then returns
     * silently if the activity is finishing. For QRCODE_CODE the action path depends on payType
     * and flag: payType 1 with an empty flag posts to weChatNocardInfo with dealgrade 6, while
     * payType 2 with a non-empty flag posts to recharge with type 2. Types without a case leave
     * both url and jsondata empty.
     */
    private void request(int type, String result) {
        requestType = type;
        if (null != mContext) {
            Activity a = (Activity) mContext;
            if (!a.isFinishing()) {
                String url = "";
                String jsondata = "";
                // This local holds business_code.
                String businessCode = bundle.getString("business_code"); // 商户标识
                String flag = bundle.getString("flag"); // 标记、从余额充值到支付宝/微信的标记
                switch (type) {
                    case QRCODE_CODE:
                        PmsNoCardTransInfoDTO wxPayDao = new PmsNoCardTransInfoDTO();
                        // A non-empty flag marks a recharge of the balance, which takes the same
                        // recharge path for either payType.
                        if (payType == 1){
                            if (!TextUtils.isEmpty(flag)) { // 余额充值
                                url = "pmsVipTransInfoAction/recharge.action";
                                String merId = BuildConfig.MERC_ID;
                                wxPayDao.setMercId(merId);
                                wxPayDao.setType(payType);
                            } else { // 微信
                                url = "pmsNoCardTransInfoAction/weChatNocardInfo.action";
                                String merId = BuildConfig.MERC_ID;
                                wxPayDao.setMercId(merId);
                                wxPayDao.setDealgrade("6");
                            }
                        }else {
                            if (!TextUtils.isEmpty(flag)) { // 余额充值
                                url = "pmsVipTransInfoAction/recharge.action";
                                wxPayDao.setMercId(BuildConfig.MERC_ID);
                                wxPayDao.setType(payType);
                            } else { // 支付宝
                                url = "pmsNoCardTransInfoAction/AlipayNocardInfo.action";
                                // The Alipay order sets no merchant id, unlike the three other
                                // branches.
                                wxPayDao.setDealgrade("7");
                            }
                        }

                        // Clear type, amount and rate are added for every order branch.
                        String clearType = bundle.getString("clear_type");
                        wxPayDao.setClearType(clearType);
                        wxPayDao.setPayAmount(payAmount);
                        String rate = bundle.getString("rate");
                        wxPayDao.setTypeNo(rate);

                        jsondata = MyGson.toJson(wxPayDao);
                        break;
                    case SUCESS_CODE:
                        PmsNoCardTransInfoDTO isSuccessDto = new PmsNoCardTransInfoDTO();
                        // Only business code A022 also sends the agent name as the merchant id;
                        // the agent id is sent for every status query.
                        if ("A022".equals(businessCode)) {
                            isSuccessDto.setMercId(BuildConfig.getSharedPreferences("agent_name"));
                        }
                        url = "pmsOrderMainAction/paymentInquiry.action";
                        isSuccessDto.setOrderNum(mOrderNum); // 订单号
                        isSuccessDto.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));// 代理机构ID
                        jsondata = MyGson.toJson(isSuccessDto);
                        break;
                    default:
                        break;
                }

                // The body always travels under the single key requestData, and the action path is
                // passed to execute as the task's first parameter.
                Map<String, String> params = new HashMap<String, String>();
                params.put("requestData", jsondata);
                // mHandler is passed on, so the progress-dialog and error-text messages from the
                // task arrive on the UI thread below.
                new NetCotnent(mHandler, type, params).execute(url);

            }
        }
    }

    /**
     * 解析扫描得到的结果
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SWIP_CARD with RESULT_OK is acted on; every other request code is ignored.
        switch (requestCode) {
            case SWIP_CARD: // 扫码成功回调
                if (resultCode == RESULT_OK) {
                    // This local bundle holds the scan result and hides the bundle field inside
                    // this case.
                    Bundle bundle = data.getExtras();
                    AppLog.i(TAG, "微信条形码\t" + bundle.getString("result"));
                    request(SWIP_CARD, bundle.getString("result"));
                }
                break;

            default:
                break;
        }
    }

    /*
  设置back返回
   */
    private void toSetBackOnClick() {
        // The listener is only installed when an order number exists, and the click checks it
        // again before asking for confirmation.
        if (!TextUtils.isEmpty(mOrderNum)) {
            mTopBar.getmTopBack().setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!TextUtils.isEmpty(mOrderNum)) {
                        // The user must confirm in a dialog before the cancel request is sent; the
                        // negative button just closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(Html.fromHtml("确认退出微信订单"));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request(CANCEL_CODE, null);
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                }
            });
        }
    }

    /**
     * Delay before each status query in milliseconds; the first poll waits 15000 and every later
     * one 5000.
     */
    private int time = 15000;
    private int count = 0;

    /**
     * Runs while count is 0 through 15, so at most 16 queries are made: 15000 + 15 × 5000 = 90000
     * ms of waiting in all. The second call sees count 1 and shortens time; after the sixteenth,
     * further calls do nothing and polling stops with no message.
     */
    private void toRequstIsSucess() {
        if (count <= 15 && !mStop) {
            if (count == 1) {
                time = 5000;
            }
            count++;
            // mPoll is assigned before start, so the check inside run sees this thread; a newer
            // poll replaces it, and an older sleeping thread then skips its query.
            mPoll = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(time);
                        // The query is issued from the sleeping worker thread, not the UI thread,
                        // and only by the latest poll.
                        if (mPoll == Thread.currentThread()) request(SUCESS_CODE, null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            mPoll.start();
        }
    }
    /**
     * Volatile so poll threads read the latest thread assigned on the UI thread.
     */
    private volatile Thread mPoll;
    /**
     * Type of the most recent request, read by mHandler to tell failed status polls from other
     * failures.
     */
    private int requestType;

    /**
     * Carries the request type and form parameters to the base task and keeps the raw POST reply
     * in result for handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;

        private Map<String, String> mParams;

        private String result;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void onPreExecute() {
            // Status polls skip the base pre-execute step, so repeated polling does not go through
            // it.
            if (mType != SUCESS_CODE) {
                super.onPreExecute();
            }
        }

        @Override protected void handlePreExecute() {

        }

        @Override protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to the fixed POST_URL with the action path and form map; any non-null reply,
            // even an empty one, yields 0 and a null reply yields 1.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (null != result) {
                return "0";
            }
            return "1";
        }

        @Override protected void handleResult() {
            // A null or empty reply does nothing here, so this method schedules no next poll in
            // that case.
            if (null != result && !"".equals(result)) {
                switch (mType) {
                    case QRCODE_CODE: {
                        // Records that the order request has answered; the flag is only written in
                        // the code shown.
                        isFirstInto = false;
                        PmsNoCardResultDTO weChatPayrRes =
                            MyGson.fromJson(mContext, result,
                                PmsNoCardResultDTO.class);
                        if (null != weChatPayrRes) {
                            // Any return code other than 0 shows the server's message as a toast.
                            if (!"0".equals(weChatPayrRes.getRetCode())) {
                                AppToast.showLongText(mContext, weChatPayrRes.getRetMessage());
                            }
                        }
                        break;
                    }
                    case SUCESS_CODE: {
                        if (null != mContext) {
                            Activity a = (Activity) mContext;
                            if (!a.isFinishing()) {
                                PmsNoCardResultDTO weChatPaysucessRes =
                                    MyGson.fromJson(mContext, result,
                                        PmsNoCardResultDTO.class);
                                // Success means a return code of exactly 0. Anything else,
                                // including a reply that does not parse, falls to the else branch
                                // and polls again within the count limit.
                                if (null != weChatPaysucessRes
                                    && null != weChatPaysucessRes.getRetCode()
                                    && "0".equals(weChatPaysucessRes.getRetCode())) {
                                    Intent newIntent =
                                        new Intent(mContext, PaySuccessActivity.class); // 支付成功
                                    newIntent.putExtra("payAmount",payAmount);
                                    newIntent.putExtra("orderNumber",mOrderNum);
                                    startActivity(newIntent);
                                    // mStop blocks further toRequstIsSucess calls; a worker that
                                    // is already sleeping still reaches request, which returns
                                    // once the activity is finishing.
                                    mStop = true;
                                    finish();
                                } else {
                                    //继续查询
                                    toRequstIsSucess();
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread's
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // Error text from a status poll is not shown; it only triggers the next
                        // poll, while errors from other requests appear as a toast built from
                        // arg1.
                        if (requestType == SUCESS_CODE) {
                            toRequstIsSucess();
                        } else {
                            AppToast.showLongText(mContext, msg.arg1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 自定义分享的Listener
     * 根据需求重写对应的方法
     */
    private static class CustomShareListener implements UMShareListener {

        /**
         * A weak reference lets the activity be collected while a share is pending, so each
         * callback checks it for null first.
         */
        private WeakReference<ScanPayActivity> mActivity;

        private CustomShareListener(ScanPayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Favourites get their own toast; other platforms get a success toast only if they are
            // not on the exclusion list below.
            if (platform.name().equals("WEIXIN_FAVORITE")){
                ScanPayActivity activity = mActivity.get();
                if (activity != null) Toast.makeText(activity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else{
                if (platform!=SHARE_MEDIA.MORE && platform!=SHARE_MEDIA.SMS
                    && platform!=SHARE_MEDIA.EMAIL
                    && platform!=SHARE_MEDIA.FLICKR
                    && platform!=SHARE_MEDIA.FOURSQUARE
                    && platform!=SHARE_MEDIA.TUMBLR
                    && platform!=SHARE_MEDIA.POCKET
                    && platform!=SHARE_MEDIA.PINTEREST

                    && platform!=SHARE_MEDIA.INSTAGRAM
                    && platform!=SHARE_MEDIA.GOOGLEPLUS
                    && platform!=SHARE_MEDIA.YNOTE
                    && platform!=SHARE_MEDIA.EVERNOTE) {
                    ScanPayActivity activity = mActivity.get();
                    if (activity != null) Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same exclusion list as in onResult; the error is logged only for platforms that pass
            // it.
            if (platform!=SHARE_MEDIA.MORE && platform!=SHARE_MEDIA.SMS
                && platform!=SHARE_MEDIA.EMAIL
                && platform!=SHARE_MEDIA.FLICKR
                && platform!=SHARE_MEDIA.FOURSQUARE
                && platform!=SHARE_MEDIA.TUMBLR
                && platform!=SHARE_MEDIA.POCKET
                && platform!=SHARE_MEDIA.PINTEREST

                && platform!=SHARE_MEDIA.INSTAGRAM
                && platform!=SHARE_MEDIA.GOOGLEPLUS
                && platform!=SHARE_MEDIA.YNOTE
                && platform!=SHARE_MEDIA.EVERNOTE) {
                ScanPayActivity activity = mActivity.get();
                if (activity != null) Toast.makeText(activity, platform + " 分享失败,请查看是否安装该应用", Toast.LENGTH_SHORT).show();
                if(t!=null){
                    AppLog.d("throw","throw:"+t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ScanPayActivity activity = mActivity.get();
            // A cancel shows a toast for every platform, with no exclusion list.
            if (activity != null) Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
