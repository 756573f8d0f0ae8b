/*
 * Connects a FeedBackActivity to its layout by looking up the top bar, the feedback text box, the
 * log checkbox and the send button by ID and storing them in the activity's fields. It also routes
 * clicks on the checkbox, the send button and a send-log view to the activity's isSendLog, send
 * and sendLog methods, each through ButterKnife's DebouncingOnClickListener. Each view that got a
 * listener is kept here so unbind can detach it. unbind also clears every activity field it
 * filled, and it may run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null and uses that null as its already-unbound
   * check.
   */
  private FeedBackActivity target;

  private View view2131165277;

  private View view2131165648;

  private View view2131165837;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mFeedbacEdit = Utils.findRequiredViewAsType(source, R.id.feedbackEdit, "field 'mFeedbacEdit'", EditText.class);
    // The checkbox is stored and also gets a listener, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.cb_log, "field 'mCbLog' and method 'isSendLog'");
    target.mCbLog = Utils.castView(view, R.id.cb_log, "field 'mCbLog'", CheckBox.class);
    view2131165277 = view;
    // isSendLog takes no argument, while send below receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isSendLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.sendBtn, "field 'mSendBtn'", Button.class);
    view2131165648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    // This view is not kept by the activity; only its listener is set, so the field below is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.tv_send_log, "method 'sendLog'");
    view2131165837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendLog();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws here instead of failing later on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mFeedbacEdit = null;
    target.mCbLog = null;
    target.mSendBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131165277.setOnClickListener(null);
    view2131165277 = null;
    view2131165648.setOnClickListener(null);
    view2131165648 = null;
    view2131165837.setOnClickListener(null);
    view2131165837 = null;
  }
}
