/*
 * Builds the account screen: it inflates the layout, binds views and click handlers through
 * ButterKnife, then sets up the top bar and, when an agent number is stored, a QR code for a link
 * carrying that number. Tapping the QR code shares a saved image of it through the system share
 * sheet. A share board from the Umeng social library is set up to send the same link to chat and
 * social platforms, and results are reported through a weakly held listener. The other click
 * handlers open screens, and the exit button opens a popup whose quit item logs out.
 */
package com.tallanex.partner.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.tallanex.partner.R;
import com.tallanex.partner.activity.AgentInfoActivity;
import com.tallanex.partner.activity.FeedBackActivity;
import com.tallanex.partner.activity.HelpCenterActivity;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.activity.MyOrderListActivity;
import com.tallanex.partner.activity.PersonalInfoActivity;
import com.tallanex.partner.activity.ServiceLineActivity;
import com.tallanex.partner.activity.UpdatePswActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.ImageUtil;
import com.tallanex.partner.utils.QrCodeUtils;
import com.tallanex.partner.widget.SelectPopupWindow;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.lang.ref.WeakReference;

public class PersonFragment extends BaseFragment {
    private Unbinder mUnbinder;
    private View PersonView;

    /**处理显示文本或者进度条**/
    private boolean isShowToast = true;
    /**
     * Turns messages into UI actions on the thread that created the fragment: the two dialog ids
     * show or dismiss the shared progress dialog, and ui_show_text shows a long toast whose string
     * resource id is carried in arg1. Showing is skipped when getActivity() is null, since the
     * fragment may be detached by the time a queued message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private TopBarView mTopBar;
    private InitApplication initApp;

    private SelectPopupWindow mQuitWindow;

    /**
     * Dismisses the popup before acting so it does not stay open while the login screen starts;
     * any item other than quitBtn only closes it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (mQuitWindow != null) {
                mQuitWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.quitBtn:
                    logout();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set only in initView, and only when an agent number is stored and the QR code is created, so
     * the share board callback otherwise reads null here.
     */
    private String url;
    private Bitmap bitmap;
    @BindView(R.id.iv_qrcoce)
    ImageView ivQrcode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root is kept because initView looks up the top bar from it, and binding must happen
        // here so that ivQrcode is already set when initView uses it.
        PersonView = inflater.inflate(R.layout.fragment_person, container, false);
        initApp = InitApplication.getInstance();
        mUnbinder = ButterKnife.bind(this, PersonView);
        return PersonView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData configures the mTopBar that initView
        // looks up.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    //友盟分享
    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    /**
     * Because this runs after ButterKnife has bound the views, the click listener set here on
     * ivQrcode replaces the one the binding installed.
     */
    private void initView() {
        mTopBar = PersonView.findViewById(R.id.topbar);
        String agentNumber = BuildConfig.getSharedPreferences("login_agentnum");
        //设置二维码链接
        if (!TextUtils.isEmpty(agentNumber)){
            url = "http://pay.example:8023/LKLM_APP/dzgResign.html?" + "agentNumber=" + agentNumber;
            try {
                bitmap = QrCodeUtils.Create2DCode(url, getActivity(), R.mipmap.qr_pay);
                ivQrcode.setImageBitmap(bitmap);
                ImageUtil imageUtil = new ImageUtil();
                // The bitmap is handed to ImageUtil once, and the returned path is captured as
                // final so every tap attaches that same file.
                final String filePath = imageUtil.createFile(bitmap,getActivity());
                ivQrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bitmap!=null){
                            Intent share_intent = new Intent();
                            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                            share_intent.setType("image/*");  //设置分享内容的类型
                            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri u = Uri.fromFile(new File(filePath));
                            share_intent.putExtra(Intent.EXTRA_STREAM, u);
                            startActivity(share_intent);
                        }
                    }
                });
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        // The listener holds this fragment weakly, so callbacks that arrive after it is gone find
        // null and skip their toasts.
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Copy and copy-link entries are recognised by their display word and only
                        // show a toast; SMS sends plain text; every other platform gets a web card
                        // for url with a fixed title and description and the QR bitmap as its
                        // thumbnail.
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            Toast.makeText(getActivity(), "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")) {
                            Toast.makeText(getActivity(), "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            if (share_media == SHARE_MEDIA.SMS) {
                                new ShareAction(getActivity()).withText("来自分享面板标题").setPlatform(share_media)
                                        .setCallback(mShareListener).share();
                            } else {
                                UMWeb web = new UMWeb(url);
                                web.setTitle("超低秒刷费率震撼来袭");//标题
                                web.setDescription("考拉邀您享0.45%+3超低秒刷费率，并有机会获得2000元梦想基金，即省又赚，去注册体验吧");//描述
                                web.setThumb(new UMImage(getActivity(), bitmap));  //本地缩略图
                                new ShareAction(getActivity()).withMedia(web).setPlatform(share_media)
                                        .setCallback(mShareListener).share();
                            }
                        }
                    }
                });
    }

    private void initData() {
        mTopBar.setActivity(getActivity());
        mTopBar.setLeftVisible(false);
        mTopBar.setTitle(getResources().getString(R.string.main_userinfo));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here happens once per fragment; a second unbind on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @OnClick(R.id.AgentInfo)
    public void AgentInfo() {
        startActivity(new Intent(getActivity(), AgentInfoActivity.class));
    }
    @OnClick(R.id.Helpcenter)
    public void Helpcenter(){
        startActivity(new Intent(getActivity(), HelpCenterActivity.class));
    }
    /**
     * Left empty; while a QR code is shown, taps go to the listener set in initView, which
     * replaced this binding.
     */
    @OnClick(R.id.iv_qrcoce)
    public void iv_qrcoce(){
    }
    @OnClick(R.id.QueryOrder)
    public void QueryOrder() {
        startActivity(new Intent(getActivity(), MyOrderListActivity.class));
    }
    @OnClick(R.id.serviceline)
    public void serviceline(){
        startActivity(new Intent(getActivity(), ServiceLineActivity.class));
    }

    @OnClick(R.id.PersonalInfo)
    public void PersonalInfo() {
        startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
    }
    @OnClick(R.id.feedback)
    public void feedback() {
        Intent intent=new Intent(getActivity(), FeedBackActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.updataPsw)
    public void updataPsw() {
        Intent intent=new Intent(getActivity(), UpdatePswActivity.class);
        startActivity(intent);
    }


    /**
     * The popup is created on the first click and then reused; the clicked view only anchors
     * showAtLocation, which places it at the bottom centre with no offset.
     */
    @OnClick(R.id.exitBtn)
    public void exitButton(View v) {
        if (mQuitWindow == null) {
            mQuitWindow = new SelectPopupWindow(getActivity(), itemsOnClick);
        }
        mQuitWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Clears isShowToast, opens the login screen and finishes the host activity; getActivity() is
     * used without a null check, so this must run while the fragment is attached.
     */
    public void logout() {
        isShowToast = false;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private static class CustomShareListener implements UMShareListener {
        private WeakReference<PersonFragment> mFragment;

        private CustomShareListener(PersonFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE gets a favourites message; other platforms get a success message
            // unless they are in the exclusion list, which gets no toast. For example, a QQ result
            // shows a success toast while an EMAIL result shows nothing.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                PersonFragment fragment = mFragment.get();
                if (fragment != null && fragment.getActivity() != null) {
                    AppToast.makeToast(fragment.getActivity(), platform + " 收藏成功啦");
                }
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    PersonFragment fragment = mFragment.get();
                    if (fragment != null && fragment.getActivity() != null) {
                        AppToast.makeToast(fragment.getActivity(), platform + " 分享成功啦");
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the same exclusion list as onResult: listed platforms neither toast nor log,
            // while for the rest a failure toast is shown and a non-null Throwable's message is
            // logged.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                PersonFragment fragment = mFragment.get();
                if (fragment != null && fragment.getActivity() != null) {
                    AppToast.makeToast(fragment.getActivity(), platform + " 分享失败,请查看是否安装该应用");
                }
                if (t != null) {
                    AppLog.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        /**
         * Unlike the other callbacks, cancellation shows a toast for every platform, with no
         * exclusion list.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            PersonFragment fragment = mFragment.get();
            if (fragment != null && fragment.getActivity() != null) {
                AppToast.makeToast(fragment.getActivity(), platform + " 分享取消了");
            }

        }
    }

}
