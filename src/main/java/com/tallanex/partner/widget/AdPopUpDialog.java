/*
 * Shows an advertisement image, loaded from a URL, in a dialog and reports to an AdOnClickListener
 * how the user left it. onCreate sets the layout and window: either a window at a fixed fraction
 * of the display, or a full mode with a skip button that counts down five seconds and closes the
 * dialog when it runs out. The image is loaded with xUtils BitmapUtils. On success the loading
 * views are hidden and the background turns transparent; on failure the dialog closes. Every close
 * goes through popupDismiss, which calls quickClick, and a tap on the image calls enterClick.
 */
package com.tallanex.partner.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.partner.R;
import com.tallanex.partner.utils.LPhone;
import com.tallanex.partner.utils.TimeCount;

public class AdPopUpDialog extends Dialog {

    @BindView(R.id.bt_notice_popup_button)
    Button mPopButton;
    @BindView(R.id.rl_notice_popup)
    RelativeLayout mRlnotice_popup;
    @BindView(R.id.iv_ad)
    ImageView mAd;
    @BindView(R.id.loadingStateProgressBar)
    MetaballView mMetaballView;
    @BindView(R.id.tv_loading)
    TextView mTvLoading;
    private Context mContext;
    private String url;
    private boolean isFull = false;
    /**
     * isFull is fixed here and is read only once, in onCreate, to choose between the windowed
     * layout and the countdown layout.
     */
    public AdPopUpDialog(Context context, int theme, boolean isFull) {
        super(context, theme);
        mContext = context;
        this.isFull = isFull;
    }

    /**
     * onCreate passes url to the loader only once, so this must be called before the dialog is
     * first shown.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adpop_layout);
        ButterKnife.bind(this);
        // In windowed mode, a 1080x1920 display gives a window (int)(1080*0.7)=756 wide and
        // (int)(1920*0.65)=1248 high. In full mode the size from the theme is kept.
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();

        if (!isFull) {
            layoutParams.height = (int) (d.getHeight() * 0.65);
            layoutParams.width = (int) (d.getWidth() * 0.7);
        } else {
            mPopButton.setVisibility(View.VISIBLE);
            mPopButton.setBackgroundResource(R.mipmap.ic_close1);
            mPopButton.setHeight(LPhone.dp2px(mContext, 35));
            mPopButton.setWidth(LPhone.dp2px(mContext, 110));
            mPopButton.setTextColor(mContext.getResources().getColor(R.color.white));
            // The countdown runs for 5000 ms in 1000 ms steps on the skip button. When it finishes
            // it closes the dialog by the same path as a tap on the button.
            TimeCount mTime = new TimeCount(5000, 1000, mPopButton);
            mTime.setFinishStr("");
            mTime.setIsClickable(true);
            mTime.setTickStr("跳过： %s秒");
            mTime.setMonitorFinish(new TimeCount.MonitorFinish() {

                @Override
                public void onFinish() {
                    popupDismiss();
                }
            });
            mTime.start();
        }
        layoutParams.windowAnimations = R.style.adpopdialog;
        // The animation and the size are written back in a single setAttributes call. Without this
        // call, neither the size nor the animation would take effect.
        this.getWindow().setAttributes(layoutParams);
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mAd, url, new BitmapLoadCallBack<View>() {

            @Override
            public void onLoadCompleted(View container, String uri, Bitmap bitmap,
                                        BitmapDisplayConfig config, BitmapLoadFrom from) {
                mAd.setImageBitmap(bitmap);
                mRlnotice_popup.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                mMetaballView.setVisibility(View.GONE);
                mTvLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(View container, String uri, Drawable failedDrawable) {
                popupDismiss();
            }
        });

    }

    @OnClick(R.id.bt_notice_popup_button)
    public void popupDismiss() {
        // mContext is cast to Activity, so the dialog must be built with an Activity. The
        // isShowing check means the countdown finishing, a failed load and a tap can together
        // dismiss the dialog and call quickClick only once.
        Activity ac = (Activity) mContext;
        if (!ac.isFinishing()) {
            if (AdPopUpDialog.this.isShowing()) {
                AdPopUpDialog.this.dismiss();
                if(adOnClickListener != null){
                    adOnClickListener.quickClick();
                }
            }
        }
    }

    @OnClick(R.id.iv_ad)
    public void ad(){
          adOnClickListener.enterClick();
    }
    public interface AdOnClickListener{
        void quickClick();
        void enterClick();
    }
    private AdOnClickListener adOnClickListener;

    public AdOnClickListener getAdOnClickListener() {
        return adOnClickListener;
    }

    public void setAdOnClickListener(AdOnClickListener adOnClickListener) {
        this.adOnClickListener = adOnClickListener;
    }
}
