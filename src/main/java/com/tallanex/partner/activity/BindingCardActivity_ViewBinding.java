/*
 * Fills BindingCardActivity's annotated fields from views found under a root view and routes
 * clicks on the add-bank view to addBank. The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears those fields and the click listener, and it can run only
 * once per binding.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View view2131165221;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the quoted field
    // name goes into the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.miv_line = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'miv_line'", ImageView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'ivDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addbank, "method 'addBank'");
    // This view is kept only so unbind can detach its listener.
    view2131165221 = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so rapid taps
    // don't start addBank twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBank();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BindingCardActivity target = this.target;
    // Nulling target makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.miv_line = null;
    target.miv = null;
    target.ivDot = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    view2131165221.setOnClickListener(null);
    view2131165221 = null;
  }
}
