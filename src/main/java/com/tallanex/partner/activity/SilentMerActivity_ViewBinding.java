/*
 * ButterKnife binding for SilentMerActivity. It fills the top bar, an expandable pull-to-refresh
 * list, two spinners and an ImageView. It also binds select_time both as a TextView field and as a
 * debounced click target that calls selectTime. The clickable view is held so unbind can detach
 * its listener after clearing all six fields.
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

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class SilentMerActivity_ViewBinding implements Unbinder {
  private SilentMerActivity target;

  /**
   * Held so unbind can remove the selectTime listener.
   */
  private View selectTimeView;

  @UiThread
  public SilentMerActivity_ViewBinding(SilentMerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SilentMerActivity_ViewBinding(final SilentMerActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mListMerInfo = Utils.findRequiredViewAsType(source, R.id.list_mer_silent, "field 'mListMerInfo'", PullToRefreshExpandableListView.class);
    // One lookup serves both the field and the method, so its error text names both. castView then
    // checks that the same view is a TextView.
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'selectTime'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", TextView.class);
    selectTimeView = view;
    // Debounced, so a fast double tap calls selectTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.spAgent = Utils.findRequiredViewAsType(source, R.id.spinner_agent, "field 'spAgent'", Spinner.class);
    target.spLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'spLevel'", Spinner.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SilentMerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mListMerInfo = null;
    target.select_time = null;
    target.spAgent = null;
    target.spLevel = null;
    target.mIv = null;

    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
