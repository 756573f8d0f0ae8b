/*
 * Connects a TerminalInventoryActivity to its layout. The constructor looks up each required view
 * by id under a root view, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's getDate and search methods. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may be called only once per binding.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class TerminalInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private TerminalInventoryActivity target;

  /**
   * Kept only so unbind can detach the click listeners, because those listeners capture target.
   */
  private View rlDateView;
  private View rlSearchView;

  @UiThread
  public TerminalInventoryActivity_ViewBinding(TerminalInventoryActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalInventoryActivity_ViewBinding(final TerminalInventoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLevelSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mLevelSpinner'", Spinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_type, "field 'mTypeSpinner'", Spinner.class);
    target.mStateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_state, "field 'mStateSpinner'", Spinner.class);
    target.mtvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mtvDate'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.terminal_in = Utils.findRequiredViewAsType(source, R.id.terminal_in, "field 'terminal_in'", TextView.class);
    target.terminal_out = Utils.findRequiredViewAsType(source, R.id.terminal_out, "field 'terminal_out'", TextView.class);
    target.mListRefreshInfo = Utils.findRequiredViewAsType(source, R.id.list_refresh_info, "field 'mListRefreshInfo'", SwipeMenuListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Rl_date, "method 'getDate'");
    rlDateView = view;
    // DebouncingOnClickListener drops further clicks until the previous click has been reset on
    // the main loop, so rapid repeated taps call getDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalInventoryActivity target = this.target;
    // Because target is cleared before the fields, a repeated call fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLevelSpinner = null;
    target.mTypeSpinner = null;
    target.mStateSpinner = null;
    target.mtvDate = null;
    target.mDate = null;
    target.terminal_in = null;
    target.terminal_out = null;
    target.mListRefreshInfo = null;

    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
