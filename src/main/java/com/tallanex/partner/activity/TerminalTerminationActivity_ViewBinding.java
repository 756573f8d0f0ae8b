/*
 * Connects TerminalTerminationActivity to its layout. The constructor looks up four views, stores
 * them in the activity's fields and attaches a click handler that calls the activity's search
 * method. unbind later clears those fields and detaches the handler. Binding must run after the
 * activity's content is set, and unbind may run only once.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class TerminalTerminationActivity_ViewBinding implements Unbinder {
  private TerminalTerminationActivity target;

  private View view2131165835;

  @UiThread
  public TerminalTerminationActivity_ViewBinding(TerminalTerminationActivity target) {
    // Uses the window's decor view as the root, so the lookups search all the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalTerminationActivity_ViewBinding(final TerminalTerminationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mEtMer = Utils.findRequiredViewAsType(source, R.id.et_mer, "field 'mEtMer'", EditText.class);
    target.mrefresh_lv = Utils.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mrefresh_lv'", SwipeMenuListView.class);
    target.miv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'miv'", ImageView.class);
    View view;
    // The clicked view is found by its raw numeric id and kept in a field, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, 2131165835, "method 'search'");
    view2131165835 = view;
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
    TerminalTerminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtMer = null;
    target.mrefresh_lv = null;
    target.miv = null;

    view2131165835.setOnClickListener(null);
    view2131165835 = null;
  }
}
