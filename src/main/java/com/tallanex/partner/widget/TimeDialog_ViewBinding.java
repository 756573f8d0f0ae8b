/*
 * Connects TimeDialog's annotated fields and click methods to views found in the dialog's decor
 * view, and undoes this on unbind. Clicks on sure and back go through debouncing listeners that
 * call the dialog's sure and back methods. The two clicked views are kept so that unbind can
 * remove their listeners.
 */
package com.tallanex.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class TimeDialog_ViewBinding implements Unbinder {
  private TimeDialog target;

  private View view2131165694;

  private View view2131165245;

  @UiThread
  public TimeDialog_ViewBinding(TimeDialog target) {
    // The dialog's content view must already be set, because findRequiredView fails when a view is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDialog_ViewBinding(final TimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'sure'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    view2131165694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", TextView.class);
    view2131165245 = view;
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
    TimeDialog target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mBack = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view2131165694.setOnClickListener(null);
    view2131165694 = null;
    view2131165245.setOnClickListener(null);
    view2131165245 = null;
  }
}
