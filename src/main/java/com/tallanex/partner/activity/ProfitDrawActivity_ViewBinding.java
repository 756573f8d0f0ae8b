/*
 * Connects ProfitDrawActivity's layout to the activity: the constructor finds each required view,
 * stores it in the activity's field, and routes clicks on the card, range and confirm views to
 * bankcard, draw_range and confirm_draw through debouncing listeners. unbind reverses this by
 * nulling the fields and removing the listeners, and may run only once.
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
import com.tallanex.partner.widget.TopBarView;

public class ProfitDrawActivity_ViewBinding implements Unbinder {
  private ProfitDrawActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131165250;

  private View view2131165336;

  private View view2131165297;

  @UiThread
  public ProfitDrawActivity_ViewBinding(ProfitDrawActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitDrawActivity_ViewBinding(final ProfitDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The same view fills bankCard and receives the bankcard click handler.
    view = Utils.findRequiredView(source, R.id.bankcard, "field 'bankCard' and method 'bankcard'");
    target.bankCard = Utils.castView(view, R.id.bankcard, "field 'bankCard'", TextView.class);
    view2131165250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankcard();
      }
    });
    target.cashOut = Utils.findRequiredViewAsType(source, R.id.cashout, "field 'cashOut'", TextView.class);
    target.tvMiaoShu = Utils.findRequiredViewAsType(source, R.id.miaoshu, "field 'tvMiaoShu'", TextView.class);
    target.text_range = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'text_range'", TextView.class);
    // The range and confirm views are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.draw_range, "method 'draw_range'");
    view2131165336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.draw_range();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_draw, "method 'confirm_draw'");
    view2131165297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm_draw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDrawActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.bankCard = null;
    target.cashOut = null;
    target.tvMiaoShu = null;
    target.text_range = null;

    view2131165250.setOnClickListener(null);
    view2131165250 = null;
    view2131165336.setOnClickListener(null);
    view2131165336 = null;
    view2131165297.setOnClickListener(null);
    view2131165297 = null;
  }
}
