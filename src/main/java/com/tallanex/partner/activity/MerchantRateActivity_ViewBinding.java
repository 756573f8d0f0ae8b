/*
 * ButterKnife binding for MerchantRateActivity. It fills the merchant text field, the top bar and
 * the pull-to-refresh list, and routes taps on btn_seach to the activity's search method through a
 * debounced listener. The button view is held so unbind can remove that listener after clearing
 * the three fields.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class MerchantRateActivity_ViewBinding implements Unbinder {
  private MerchantRateActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnSeachView;

  @UiThread
  public MerchantRateActivity_ViewBinding(MerchantRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantRateActivity_ViewBinding(final MerchantRateActivity target, View source) {
    this.target = target;

    View view;
    target.mEtMer = Utils.findRequiredViewAsType(source, R.id.et_mer, "field 'mEtMer'", EditText.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mListRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh_info, "field 'mListRefresh'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_seach, "method 'search'");
    btnSeachView = view;
    // Debounced, so a fast double tap starts one search, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantRateActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMer = null;
    target.mTopBar = null;
    target.mListRefresh = null;

    btnSeachView.setOnClickListener(null);
    btnSeachView = null;
  }
}
