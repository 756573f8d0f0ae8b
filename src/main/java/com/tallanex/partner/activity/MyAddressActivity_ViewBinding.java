/*
 * ButterKnife binding for MyAddressActivity. It looks up the top bar, a plain ListView and the
 * app's own PullToRefreshView by id and stores them into the activity, with no click handlers.
 * unbind clears all three and throws if called again.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Searches from the decor view, so it is valid only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.commonListviewShow = Utils.findRequiredViewAsType(source, R.id.common_listview_show, "field 'commonListviewShow'", ListView.class);
    // This pull-to-refresh type is the app's own widget class, not the handmark list type bound on
    // other screens.
    target.commonPullRefreshViewShow = Utils.findRequiredViewAsType(source, R.id.common_pull_refresh_view_show, "field 'commonPullRefreshViewShow'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.commonListviewShow = null;
    target.commonPullRefreshViewShow = null;
  }
}
