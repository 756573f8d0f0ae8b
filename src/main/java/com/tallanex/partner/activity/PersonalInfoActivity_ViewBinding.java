/*
 * ButterKnife binding for PersonalInfoActivity. It fills the top bar plus eight text views with
 * ids agent_num, agent_address, agent_level, mobilephone, corporation_id, corporation_name,
 * customer and bankcard. None of them has a click binding. unbind nulls every one of the nine
 * fields and rejects a second call.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Decor-view root, so the layout has to be loaded before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // All eight text lookups follow one rule: an id missing from the layout, or a view that is not
    // a TextView, throws here naming the field.
    target.agent_num = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agent_num'", TextView.class);
    target.agent_address = Utils.findRequiredViewAsType(source, R.id.agent_address, "field 'agent_address'", TextView.class);
    target.agent_level = Utils.findRequiredViewAsType(source, R.id.agent_level, "field 'agent_level'", TextView.class);
    target.mobilephone = Utils.findRequiredViewAsType(source, R.id.mobilephone, "field 'mobilephone'", TextView.class);
    target.corporation_id = Utils.findRequiredViewAsType(source, R.id.corporation_id, "field 'corporation_id'", TextView.class);
    target.corporation_name = Utils.findRequiredViewAsType(source, R.id.corporation_name, "field 'corporation_name'", TextView.class);
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextView.class);
    target.bankcard = Utils.findRequiredViewAsType(source, R.id.bankcard, "field 'bankcard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call trips the check above.
    this.target = null;

    target.mTopBar = null;
    target.agent_num = null;
    target.agent_address = null;
    target.agent_level = null;
    target.mobilephone = null;
    target.corporation_id = null;
    target.corporation_name = null;
    target.customer = null;
    target.bankcard = null;
  }
}
