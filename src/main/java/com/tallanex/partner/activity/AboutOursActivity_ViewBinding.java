/*
 * Wires the About screen's views into AboutOursActivity fields and routes five clickable views to
 * its handler methods, using Butter Knife's lookup helpers. The constructor does all lookups and
 * listener setup in one pass on the UI thread. unbind reverses it by nulling each field and
 * detaching each listener. The five click views are kept in this object's own fields only so
 * unbind can reach them later, and unbind may run just once per binding.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class AboutOursActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private AboutOursActivity target;

  /**
   * Held only so unbind can remove its listener; the other four View fields below serve the same
   * purpose for their own click targets.
   */
  private View companyPhoneView;

  private View counselorMobilePhoneView;

  private View counselorPhoneView;

  private View changeView;

  private View clearCacheView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must be somewhere
   * in the activity's whole window hierarchy.
   */
  @UiThread
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type. A layout
    // change that drops one of these ids therefore fails at bind time rather than later with a
    // null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTv_info'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcoce, "field 'mIvQrCode'", ImageView.class);
    target.mRvUserName = Utils.findRequiredViewAsType(source, R.id.rv_username, "field 'mRvUserName'", RelativeLayout.class);
    target.mShareQrcoce = Utils.findRequiredViewAsType(source, R.id.tv_share_qrcoce, "field 'mShareQrcoce'", TextView.class);
    target.mCounselor = Utils.findRequiredViewAsType(source, R.id.counselor, "field 'mCounselor'", LinearLayout.class);
    target.mTvCounselorName = Utils.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'mTvCounselorName'", TextView.class);
    target.mTvCounselorMobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_mobile_phone, "field 'mTvCounselorMobilePhone'", TextView.class);
    target.mTvCounselorPhone = Utils.findRequiredViewAsType(source, R.id.tv_counselor_phone, "field 'mTvCounselorPhone'", TextView.class);
    target.minfo_tv_username = Utils.findRequiredViewAsType(source, R.id.info_tv_username, "field 'minfo_tv_username'", TextView.class);
    // company_phone is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.company_phone, "field 'mCompany_phone' and method 'companyPhone'");
    target.mCompany_phone = Utils.castView(view, R.id.company_phone, "field 'mCompany_phone'", LinearLayout.class);
    companyPhoneView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps, so a quick double tap does not
    // call companyPhone twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyPhone();
      }
    });
    target.mAssist = Utils.findRequiredViewAsType(source, R.id.layout_assist, "field 'mAssist'", LinearLayout.class);
    target.ivOfficialAccount = Utils.findRequiredViewAsType(source, R.id.official_account, "field 'ivOfficialAccount'", ImageView.class);
    // These ids have click handlers but no matching field, so the activity gets no reference to
    // them; only the local copies kept here remember them.
    view = Utils.findRequiredView(source, R.id.counselor_mobile_phone, "method 'counselorMobilePhone'");
    counselorMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.counselorMobilePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.counselor_phone, "method 'counselorPhone'");
    counselorPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.counselorPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'change'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // The clear_cache view is routed to a method named clean, not one named after the id.
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clean'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutOursActivity target = this.target;
    // Guards against a double unbind. The target is dropped before the fields are cleared, so the
    // binding counts as spent even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTv_title = null;
    target.mTv_info = null;
    target.mIvQrCode = null;
    target.mRvUserName = null;
    target.mShareQrcoce = null;
    target.mCounselor = null;
    target.mTvCounselorName = null;
    target.mTvCounselorMobilePhone = null;
    target.mTvCounselorPhone = null;
    target.minfo_tv_username = null;
    target.mCompany_phone = null;
    target.mAssist = null;
    target.ivOfficialAccount = null;

    // Each anonymous listener captured the activity, so removing them lets the activity be
    // released along with the views.
    companyPhoneView.setOnClickListener(null);
    companyPhoneView = null;
    counselorMobilePhoneView.setOnClickListener(null);
    counselorMobilePhoneView = null;
    counselorPhoneView.setOnClickListener(null);
    counselorPhoneView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
