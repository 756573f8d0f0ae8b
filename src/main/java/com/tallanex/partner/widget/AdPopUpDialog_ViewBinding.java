/*
 * Binds AdPopUpDialog's annotated fields to the views in its layout and sets its click handlers,
 * then undoes both. The one-argument constructor searches the dialog window's decor view. The
 * two-argument constructor finds each view by ID and casts it to the field's type. It also
 * attaches debounced listeners so that the button calls popupDismiss and the image calls ad.
 * unbind clears the fields and listeners, and it may run only once.
 */
package com.tallanex.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class AdPopUpDialog_ViewBinding implements Unbinder {
  private AdPopUpDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131165257;

  private View view2131165409;

  @UiThread
  public AdPopUpDialog_ViewBinding(AdPopUpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdPopUpDialog_ViewBinding(final AdPopUpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout. The description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.bt_notice_popup_button, "field 'mPopButton' and method 'popupDismiss'");
    target.mPopButton = Utils.castView(view, R.id.bt_notice_popup_button, "field 'mPopButton'", Button.class);
    view2131165257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popupDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mAd' and method 'ad'");
    target.mAd = Utils.castView(view, R.id.iv_ad, "field 'mAd'", ImageView.class);
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ad();
      }
    });
    target.mMetaballView = Utils.findRequiredViewAsType(source, R.id.loadingStateProgressBar, "field 'mMetaballView'", MetaballView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mTvLoading'", TextView.class);
    target.mRlnotice_popup = Utils.findRequiredViewAsType(source, R.id.rl_notice_popup, "field 'mRlnotice_popup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPopUpDialog target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopButton = null;
    target.mAd = null;
    target.mMetaballView = null;
    target.mTvLoading = null;
    target.mRlnotice_popup = null;

    view2131165257.setOnClickListener(null);
    view2131165257 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
  }
}
