/*
 * Attaches the card list and top bar fields of CardNameListActivity to their layout views, and
 * drops them on unbind.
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

public class CardNameListActivity_ViewBinding implements Unbinder {
  private CardNameListActivity target;

  @UiThread
  public CardNameListActivity_ViewBinding(CardNameListActivity target) {
    // The decor view serves as the search root, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardNameListActivity_ViewBinding(CardNameListActivity target, View source) {
    this.target = target;

    // The field is filled from id card_lv and must be a ListView, or this throws.
    target.mcard_lv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'mcard_lv'", ListView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardNameListActivity target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcard_lv = null;
    target.mTopBar = null;
  }
}
