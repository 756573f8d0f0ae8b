/*
 * Binds the web view and the top bar fields of AssistActivity to their layout views, and nulls
 * both on unbind.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.ProgressWebView;
import com.tallanex.partner.widget.TopBarView;

public class AssistActivity_ViewBinding implements Unbinder {
  private AssistActivity target;

  @UiThread
  public AssistActivity_ViewBinding(AssistActivity target) {
    // Searching the decor view means setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistActivity_ViewBinding(AssistActivity target, View source) {
    this.target = target;

    // A view that is missing or not a ProgressWebView makes this throw, so the layout must contain
    // both ids.
    target.home_web = Utils.findRequiredViewAsType(source, R.id.home_web, "field 'home_web'", ProgressWebView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_web = null;
    target.mTopBar = null;
  }
}
