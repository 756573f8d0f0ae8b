/*
 * Connects a PersonFragment to its view: the constructor fills ivQrcode and gives each of the nine
 * clickable views a listener that forwards to the matching fragment method, and unbind reverses
 * this. Each view is kept in a field so unbind can remove its listener, and the target is nulled
 * so the bindings can be cleared only once.
 */
package com.tallanex.partner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  /**
   * One field per bound view, kept only so that unbind can reach the view and clear its listener.
   */
  private View view2131165420;

  private View view2131165184;

  private View view2131165185;

  private View view2131165188;

  private View view2131165649;

  private View view2131165187;

  private View view2131165346;

  private View view2131165885;

  private View view2131165341;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException with the given
   * description if an id is missing, so every id here must exist in the inflated layout.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // The QR image is both a field and a click target, so castView also checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_qrcoce, "field 'ivQrcode' and method 'iv_qrcoce'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcoce, "field 'ivQrcode'", ImageView.class);
    view2131165420 = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_qrcoce();
      }
    });
    view = Utils.findRequiredView(source, R.id.AgentInfo, "method 'AgentInfo'");
    view2131165184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AgentInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.Helpcenter, "method 'Helpcenter'");
    view2131165185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Helpcenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.QueryOrder, "method 'QueryOrder'");
    view2131165188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QueryOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceline, "method 'serviceline'");
    view2131165649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceline();
      }
    });
    view = Utils.findRequiredView(source, R.id.PersonalInfo, "method 'PersonalInfo'");
    view2131165187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'feedback'");
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.updataPsw, "method 'updataPsw'");
    view2131165885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updataPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.exitBtn, "method 'exitButton'");
    view2131165341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // exitButton is the only handler given the clicked view, which it uses as the popup
        // anchor.
        target.exitButton(p0);
      }
    });
  }

  /**
   * Works once: the first call nulls target, and a second call finds it null and throws. It then
   * clears the fragment's field, removes each listener and drops each stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;

    view2131165420.setOnClickListener(null);
    view2131165420 = null;
    view2131165184.setOnClickListener(null);
    view2131165184 = null;
    view2131165185.setOnClickListener(null);
    view2131165185 = null;
    view2131165188.setOnClickListener(null);
    view2131165188 = null;
    view2131165649.setOnClickListener(null);
    view2131165649 = null;
    view2131165187.setOnClickListener(null);
    view2131165187 = null;
    view2131165346.setOnClickListener(null);
    view2131165346 = null;
    view2131165885.setOnClickListener(null);
    view2131165885 = null;
    view2131165341.setOnClickListener(null);
    view2131165341 = null;
  }
}
