/*
 * Connects ThawActivity to its layout. The constructor finds each required view by id, casts it to
 * the field's type and stores it on the activity. It also makes taps on the time label call
 * select_time through a debouncing listener. unbind reverses this by nulling each bound field and
 * removing that listener, and it may run only once.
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

public class ThawActivity_ViewBinding implements Unbinder {
  private ThawActivity target;

  /**
   * Kept so unbind can detach the click listener from the time label.
   */
  private View selectTimeView;

  @UiThread
  public ThawActivity_ViewBinding(ThawActivity target) {
    // Binds against the window's decor view, so it must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThawActivity_ViewBinding(final ThawActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.spAgent = Utils.findRequiredViewAsType(source, R.id.spinner_agent, "field 'spAgent'", Spinner.class);
    target.spThaw = Utils.findRequiredViewAsType(source, R.id.spinner_thaw, "field 'spThaw'", Spinner.class);
    // A single lookup serves both the tvSelect field and the click binding.
    view = Utils.findRequiredView(source, R.id.select_time, "field 'tvSelect' and method 'select_time'");
    target.tvSelect = Utils.castView(view, R.id.select_time, "field 'tvSelect'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_time();
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mListMerInfo = Utils.findRequiredViewAsType(source, R.id.list_thaw_info, "field 'mListMerInfo'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThawActivity target = this.target;
    // target is cleared first, so a second call fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.spAgent = null;
    target.spThaw = null;
    target.tvSelect = null;
    target.mIv = null;
    target.mListMerInfo = null;

    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
