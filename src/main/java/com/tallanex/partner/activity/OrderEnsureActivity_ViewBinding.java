/*
 * Binds the fields of an OrderEnsureActivity to views found under a root view, wires two click
 * handlers, and undoes both in unbind. The constructor looks up each view by id and checks it
 * against the field's type. It keeps the two clickable views in its own fields so unbind can
 * detach their listeners. Every lookup is required, so the layout must already be inflated. unbind
 * may run only once, because it clears target first and throws on a second call.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

public class OrderEnsureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private OrderEnsureActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the address row.
   */
  private View addressView;

  @UiThread
  public OrderEnsureActivity_ViewBinding(OrderEnsureActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target,target.getWindow().getDecorView());
  }
  @UiThread
  public OrderEnsureActivity_ViewBinding(final OrderEnsureActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.tv_receiver_name_text = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name_text, "field 'tv_receiver_name_text'", TextView.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", TextView.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so an
    // error for a missing view reports each use.
    view = Utils.findRequiredView(source,R.id.rl_address_info,"field 'rl_address_info' and method 'setAddress'");
    target.rl_address_info = Utils.castView(view,R.id.rl_address_info,"field 'rl_address_info'",RelativeLayout.class);
    addressView = view;
    // The debouncing listener ignores taps that arrive before the previous click has finished
    // being handled, so a fast double tap calls setAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAddress();
      }
    });
    target.tvew_total_money_show = Utils.findRequiredViewAsType(source,R.id.tvew_total_money_show,"field 'tvew_total_money_show'",TextView.class);
    target.iv_pos_image = Utils.findRequiredViewAsType(source,R.id.iv_pos_image,"field 'iv_pos_image'",ImageView.class);
    target.tv_pos_name = Utils.findRequiredViewAsType(source,R.id.tv_pos_name,"field 'tv_pos_name'",TextView.class);
    target.tv_pos_num = Utils.findRequiredViewAsType(source,R.id.tv_pos_num,"field 'tv_pos_num'",TextView.class);
    target.tv_pos_privce = Utils.findRequiredViewAsType(source,R.id.tv_pos_privce,"field 'tv_pos_privce'",TextView.class);
    target.minus = Utils.findRequiredViewAsType(source,R.id.minus,"field 'minus'",FontTextView.class);
    target.number = Utils.findRequiredViewAsType(source,R.id.number,"field 'number'",EditText.class);
    target.plus = Utils.findRequiredViewAsType(source,R.id.plus,"field 'plus'",FontTextView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source,R.id.tv_address_show,"field 'tv_address_show'",TextView.class);
    // This view has no field in the activity; it is looked up only to attach the payShow handler.
    view = Utils.findRequiredView(source,R.id.tv_pay_show,"method 'payShow'");
    payShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEnsureActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the already nulled addressView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.mTopBar = null;
    target.tv_receiver_name_text = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_address = null;
    target.rl_address_info = null;
    target.tvew_total_money_show = null;
    target.iv_pos_image = null;
    target.tv_pos_name = null;
    target.tv_pos_num = null;
    target.tv_pos_privce = null;
    target.minus = null;
    target.number = null;
    target.plus = null;
    target.tv_address_show = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped to stop the views keeping the activity reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    payShowView.setOnClickListener(null);
    payShowView = null;

  }

  /**
   * Holds the pay view for unbind, in the same way as addressView.
   */
  private View payShowView;
}
