/*
 * Looks up seven views of a ProfitSelectedActivity by id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root of the search, and a binding can be unbound once only.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.partner.widget.XExpandableListView;

public class ProfitSelectedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here afterwards marks the binding as cleared.
   */
  private ProfitSelectedActivity target;

  @UiThread
  public ProfitSelectedActivity_ViewBinding(ProfitSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitSelectedActivity_ViewBinding(ProfitSelectedActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout lacking any of these views cannot be bound.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'expandableListView'", XExpandableListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.spAgentLevel = Utils.findRequiredViewAsType(source, R.id.sp_agentlevel, "field 'spAgentLevel'", Spinner.class);
    target.spAgent = Utils.findRequiredViewAsType(source, R.id.sp_agent, "field 'spAgent'", Spinner
        .class);
    target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", Spinner
        .class);
    target.spDate = Utils.findRequiredViewAsType(source, R.id.sp_date, "field 'spDate'", Spinner
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitSelectedActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.mTopBar = null;
    target.mIv = null;
    target.spAgentLevel = null;
    target.spAgent = null;
    target.spType = null;
    target.spDate = null;
  }
}
