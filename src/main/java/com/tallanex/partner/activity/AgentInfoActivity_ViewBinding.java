/*
 * Binds AgentInfoActivity's six annotated view fields: the constructor finds each view by id in
 * the given root, which is the window's decor view by default, and assigns it, and unbind sets
 * them back to null.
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

public class AgentInfoActivity_ViewBinding implements Unbinder {
  private AgentInfoActivity target;

  @UiThread
  public AgentInfoActivity_ViewBinding(AgentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentInfoActivity_ViewBinding(AgentInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name shows which binding failed.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.spAgentLevel = Utils.findRequiredViewAsType(source, R.id.sp_agentlevel, "field 'spAgentLevel'", Spinner.class);
    target.spAgent = Utils.findRequiredViewAsType(source, R.id.sp_agent, "field 'spAgent'", Spinner.class);
    target.spDate = Utils.findRequiredViewAsType(source, R.id.sp_date, "field 'spDate'", Spinner.class);
    target.mListAgentInfo = Utils.findRequiredViewAsType(source, R.id.list_agent_info, "field 'mListAgentInfo'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTopBar = null;
    target.spAgentLevel = null;
    target.spAgent = null;
    target.spDate = null;
    target.mListAgentInfo = null;
  }
}
