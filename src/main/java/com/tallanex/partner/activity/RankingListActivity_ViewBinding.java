/*
 * Binds RankingListActivity's top bar, pager and two ranking text views by id, and routes clicks
 * on the text views to the activity's ranking_left and ranking_right methods. unbind clears those
 * fields and detaches both listeners, and it may run once only.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.CustomViewPager;
import com.tallanex.partner.widget.TopBarView;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  /**
   * Kept, like rankingRightView, only so that unbind can remove the click listener installed on
   * it.
   */
  private View rankingLeftView;

  private View rankingRightView;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.ranking_left, "field 'ranking_left' and method 'ranking_left'");
    target.ranking_left = Utils.castView(view, R.id.ranking_left, "field 'ranking_left'", TextView.class);
    rankingLeftView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls ranking_left only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_right, "field 'ranking_right' and method 'ranking_right'");
    target.ranking_right = Utils.castView(view, R.id.ranking_right, "field 'ranking_right'", TextView.class);
    rankingRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ranking_right();
      }
    });
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_ranking, "field 'vpRank'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.ranking_left = null;
    target.ranking_right = null;
    target.vpRank = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    rankingLeftView.setOnClickListener(null);
    rankingLeftView = null;
    rankingRightView.setOnClickListener(null);
    rankingRightView = null;
  }
}
