/*
 * Checks the server for a newer app version, shows an update dialog when one exists, and otherwise
 * continues into auto-login or the login screen. versionRequest fires two POST requests through
 * the inner NetCotnent task: one for a start-page ad image and one for version info. NetCotnent's
 * handleResult dispatches on the request type: the ad reply stores picUrl, the version reply calls
 * update, and the login reply opens HomeActivity. loginOrGoHome reads picUrl and the stored
 * auto-login preferences to choose the next screen, and requestLogin sends its reply to the
 * Handler given to the constructor.
 */
package com.tallanex.partner.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MerchantLoginRequestDTO;
import com.tallanex.partner.jsondto.MerchantLoginResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PmsVersionUpgradeRequest;
import com.tallanex.partner.jsondto.PmsVersionUpgradeResponse;
import com.tallanex.partner.jsondto.StartPageResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.DownloadInstall;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.widget.AdPopUpDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UpdateApk {
    private static final String TAG = UpdateApk.class.getSimpleName();
    /**
     * Request type codes stored in NetCotnent.mType; handleResult switches on them to pick the
     * response DTO and follow-up action.
     */
    private static final int UPDATE_INFO = 0;
    private static final int LOGIN_CODE = 1;
    private static final int AD_CODE = 2;
    private Handler mHandler;
    /**
     * Ad image URL from the start-page reply, set only when that reply has retCode 0;
     * loginOrGoHome shows the ad dialog only while it is non-empty.
     */
    private String picUrl;
    /**
     * 是否是加载页面调用的
     */
    boolean isLoadingPage = false;
    /**
     * Used as the dialog owner and the Context for resources, and finished whenever this class
     * moves to another screen.
     */
    private Activity mContext;

    /**
     * The handler given here is used only by requestLogin; versionRequest takes its own handler
     * for the ad and version requests.
     */
    public UpdateApk(Activity activity, boolean isloading, Handler handler) {
        isLoadingPage = isloading;
        mContext = activity;
        mHandler = handler;
    }

    /**
     * Both requests run independently, so the ad reply may be handled before or after the version
     * reply; picUrl holds whatever has arrived when loginOrGoHome runs.
     */
    public void versionRequest(final Handler handler) {
        //请求广告图片
        new NetCotnent(handler, AD_CODE, null).execute(new String[]{"pmsAppNoticeAction/startPage.action"});

        String url = "PmsVersionUpgradeAction/queryviewKyMerchantinfo.action";
        PmsVersionUpgradeRequest updateDto = new PmsVersionUpgradeRequest();
        updateDto.setMerchantType("1");
        updateDto.setVersionType("100407");
        String jsondata = MyGson.toJson(updateDto);
        AppLog.i("升级请求：", jsondata);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);
        // The version reply goes through the same NetCotnent task and is handled in handleResult
        // under UPDATE_INFO.
        new NetCotnent(handler, UPDATE_INFO, params).execute(new String[]{url});

    }

    /**
     * Returns true only when a dialog was shown, so the caller skips its own navigation and leaves
     * the next step to the dialog buttons; false means no newer version and the caller moves on.
     */
    private boolean update(PmsVersionUpgradeResponse updateDto) {
        boolean updated = false;
        final String downUrl = updateDto.getDownUrl();
        String versionId = updateDto.getVersionId();
        int serVersionId = 0;
        // A null or empty server version becomes 0, which is not greater than an installed version
        // code of 0 or more, so no dialog appears; a non-numeric value makes parseInt throw, which
        // the caller catches and treats as no update.
        if (versionId != null && !"".equals(versionId)) {
            serVersionId = Integer.parseInt(versionId);
        }
        // 0：可稍后更新，1：强制更新
        final String updateFlag = updateDto.getUpdateFlag();
        String updateInfo = updateDto.getUpdatInfo();
        String versionNo = updateDto.getVersionNo();

        ConfigManager configManager = new ConfigManager(mContext);

        int versionCode = configManager.getVersionCode();
        String versionName = ConfigManager.getVersionName();
        // Example: server versionId "12" against installed code 10 gives 12 > 10, so the dialog is
        // shown; an equal or lower server value returns false.
        if (serVersionId > versionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("更新");
            // The dialog cannot be dismissed with back, so the user must press one of its buttons.
            builder.setCancelable(false);
            builder.setMessage("版本" + versionName + "升级为" + versionNo + "\n" + updateInfo);
            builder.setPositiveButton("立即更新",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            dialog.cancel();
                            DownloadInstall di = new DownloadInstall(
                                    mContext);
                            // The download runs with the server URL; this branch starts no login
                            // or navigation.
                            di.execute(new String[]{downUrl});

                        }
                    });
            // A null updateFlag throws here before the dialog is shown, and the caller's catch
            // treats that as no update; a value other than "0" or "1" leaves only the update
            // button.
            if (updateFlag.equals("0")) {
                builder.setNegativeButton("稍候再说",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                dialog.cancel();
                                // On the loading page, postponing continues the normal start-up
                                // flow; elsewhere the user only gets a toast.
                                if (isLoadingPage) {
                                    loginOrGoHome();
                                } else {
                                    AppToast.showLongText(mContext, "您已经是最新版本！");
                                }
                            }
                        });
            } else if (updateFlag.equals("1")) {
                builder.setNegativeButton("退出",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                dialog.cancel();
                                AppToast.quitApp(mContext);

                            }
                        });
            }
            builder.create().show();
            // The dialog is now in charge of what happens next, so the caller must not navigate as
            // well.
            updated = true;
        }
        return updated;
    }

    /**
     * Picks the next screen. With an ad URL, it shows the ad dialog and waits for its quickClick
     * callback before it logs in; enterClick does nothing here. Without an ad, it decides at once.
     * Auto-login sends the stored credentials to requestLogin; otherwise, or if the stored
     * password cannot be decoded, LoginActivity opens.
     */
    public void loginOrGoHome() {

        if (!TextUtils.isEmpty(picUrl)) {
            final AdPopUpDialog adDialog = new AdPopUpDialog(mContext, R.style.adpopdialog, true);
            adDialog.setUrl(picUrl);
            adDialog.show();
            adDialog.setAdOnClickListener(new AdPopUpDialog.AdOnClickListener() {
                @Override
                public void enterClick() {
                }

                @Override
                public void quickClick() {
                    if (isAutoLogin()) {
                        String username = BuildConfig.getSharedPreferences(BuildConfig.LOGIN_AGENTNUM);
                        String pwd = null;
                        try {
                            // If the stored password cannot be decoded, the user is sent to the
                            // login screen and no request is made.
                            pwd = new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            toLoginActivity();
                            return;
                        }
                        // The decoded password is MD5-hashed before it is sent; the non-ad branch
                        // below does the same steps.
                        pwd = MyMd5.getMD5Code(pwd);
                        requestLogin(username, pwd);
                    } else {
                        toLoginActivity();
                    }
                }
            });

        } else {
            if (isAutoLogin()) {
                String username = BuildConfig.getSharedPreferences(BuildConfig.LOGIN_AGENTNUM);
                String pwd = null;
                try {
                    pwd = new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd"));
                } catch (Exception e) {
                    e.printStackTrace();
                    toLoginActivity();
                    return;
                }
                pwd = MyMd5.getMD5Code(pwd);
                requestLogin(username, pwd);
            } else {
                toLoginActivity();
            }
        }


    }

    /**
     * Auto-login is off unless the is_auto_login preference has been saved as true.
     */
    private boolean isAutoLogin() {
        return BuildConfig.isBooleanPreferences("is_auto_login", false);
    }

    /**
     * Passes the login reply's notice, ids, ad URL and lists to HomeActivity, which reads them
     * under these keys, then closes the current activity.
     */
    private void toHomeActivity(MerchantLoginResponseDTO dataLogin) {
        Intent toIntent = new Intent(mContext,
                HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", dataLogin.getCpmNotice());
        bundle.putString("merc_id", dataLogin.getMercId());
        bundle.putString("agent_number", dataLogin.getAgentNumber());
        bundle.putString("vipNumber", dataLogin.getVipNumber());
        bundle.putString("adpicurl", dataLogin.getUrl());
        toIntent.putExtras(bundle);
        toIntent.putExtra("list", (Serializable) dataLogin.getList());
        toIntent.putExtra("pageNotice", (Serializable) dataLogin.getHomePageNotice());
        mContext.startActivity(toIntent);
        mContext.finish();
        // The slide animation is set right after startActivity and finish so it applies to this
        // transition.
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens LoginActivity with an empty bundle and closes the current activity, so back does not
     * return here.
     */
    public void toLoginActivity() {
        Intent toIntent = new Intent(mContext,
                LoginActivity.class);
        Bundle bundle = new Bundle();
        toIntent.putExtras(bundle);
        mContext.startActivity(toIntent);
        mContext.finish();
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Builds the login DTO from the credentials plus device model, OS release, app name, city code
     * and the installed version name and code, and posts it as JSON under the requestData key.
     */
    public void requestLogin(String username, String password) {

        String url = "pmsMerchantInfoAction/merchantLogin.action";
        MerchantLoginRequestDTO loginDto = new
                MerchantLoginRequestDTO();
        loginDto.setCreationName(username);
        loginDto.setPassword(password);
        loginDto.setPhoneModel(android.os.Build.MODEL);//手机型号
        loginDto.setSysVersionNumber(android.os.Build.VERSION.RELEASE);//操作系统版本号
        loginDto.setAppName(mContext.getResources().getString(R.string.app_name) + "---20170808");
        loginDto.setCityCode(InitApplication.getInstance().getCityCode());
        ConfigManager manager = new ConfigManager(mContext);
        loginDto.setAppVersion(ConfigManager.getVersionName());
        loginDto.setAppBuild(manager.getVersionCode() + "");
        loginDto.setAgentNumber("100407");
        String jsondata = MyGson.toJson(loginDto);
        AppLog.i("登陆请求：", url);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", jsondata);
        // The reply goes to handleResult under LOGIN_CODE, which opens HomeActivity on success.
        new NetCotnent(mHandler, LOGIN_CODE, params).execute(new String[]{url});
    }

    /**
     * NetAsyncTask subclass that runs one POST and keeps the raw reply. handleNetworkProcess makes
     * the request and returns "0" when a reply arrived or "1" when it is null. handleResult reads
     * the stored reply rather than that status string.
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Raw response body, written during the network step and parsed in handleResult.
         */
        private String result;


        private int mType = 1;// 用来标记是哪个请求调用过来的 0:版本更新 1:登录 2:广告图片
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... paras) throws Exception {
            // The shared POST base URL is combined with the action path passed to execute; mParams
            // may be null, as for the ad request.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, paras[0], mParams);
            String info = "";
            if (result != null) {
                info = "0";
            } else {
                info = "1";

            }
            return info;
        }

        @Override
        protected void handleResult() {
            // A null or empty reply does nothing for any request type, so a failed version request
            // leaves the user on the current screen.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case AD_CODE:
                        StartPageResponseDTO ad = MyGson.fromJson(mContext, result, StartPageResponseDTO.class);
                        if (ad != null && ad.getRetCode() == 0) {
                            picUrl = ad.getUrl();
                        }
                        break;
                    case UPDATE_INFO:
                        PmsVersionUpgradeResponse data = MyGson.fromJson(mContext,
                                result, PmsVersionUpgradeResponse.class);
                        if (data != null) {
                            int retcode = data.getRetCode();
                            if (retcode == 0) {
                                // Stays false if update throws, so a bad version reply falls
                                // through to normal start-up.
                                boolean isUpdate = false;
                                try {
                                    isUpdate = update(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!isUpdate) {
                                    if (isLoadingPage) {
                                        loginOrGoHome();
                                    } else {
                                        AppToast.showLongText(mContext, "您已经是最新版本！");
                                    }
                                }
                            } else {
                                // On an error code, the loading page still continues to login;
                                // other screens show nothing.
                                if (isLoadingPage) {
                                    loginOrGoHome();
                                }
                            }
                        }
                        break;
                    case LOGIN_CODE:
                        MerchantLoginResponseDTO dataLogin = MyGson.fromJson(mContext,
                                result, MerchantLoginResponseDTO.class);
                        if (dataLogin != null) {
                            int retcode = dataLogin.getRetCode();
                            if (retcode == 0) {
                                // Copies the login reply into static BuildConfig fields before
                                // opening the home screen.
                                BuildConfig.BACK_MASSAGE = dataLogin.getBackReason();
                                BuildConfig.USER_NAME = dataLogin.getShortName();
                                BuildConfig.SHORT_NAME = dataLogin.getShortName();
                                BuildConfig.AUTHENTICATION_STATE = dataLogin.getMercSts();
                                BuildConfig.CREATE_NAME = dataLogin.getCreationName();

                                BuildConfig.AGENT_NUNBER = dataLogin.getAgentNumber();
                                BuildConfig.MERC_ID = dataLogin.getMercId();

                                toHomeActivity(dataLogin);

                            } else {
                                // Shows the server's error message; only the loading page then
                                // moves on to the login screen, while other callers stay where
                                // they are.
                                AppToast.showLongText(mContext,
                                        dataLogin.getRetMessage());
                                if (isLoadingPage) {
                                    toLoginActivity();
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

}
