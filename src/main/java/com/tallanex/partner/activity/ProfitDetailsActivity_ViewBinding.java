/*
 * Looks up each view the activity needs by its id in a root view, fails when any view is absent or
 * of the wrong type, and assigns it to the matching activity field. unbind nulls those fields
 * again and can run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class ProfitDetailsActivity_ViewBinding implements Unbinder {
    private ProfitDetailsActivity target;

    @UiThread
    public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfitDetailsActivity_ViewBinding(ProfitDetailsActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
        target.spLevel = Utils.findRequiredViewAsType(source, R.id.Spinner_level, "field 'spLevel'", Spinner.class);
        target.spAgent = Utils.findRequiredViewAsType(source, R.id.Spinner_agent, "field 'spAgent'", Spinner.class);
        target.spDate = Utils.findRequiredViewAsType(source, R.id.Spinner_date, "field 'spDate'", Spinner.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_details, "field 'listView'", PullToRefreshListView.class);
        target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
        target.profit_pile = Utils.findRequiredViewAsType(source, R.id.profit_pile, "field 'profit_pile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        this.target = null;

        target.mTopBar = null;
        target.spLevel = null;
        target.spAgent = null;
        target.spDate = null;
        target.listView = null;
        target.miv = null;
        target.profit_pile = null;
    }
}
