/*
 * Connects a CommentDialog to the views in its window. The constructor looks up the close button,
 * the list and the title by id and stores them in the dialog's fields. It sends the button's
 * clicks to negative() and the list's item clicks to setOnItemClick(). unbind reverses all of this
 * and may run only once.
 */
package com.tallanex.partner.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View viewNegative;

  private View viewLv;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target) {
    // With no source view given, lookups start at the dialog window's decor view, so the dialog's
    // layout must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a Button; either stops binding.
    view = Utils.findRequiredView(source, R.id.negative, "field 'mnegative' and method 'negative'");
    target.mnegative = Utils.castView(view, R.id.negative, "field 'mnegative'", Button.class);
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negative();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv, "field 'mlv' and method 'setOnItemClick'");
    target.mlv = Utils.castView(view, R.id.lv, "field 'mlv'", ListView.class);
    viewLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The list, the tapped row view, the position and the row id reach setOnItemClick
        // unchanged.
        target.setOnItemClick(p0, p1, p2, p3);
      }
    });
    target.mtv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnegative = null;
    target.mlv = null;
    target.mtv_title = null;

    viewNegative.setOnClickListener(null);
    viewNegative = null;
    ((AdapterView<?>) viewLv).setOnItemClickListener(null);
    viewLv = null;
  }
}
