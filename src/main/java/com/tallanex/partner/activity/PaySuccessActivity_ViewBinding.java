/*
 * Binds PaySuccessActivity's fields to views under a root view, attaches the sales slip button's
 * click handler, and reverses both in unbind. Every lookup is required and checked against the
 * field's type, so the layout must contain each id with a view of the matching class. The button
 * view is kept in salesSlipView so its listener can be removed later. unbind can run only once,
 * because it clears target first and throws on a second call.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Has no field in the activity; it is held only so unbind can clear its listener.
   */
  private View salesSlipView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target){
    // Searches from the decor view, so setContentView must already have run when this is built.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source){
    this.target = target;

    // Each description string goes into the error raised when the id is missing or the view is of
    // another class.
    target.mTvSusess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSusess'", TextView.class);
    target.mLlBusiness_name = Utils.findRequiredViewAsType(source,R.id.ll_business_name,"field 'mLlBusiness_name'",LinearLayout.class);
    target.mbusiness_name = Utils.findRequiredViewAsType(source,R.id.business_name,"field 'mbusiness_name'",TextView.class);
    target.mpay_money = Utils.findRequiredViewAsType(source,R.id.pay_money,"field 'mpay_money'",TextView.class);
    target.mtv_money = Utils.findRequiredViewAsType(source,R.id.tv_money,"field 'mtv_money'",TextView.class);
    target.morder_num = Utils.findRequiredViewAsType(source,R.id.order_num,"field 'morder_num'",TextView.class);
    target.mdeal_time = Utils.findRequiredViewAsType(source,R.id.deal_time,"field 'mdeal_time'",TextView.class);
    target.mllCardNo = Utils.findRequiredViewAsType(source,R.id.ll_card_no,"field 'mllCardNo'",LinearLayout.class);
    target.mCardNo = Utils.findRequiredViewAsType(source,R.id.card_no,"field 'mCardNo'",TextView.class);
    target.mllAmount = Utils.findRequiredViewAsType(source,R.id.ll_pay_sucess_amount,"field 'mllAmount'",LinearLayout.class);
    target.mlltradetime = Utils.findRequiredViewAsType(source,R.id.ll_trade_time,"field 'mlltradetime'",LinearLayout.class);
    target.mll_order_num = Utils.findRequiredViewAsType(source,R.id.ll_order_num,"field 'mll_order_num'",LinearLayout.class);
    target.mAmount = Utils.findRequiredViewAsType(source,R.id.tv_pay_sucess_amount,"field 'mAmount'",TextView.class);
    target.mSalesSlip = Utils.findRequiredViewAsType(source,R.id.fl_sales_slip,"field 'mSalesSlip'",FrameLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source,R.id.topbar,"field 'mTopBar'",TopBarView.class);

    View view;
    // Looked up by id only, with no cast, because the view is needed only as a click source.
    view = Utils.findRequiredView(source,R.id.bt_sales_slip,"method 'salesSlip'");
    salesSlipView = view;
    // The debouncing listener ignores taps that come before the previous click has been handled,
    // so a double tap runs salesSlip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.salesSlip();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind(){
    PaySuccessActivity target = this.target;
    // A second unbind throws here rather than failing later on the null salesSlipView.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the guard above trips on any later call even if a
    // step below throws.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.mTvSusess = null;
    target.mLlBusiness_name = null;
    target.mbusiness_name = null;
    target.mpay_money = null;
    target.mtv_money = null;
    target.morder_num = null;
    target.mdeal_time = null;
    target.mllCardNo = null;
    target.mCardNo = null;
    target.mllAmount = null;
    target.mlltradetime = null;
    target.mll_order_num = null;
    target.mAmount = null;
    target.mSalesSlip = null;
    target.mTopBar = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    salesSlipView.setOnClickListener(null);
    salesSlipView = null;

  }

}
