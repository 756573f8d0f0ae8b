/*
 * Binds a RateDialog to the views in its window. It finds the confirm text, the cancel button and
 * the title by id and fills the dialog's fields. Clicks on the confirm text go to sure() and
 * clicks on the cancel button go to back(). unbind may run only once; it clears the fields and
 * removes both click listeners, so the views stop calling into the dialog.
 */
package com.tallanex.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  private View viewSure;

  private View viewBack;

  @UiThread
  public RateDialog_ViewBinding(RateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'sure'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    viewSure = view;
    // Debounced: clicks arriving before the main thread has re-enabled the listener are dropped,
    // so a fast double tap calls sure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    // Unlike DateDialog's binding, the back view here must be a Button, or castView throws.
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mBack = null;
    target.mTvTitle = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
