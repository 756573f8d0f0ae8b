/*
 * Connects MyOrderListActivity's annotated fields to its views and its four tab layouts to the
 * ranking_1 to ranking_4 handlers. The constructor looks up every required view under the given
 * root, casts it and stores it on the target. The four clickable layouts are also kept here so
 * unbind can detach their listeners. unbind clears the target reference first, then nulls every
 * field on the activity and removes the click listeners; a second call throws.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.CustomViewPager;
import com.tallanex.partner.widget.TopBarView;

public class MyOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private MyOrderListActivity target;

    /**
     * Tab layouts kept so unbind can remove their click listeners.
     */
    private View view2131165374;
    private View view2131165376;
    private View view2131165381;
    private View view2131165378;

    @UiThread
    public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception carrying the field description if the id is missing
        // or the view has the wrong type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.mTabOSTv = Utils.findRequiredViewAsType(source, R.id.id_os_tv, "field 'mTabOSTv'", TextView.class);
        target.mTabSuperTv = Utils.findRequiredViewAsType(source, R.id.id_super_tv, "field 'mTabSuperTv'", TextView.class);
        target.mTabOrderTv = Utils.findRequiredViewAsType(source, R.id.id_order_tv, "field 'mTabOrderTv'", TextView.class);
        target.mTabActiveTv = Utils.findRequiredViewAsType(source, R.id.id_active_tv, "field 'mTabActiveTv'", TextView.class);
        target.mPageVp = Utils.findRequiredViewAsType(source, R.id.id_page_vp, "field 'mPageVp'", CustomViewPager.class);

        view2131165374 = Utils.findRequiredView(source, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll' and method 'ranking_1'");
        target.id_active_merchant_ll = Utils.castView(view2131165374, R.id.id_active_merchant_ll, "field 'id_active_merchant_ll'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid
        // double tap calls ranking_1 once.
        view2131165374.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ranking_1();
            }
        });

        view2131165376 = Utils.findRequiredView(source, R.id.id_order_message_ll, "field 'id_order_message_ll' and method 'ranking_2'");
        target.id_order_message_ll = Utils.castView(view2131165376, R.id.id_order_message_ll, "field 'id_order_message_ll'", LinearLayout.class);
        view2131165376.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ranking_2();
            }
        });
        view2131165381 = Utils.findRequiredView(source, R.id.id_super_notice_ll, "field 'id_super_notice_ll' and method 'ranking_3'");
        target.id_super_notice_ll = Utils.castView(view2131165381, R.id.id_super_notice_ll, "field 'id_super_notice_ll'", LinearLayout.class);
        view2131165381.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ranking_3();
            }
        });
        view2131165378 = Utils.findRequiredView(source, R.id.id_os_notice_ll, "field 'id_os_notice_ll' and method 'ranking_4'");
        target.id_os_notice_ll = Utils.castView(view2131165378, R.id.id_os_notice_ll, "field 'id_os_notice_ll'", LinearLayout.class);
        view2131165378.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ranking_4();
            }
        });

        target.id_tab_line_1 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_1, "field 'id_tab_line_1'", ImageView.class);
        target.id_tab_line_2 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_2, "field 'id_tab_line_2'", ImageView.class);
        target.id_tab_line_3 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_3, "field 'id_tab_line_3'", ImageView.class);
        target.id_tab_line_4 = Utils.findRequiredViewAsType(source, R.id.id_tab_line_4, "field 'id_tab_line_4'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderListActivity target = this.target;
        // A second call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTabOSTv = null;
        target.mTabSuperTv = null;
        target.mTabOrderTv = null;
        target.mTabActiveTv = null;
        target.mPageVp = null;
        target.id_active_merchant_ll = null;
        target.id_order_message_ll = null;
        target.id_super_notice_ll = null;
        target.id_os_notice_ll = null;
        target.id_tab_line_1 = null;
        target.id_tab_line_2 = null;
        target.id_tab_line_3 = null;
        target.id_tab_line_4 = null;

        // Removing the listeners drops their references to the activity before the views are
        // released.
        view2131165374.setOnClickListener(null);
        view2131165374 = null;
        view2131165376.setOnClickListener(null);
        view2131165376 = null;
        view2131165381.setOnClickListener(null);
        view2131165381 = null;
        view2131165378.setOnClickListener(null);
        view2131165378 = null;

    }
}
