/*
 * Binds the activity's top bar field to the view with id topbar, and clears it on unbind.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class AllQuestionActivity_ViewBinding implements Unbinder {
  private AllQuestionActivity target;

  @UiThread
  public AllQuestionActivity_ViewBinding(AllQuestionActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllQuestionActivity_ViewBinding(AllQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllQuestionActivity target = this.target;
    // unbind works once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
