/*
 * ButterKnife binding for MessageListActivity. It stores the top bar and the msg_list ListView
 * into the activity and clears both in unbind, which may run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the decor view as root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // Throws, naming mLv, if msg_list is missing or is not a ListView.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLv = null;
  }
}
