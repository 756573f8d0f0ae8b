/*
 * Looks up the close control, title and content text views in a CommentTipDialog's window and
 * stores them in the dialog's fields; unbind clears those fields and may run only once. Unlike
 * CommentDialog's binding, it attaches no click listeners.
 */
package com.tallanex.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class CommentTipDialog_ViewBinding implements Unbinder {
  private CommentTipDialog target;

  @UiThread
  public CommentTipDialog_ViewBinding(CommentTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTipDialog_ViewBinding(CommentTipDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the window or the view found is not a TextView.
    target.mnegative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'mnegative'", TextView.class);
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
    target.mtv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mtv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnegative = null;
    target.mtv_title = null;
    target.mtv_content = null;
  }
}
