/*
 * ButterKnife binding for MessageDetailActivity. It places the top bar and the title, date and
 * content text views into the activity. Nothing is clickable, and unbind clears those four fields.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws at once with the field's name if its id is missing from the layout, so a
    // broken layout shows up as soon as the screen opens.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat unbind fails the check above.
    this.target = null;

    target.mTopBar = null;
    target.mTitle = null;
    target.mDate = null;
    target.mContent = null;
  }
}
