/*
 * Connects a TakePhotoActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id, stores it in the activity's field cast to its widget type, and attaches a
 * debouncing click listener that forwards to the matching activity method. Each clickable view is
 * also kept in a private field here, so unbind can later detach its listener. Binding must run on
 * the UI thread after the layout exists. unbind may run once: it clears the target, so a second
 * call throws.
 */
package com.tallanex.partner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.partner.R;
import com.tallanex.partner.widget.TopBarView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared,
   * which is what the check in unbind relies on.
   */
  private TakePhotoActivity target;

  /**
   * The raw views that received listeners are kept here, separate from the activity's typed
   * fields, so unbind can remove each listener even after the activity fields are nulled.
   */
  private View photoOneView;
  private View photoTwoView;
  private View photoThreeView;
  private View photoForeView;
  private View photoFiveView;
  private View photoSixView;
  private View takePhotoOneView;
  private View takePhotoForeView;
  private View takePhotoThreeView;
  private View takePhotoFiveView;
  private View takePhotoTwoView;
  private View takePhotoSixView;
  private View takePhotoConpleteBtnView;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TopBarView, and the quoted description is used in that error. The top bar gets no listener,
    // so no view is stored for it.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBarView.class);
    // The lookup and the cast are split so the same uncast view can be kept for unbinding and
    // given the listener, while the cast copy goes into the activity's field.
    view = Utils.findRequiredView(source, R.id.photo_one, "field 'mphoto_one' and method 'photo_one'");
    target.mphoto_one = Utils.castView(view, R.id.photo_one, "field 'mphoto_one'", ImageView.class);
    photoOneView = view;
    // The debouncing listener ignores a rapid repeat tap, so the photo handler is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The photo_* handlers receive the clicked view, while the takePic* handlers further down
        // are called with no arguments.
        target.photo_one(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_two, "field 'mphoto_two' and method 'photo_two'");
    target.mphoto_two = Utils.castView(view, R.id.photo_two, "field 'mphoto_two'", ImageView.class);
    photoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_two(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_three, "field 'mphoto_three' and method 'photo_three'");
    target.mphoto_three = Utils.castView(view, R.id.photo_three, "field 'mphoto_three'", ImageView.class);
    photoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_three(p0);
      }
    });
    // The view with id photo_fore, stored in mphoto_fore, is routed to the activity method
    // photo_four.
    view = Utils.findRequiredView(source, R.id.photo_fore, "field 'mphoto_fore' and method 'photo_four'");
    target.mphoto_fore = Utils.castView(view, R.id.photo_fore, "field 'mphoto_fore'", ImageView.class);
    photoForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_four(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_five, "field 'mphoto_five' and method 'photo_five'");
    target.mphoto_five = Utils.castView(view, R.id.photo_five, "field 'mphoto_five'", ImageView.class);
    photoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_five(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_six, "field 'mphoto_six' and method 'photo_six'");
    target.mphoto_six = Utils.castView(view, R.id.photo_six, "field 'mphoto_six'", ImageView.class);
    photoSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_six(p0);
      }
    });
    // The takePhoto* views follow the same pattern as the photo_* views above, but each forwards
    // to a no-argument takePic* method.
    view = Utils.findRequiredView(source, R.id.takePhotoOne, "field 'mTakePhotoOne' and method 'takePicOne'");
    target.mTakePhotoOne = Utils.castView(view, R.id.takePhotoOne, "field 'mTakePhotoOne'", ImageView.class);
    takePhotoOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoTwo, "field 'mTakePhotoTwo' and method 'takePicTwo'");
    target.mTakePhotoTwo = Utils.castView(view, R.id.takePhotoTwo, "field 'mTakePhotoTwo'", ImageView.class);
    takePhotoTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoThree, "field 'mTakePhotoThree' and method 'takePicThree'");
    target.mTakePhotoThree = Utils.castView(view, R.id.takePhotoThree, "field 'mTakePhotoThree'", ImageView.class);
    takePhotoThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicThree();
      }
    });
    // Five is bound before Fore. The order only affects which missing id throws first, because
    // every binding is independent.
    view = Utils.findRequiredView(source, R.id.takePhotoFive, "field 'mTakePhotoFive' and method 'takePicFive'");
    target.mTakePhotoFive = Utils.castView(view, R.id.takePhotoFive, "field 'mTakePhotoFive'", ImageView.class);
    takePhotoFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoFore, "field 'mTakePhotoFore' and method 'takePicFore'");
    target.mTakePhotoFore = Utils.castView(view, R.id.takePhotoFore, "field 'mTakePhotoFore'", ImageView.class);
    takePhotoForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicFore();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoSix, "field 'mTakePhotoSix' and method 'takePicSix'");
    target.mTakePhotoSix = Utils.castView(view, R.id.takePhotoSix, "field 'mTakePhotoSix'", ImageView.class);
    takePhotoSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicSix();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn' and method 'conplete'");
    // This is the only view cast to Button; every other clickable view here is an ImageView.
    target.mTakePhotoConpleteBtn = Utils.castView(view, R.id.takePhotoConpleteBtn, "field 'mTakePhotoConpleteBtn'", Button.class);
    takePhotoConpleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A repeated
    // unbind therefore hits the IllegalStateException instead of touching views that were already
    // released.
    TakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding views after unbind. Code in
    // the activity that reads these fields afterwards gets null.
    target.mTopBar = null;
    target.mphoto_one = null;
    target.mphoto_two = null;
    target.mphoto_three = null;
    target.mphoto_fore = null;
    target.mphoto_five = null;
    target.mphoto_six = null;
    target.mTakePhotoOne = null;
    target.mTakePhotoTwo = null;
    target.mTakePhotoThree = null;
    target.mTakePhotoFive = null;
    target.mTakePhotoFore = null;
    target.mTakePhotoSix = null;
    target.mTakePhotoConpleteBtn = null;

    // Each listener is removed before its view reference is dropped. Each anonymous listener
    // captures the activity, so a view that outlives the binding would otherwise keep the activity
    // reachable.
    photoOneView.setOnClickListener(null);
    photoOneView = null;
    photoTwoView.setOnClickListener(null);
    photoTwoView = null;
    photoThreeView.setOnClickListener(null);
    photoThreeView = null;
    photoForeView.setOnClickListener(null);
    photoForeView = null;
    photoFiveView.setOnClickListener(null);
    photoFiveView = null;
    photoSixView.setOnClickListener(null);
    photoSixView = null;
    takePhotoOneView.setOnClickListener(null);
    takePhotoOneView = null;
    takePhotoTwoView.setOnClickListener(null);
    takePhotoTwoView = null;
    takePhotoThreeView.setOnClickListener(null);
    takePhotoThreeView = null;
    takePhotoFiveView.setOnClickListener(null);
    takePhotoFiveView = null;
    takePhotoForeView.setOnClickListener(null);
    takePhotoForeView = null;
    takePhotoSixView.setOnClickListener(null);
    takePhotoSixView = null;
    takePhotoConpleteBtnView.setOnClickListener(null);
    takePhotoConpleteBtnView = null;
  }
}
