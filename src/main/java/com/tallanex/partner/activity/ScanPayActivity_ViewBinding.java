/*
 * ButterKnife binding for ScanPayActivity. It puts the top bar, the ImageView with id iv_QrCode
 * and the wxprice TextView into the fields mTopBar, mIvQrCoce and mwxMoney. unbind clears the
 * three fields and may run once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class ScanPayActivity_ViewBinding implements Unbinder {
  private ScanPayActivity target;

  @UiThread
  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPayActivity_ViewBinding(ScanPayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mIvQrCoce = Utils.findRequiredViewAsType(source, R.id.iv_QrCode, "field 'mIvQrCoce'", ImageView.class);
    // The lookup goes by id, so the field name mwxMoney does not need to match the id wxprice.
    target.mwxMoney = Utils.findRequiredViewAsType(source, R.id.wxprice, "field 'mwxMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvQrCoce = null;
    target.mwxMoney = null;
  }
}
