/*
 * ButterKnife binding for MerDetailInfoActivity. It puts the top bar and the view with id
 * tv_detail into the activity's fields, the second one typed as a WebView. unbind clears both
 * fields and works only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MerDetailInfoActivity_ViewBinding implements Unbinder {
  private MerDetailInfoActivity target;

  @UiThread
  public MerDetailInfoActivity_ViewBinding(MerDetailInfoActivity target) {
    // Looks views up from the decor view, which has children only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerDetailInfoActivity_ViewBinding(MerDetailInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The cast is checked, so a layout where tv_detail is not a WebView fails here.
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvDetail = null;
  }
}
