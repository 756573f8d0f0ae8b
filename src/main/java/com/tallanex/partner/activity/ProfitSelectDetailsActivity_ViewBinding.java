/*
 * ButterKnife binding for ProfitSelectDetailsActivity. It stores the top bar, a pull-to-refresh
 * expandable list and the ImageView with id iv into the activity, with no click handling. unbind
 * clears the three fields and throws on a second call.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class ProfitSelectDetailsActivity_ViewBinding implements Unbinder {
  private ProfitSelectDetailsActivity target;

  @UiThread
  public ProfitSelectDetailsActivity_ViewBinding(ProfitSelectDetailsActivity target) {
    // Relies on the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitSelectDetailsActivity_ViewBinding(ProfitSelectDetailsActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The id expandable_listview must hold the handmark expandable pull-to-refresh type, or this
    // throws naming the field.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", PullToRefreshExpandableListView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitSelectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.expandableListView = null;
    target.mIv = null;
  }
}
