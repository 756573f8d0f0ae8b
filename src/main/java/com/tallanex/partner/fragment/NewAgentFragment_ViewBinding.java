/*
 * Connects a NewAgentFragment to its inflated layout. The constructor looks up a spinner and three
 * text views by id and stores them in the fragment's fields. It then attaches debounced click
 * listeners that call the fragment's one_month, one_season, half_year and one_year methods. unbind
 * reverses both steps and may run only once.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class NewAgentFragment_ViewBinding implements Unbinder {
  private NewAgentFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this button; the other three View
   * fields play the same role for their buttons.
   */
  private View view2131165515;

  private View view2131165516;

  private View view2131165359;

  private View view2131165517;

  @UiThread
  public NewAgentFragment_ViewBinding(final NewAgentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with this id, or if the view is not of
    // the given class; the quoted text names the field in that error.
    target.mySpinner = Utils.findRequiredViewAsType(source, R.id.sp_agent, "field 'mySpinner'", Spinner.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.today_add, "field 'tvToday'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.month_add, "field 'tvMonth'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_new02, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_month, "method 'one_month'");
    view2131165515 = view;
    // A second click that lands before the debouncing listener re-enables itself on the main
    // thread is ignored, so a quick double tap calls one_month once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_month();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_season, "method 'one_season'");
    view2131165516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_season();
      }
    });
    view = Utils.findRequiredView(source, R.id.half_year, "method 'half_year'");
    view2131165359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.half_year();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_year, "method 'one_year'");
    view2131165517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one_year();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAgentFragment target = this.target;
    // Because target is cleared just below, a second call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySpinner = null;
    target.tvToday = null;
    target.tvMonth = null;
    target.textView = null;

    // Removing the listeners stops these views from reaching the fragment through the anonymous
    // listener classes after unbinding.
    view2131165515.setOnClickListener(null);
    view2131165515 = null;
    view2131165516.setOnClickListener(null);
    view2131165516 = null;
    view2131165359.setOnClickListener(null);
    view2131165359 = null;
    view2131165517.setOnClickListener(null);
    view2131165517 = null;
  }
}
