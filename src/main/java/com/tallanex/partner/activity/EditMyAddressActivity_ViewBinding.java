/*
 * Links the activity's annotated view fields to the views in a layout and clears them again later.
 * Binding looks up each id in the given source view, which defaults to the window's decor view,
 * and casts it to the field's type. unbind nulls the same fields and the stored target.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

/**
 * Holds the target only from construction until unbind; a second unbind finds it null and throws.
 */
public class EditMyAddressActivity_ViewBinding implements Unbinder {
  private EditMyAddressActivity target;

  @UiThread
  public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target) {
    // Binds against the whole window, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyAddressActivity_ViewBinding(EditMyAddressActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails at bind time with
    // the field named in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
    target.marea_province = Utils.findRequiredViewAsType(source, R.id.marea_province, "field 'marea_province'", TextView.class);
    target.marea_city = Utils.findRequiredViewAsType(source, R.id.marea_city, "field 'marea_city'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_province_city, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_set_moren = Utils.findRequiredViewAsType(source, R.id.tv_set_moren, "field 'tv_set_moren'", FontTextView.class);
    target.rl_moren = Utils.findRequiredViewAsType(source, R.id.rl_moren, "field 'rl_moren'", RelativeLayout.class);
    target.tv_receiver_name = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tv_receiver_name'", EditText.class);
    target.tv_receiver_phone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tv_receiver_phone'", EditText.class);
    target.tv_area_detail = Utils.findRequiredViewAsType(source, R.id.tv_area_detail, "field 'tv_area_detail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this object no longer refers to the activity.
    this.target = null;

    target.mTopBar = null;
    target.deleteBtn = null;
    target.marea_province = null;
    target.marea_city = null;
    target.relativeLayout = null;
    target.tv_set_moren = null;
    target.rl_moren = null;
    target.tv_receiver_name = null;
    target.tv_receiver_phone = null;
    target.tv_area_detail = null;
  }
}
