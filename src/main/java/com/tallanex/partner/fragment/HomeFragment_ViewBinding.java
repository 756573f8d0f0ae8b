/*
 * Connects HomeFragment to its layout. The constructor looks up each required view from the given
 * root, assigns the fragment's bound fields and attaches debounced click listeners that call the
 * fragment's click methods. The three clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears everything and may run only once per instance.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131165412;
  private View view2131165543;
  private View view2131165284;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_profit_today = Utils.findRequiredViewAsType(source, R.id.profit_sum, "field 'tv_profit_today'", TextView.class);
    target.tv_month_profit = Utils.findRequiredViewAsType(source, R.id.month_profit, "field 'tv_month_profit'", TextView.class);
    target.tv_sum_profit = Utils.findRequiredViewAsType(source, R.id.sum_profit, "field 'tv_sum_profit'", TextView.class);
    target.tv_jiju_sum = Utils.findRequiredViewAsType(source, R.id.jiju_sum, "field 'tv_jiju_sum'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'iv_image'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view2131165412 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_image();
      }
    });
    target.active_merchant_line = Utils.findRequiredViewAsType(source, R.id.active_merchant_line, "field 'active_merchant_line'", ImageView.class);
    target.new_merchant_line = Utils.findRequiredViewAsType(source, R.id.new_merchant_line, "field 'new_merchant_line'", ImageView.class);
    target.new_trade_line = Utils.findRequiredViewAsType(source, R.id.new_trade_line, "field 'new_trade_line'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.profit_draw, "method 'profit_draw'");
    view2131165543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profit_draw();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_active, "method 'check_active'");
    view2131165284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_active();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second call to unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_profit_today = null;
    target.tv_month_profit = null;
    target.tv_sum_profit = null;
    target.tv_jiju_sum = null;
    target.ivImage = null;
    target.active_merchant_line = null;
    target.new_merchant_line = null;
    target.new_trade_line = null;

    view2131165412.setOnClickListener(null);
    view2131165412 = null;
    view2131165543.setOnClickListener(null);
    view2131165543 = null;
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
  }
}
