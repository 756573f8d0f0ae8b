/*
 * Connects PendingMerchantActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the search row to its search method. Every lookup is required, so binding must
 * come after the layout is set. unbind clears each field and the click listener, and throws if it
 * is called a second time.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class PendingMerchantActivity_ViewBinding implements Unbinder {
    private PendingMerchantActivity target;

    private View rlSearchView;

    @UiThread
    public PendingMerchantActivity_ViewBinding(PendingMerchantActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PendingMerchantActivity_ViewBinding(final PendingMerchantActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mLevelSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mLevelSpinner'", Spinner.class);
        target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_type, "field 'mTypeSpinner'", Spinner.class);
        target.mDateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_trans_date, "field 'mDateSpinner'", Spinner.class);
        // The search row is looked up once as a plain View, so it can both be cast into the field
        // and be kept for clearing its listener on unbind.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'search'");
        target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        rlSearchView = view;
        // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.mListRefreshInfo = Utils.findRequiredViewAsType(source, R.id.list_refresh_info, "field 'mListRefreshInfo'", PullToRefreshListView.class);
        target.mCumuAmount = Utils.findRequiredViewAsType(source, R.id.cumulative_amount, "field 'mCumuAmount'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'tvQuantity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingMerchantActivity target = this.target;
        // Nulling target first makes a second unbind fail with IllegalStateException rather than
        // clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mLevelSpinner = null;
        target.mTypeSpinner = null;
        target.mDateSpinner = null;
        target.mRlSearch = null;
        target.mListRefreshInfo = null;
        target.mCumuAmount = null;
        target.tvQuantity = null;

        // Removing the listener stops the row from holding a click handler that refers to the
        // activity.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}
