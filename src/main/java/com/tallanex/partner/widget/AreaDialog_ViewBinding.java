/*
 * Binds AreaDialog's two buttons and its title view to the views in its layout, and undoes that
 * binding. The one-argument constructor searches the dialog's decor view. The two-argument
 * constructor attaches debounced click listeners that call sure and back, and it only looks up the
 * title view. unbind clears the fields and removes the listeners. It throws if the bindings were
 * already cleared.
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

public class AreaDialog_ViewBinding implements Unbinder {
  private AreaDialog target;

  /**
   * The two clickable views are kept here so that unbind can still reach them and remove their
   * listeners.
   */
  private View view2131165694;

  private View view2131165245;

  @UiThread
  public AreaDialog_ViewBinding(AreaDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaDialog_ViewBinding(final AreaDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found (throwing if it is missing), cast to Button, stored and given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'sure'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    view2131165694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    view2131165245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The title needs no listener, so a typed lookup is enough.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaDialog target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSure = null;
    target.mBack = null;
    target.mTvTitle = null;

    view2131165694.setOnClickListener(null);
    view2131165694 = null;
    view2131165245.setOnClickListener(null);
    view2131165245 = null;
  }
}
