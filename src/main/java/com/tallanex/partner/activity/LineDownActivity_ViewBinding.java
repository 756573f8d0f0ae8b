/*
 * Connects LineDownActivity's views and click handlers by id, then releases them. The two-argument
 * constructor looks up each view in the given root, assigns the typed ones to the activity's
 * fields, and attaches debouncing click listeners that call showBrief, selectYinLian, selectZFB,
 * selectPhoto and confirm. The one-argument form uses the window's decor view as the root. unbind
 * reverses all of this once, nulling the activity fields and removing each listener.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

public class LineDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private LineDownActivity target;

  /**
   * Held only so unbind can detach the click listeners these five views carry.
   */
  private View photoBriefView;
  private View yinlianView;
  private View zfbView;
  private View photoView;
  private View confirmView;

  @UiThread
  public LineDownActivity_ViewBinding(LineDownActivity target) {
    // The decor view contains the whole content tree, so this form only works after the activity
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineDownActivity_ViewBinding(final LineDownActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.rb_yinlian = Utils.findRequiredViewAsType(source, R.id.rb_yinlian, "field 'rb_yinlian'", FontTextView.class);
    target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", FontTextView.class);
    target.tv_money_amount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tv_money_amount'", TextView.class);
    target.tv_amount_name = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tv_amount_name'", TextView.class);
    target.tv_amount_txt = Utils.findRequiredViewAsType(source, R.id.tv_amount_txt, "field 'tv_amount_txt'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.tv_bank_txt = Utils.findRequiredViewAsType(source, R.id.tv_bank_txt, "field 'tv_bank_txt'", TextView.class);
    target.tv_open_bank = Utils.findRequiredViewAsType(source, R.id.tv_open_bank, "field 'tv_open_bank'", TextView.class);
    target.tv_openbank_txt = Utils.findRequiredViewAsType(source, R.id.tv_openbank_txt, "field 'tv_openbank_txt'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_photo_brief, "field 'iv_photo_brief' and method 'showBrief'");
    target.iv_photo_brief = Utils.castView(view, R.id.iv_photo_brief, "field 'iv_photo_brief'", ImageView.class);
    photoBriefView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been posted
    // through, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBrief();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinlian, "method 'selectYinLian'");
    yinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectYinLian();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'selectZFB'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectZFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'selectPhoto'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // selectPhoto is the only handler that receives the clicked view.
        target.selectPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDownActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.rb_yinlian = null;
    target.rb_zfb = null;
    target.tv_money_amount = null;
    target.tv_amount_name = null;
    target.tv_amount_txt = null;
    target.tv_bank_num = null;
    target.tv_bank_txt = null;
    target.tv_open_bank = null;
    target.tv_openbank_txt = null;
    target.iv_photo_brief = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    photoBriefView.setOnClickListener(null);
    photoBriefView = null;
    yinlianView.setOnClickListener(null);
    yinlianView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
