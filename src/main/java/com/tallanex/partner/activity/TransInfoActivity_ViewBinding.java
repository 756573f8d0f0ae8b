/*
 * Connects TransInfoActivity's annotated fields and its search click to the inflated views, in the
 * form ButterKnife generates. The constructor finds each view by id under a root view, casts it
 * into the matching field, and wires the rl_search view to search() through a debouncing click
 * listener. unbind undoes all of this, and only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class TransInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private TransInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it was given.
   */
  private View rlSearchView;

  @UiThread
  public TransInfoActivity_ViewBinding(TransInfoActivity target) {
    // With no root given, lookups start at the activity window's decor view, so setContentView
    // must already have run, as it does before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransInfoActivity_ViewBinding(final TransInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named type, and the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLevelSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mLevelSpinner'", Spinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_type, "field 'mTypeSpinner'", Spinner.class);
    target.mStateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_state, "field 'mStateSpinner'", Spinner.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_date, "field 'mDateSpinner'", Spinner.class);
    target.mCumuAmount = Utils.findRequiredViewAsType(source, R.id.cumulative_amount, "field 'mCumuAmount'", TextView.class);
    target.tvQuanity = Utils.findRequiredViewAsType(source, R.id.quanity, "field 'tvQuanity'", TextView.class);
    target.mListMerInfo = Utils.findRequiredViewAsType(source, R.id.list_mer_info, "field 'mListMerInfo'", PullToRefreshListView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    rlSearchView = view;
    // A click that follows another too closely is dropped, so a quick double tap starts one
    // search.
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
    TransInfoActivity target = this.target;
    // A second unbind fails rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLevelSpinner = null;
    target.mTypeSpinner = null;
    target.mStateSpinner = null;
    target.mDateSpinner = null;
    target.mCumuAmount = null;
    target.tvQuanity = null;
    target.mListMerInfo = null;
    target.mIv = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
