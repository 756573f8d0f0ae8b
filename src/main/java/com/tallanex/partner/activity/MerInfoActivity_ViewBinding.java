/*
 * Looks up each bound view in MerInfoActivity's layout and assigns it to the matching field, then
 * clears those fields again on unbind. The target is held until unbind, and a second unbind
 * throws.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MerInfoActivity_ViewBinding implements Unbinder {
  private MerInfoActivity target;

  @UiThread
  public MerInfoActivity_ViewBinding(MerInfoActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerInfoActivity_ViewBinding(MerInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or of the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mLevelSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mLevelSpinner'", Spinner.class);
    target.mStateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'mStateSpinner'", Spinner.class);
    target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_date, "field 'mDateSpinner'", Spinner.class);
    target.mAgentSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_agent, "field 'mAgentSpinner'", Spinner.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mListMerInfo = Utils.findRequiredViewAsType(source, R.id.list_mer_info, "field 'mListMerInfo'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerInfoActivity target = this.target;
    // The target is nulled first, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLevelSpinner = null;
    target.mStateSpinner = null;
    target.mDateSpinner = null;
    target.mAgentSpinner = null;
    target.mIv = null;
    target.mListMerInfo = null;
  }
}
