/*
 * Hosts a three-page ViewPager whose pages come from FragmentFactory by index, and switches pages
 * through a circular floating action menu anchored at the bottom centre of the screen. onCreate
 * binds the views, then initView builds the menu and wires each of its three sub-buttons to one
 * pager index, and initData attaches the fragment adapter. The menu's open and close callbacks
 * rotate the main button's icon between 0 and 45 degrees. The popup window and the window-alpha
 * helper share the menu field, so dismissing the popup also closes the menu and restores full
 * opacity. Back presses use a three-second double-press window before broadcasting the "finish"
 * action.
 */
package com.tallanex.partner.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.fragment.FragmentFactory;

public class HomeActivity extends FragmentActivity {

    private Context mContext = this;

    /**
     * Time in milliseconds of the last back press that showed the toast; it starts at 0, so the
     * first press is always at least 3000 ms after it.
     */
    private  long preTime;
    private  PopupWindow popWin;
    private View popView;
    private int popupWidth;
    private int popupHeight;
    /**
     * Kept as a field so the sub-button click handlers and the popup dismiss listener can close
     * the menu after use.
     */
    private FloatingActionMenu bottomCenterLowerMenu;


    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.home)
    LinearLayout home;

    @Nullable
    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        InitApplication.getInstance().addActivity(this);
        // Binding has to follow setContentView so the ids resolve, and precede initView and
        // initData, which both use myViewPager.
        ButterKnife.bind(this);
        initView();
        initData();
    }



    private void initPopView() {
        popView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout, null, false);

        popWin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable plus a non-null background drawable is what lets a touch outside or the back
        // key dismiss the popup, which then runs poponDismissListener.
        popWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        popupHeight = popView.getMeasuredHeight();
        popupWidth = popView.getMeasuredWidth();

        popWin.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWin.setFocusable(true);
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setOnDismissListener(new poponDismissListener());
    }

    private void initData() {
        // The support fragment manager is used because this activity and the adapter come from the
        // support library.
        myViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    public void initView() {
        ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageDrawable(getResources().getDrawable(R.mipmap.home_menu));
        FloatingActionButton bottomCenterButton = new FloatingActionButton.Builder(this)
                .setPosition(FloatingActionButton.POSITION_BOTTOM_CENTER)
                .setContentView(fabIconNew)
                .setBackgroundDrawable(null)
                .build();
        // One builder is reused for all three sub-buttons; each build() uses the content view set
        // just before it.
        SubActionButton.Builder bCSubBuilder = new SubActionButton.Builder(this);
        ImageView bCIcon1 = new ImageView(this);
        ImageView bCIcon2 = new ImageView(this);
        ImageView bCIcon3 = new ImageView(this);

        bCIcon1.setImageDrawable(getResources().getDrawable(R.mipmap.home_today));
        bCIcon2.setImageDrawable(getResources().getDrawable(R.mipmap.home_job));
        bCIcon3.setImageDrawable(getResources().getDrawable(R.mipmap.home_personal));

        // The start and end angles spread the three items over the half-circle above the button,
        // in the order they are added.
        bottomCenterLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(bCSubBuilder.setContentView(bCIcon1).build())
                .addSubActionView(bCSubBuilder.setContentView(bCIcon2).build())
                .addSubActionView(bCSubBuilder.setContentView(bCIcon3).build())
                .setStartAngle(-180)
                .setEndAngle(0)
                .attachTo(bottomCenterButton)
                .build();

        bottomCenterLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                // Resetting to 0 before animating to 45 makes the animation start from a known
                // angle even if the previous one was cut short.
                fabIconNew.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();

            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                // Mirror of onMenuOpened: starts from 45 and animates back to 0.
                fabIconNew.setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();

            }
        });

        bCIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Indices 0, 1 and 2 match the three pages MyFragmentAdapter serves;
                    // close(true) animates the menu shut after switching.
                    myViewPager.setCurrentItem(0);
                    bottomCenterLowerMenu.close(true);
            }
        });

        bCIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(1);
                bottomCenterLowerMenu.close(true);
            }
        });

        bCIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(2);
                bottomCenterLowerMenu.close(true);
            }
        });

    }

    /**
     * Sets the alpha of the whole window, where 1f is fully opaque; the dismiss listener calls it
     * with 1f.
     */
    public  void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - preTime) >= 3000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                preTime = currentTime;
                return true;
            } else {
                sendBroadcast(new Intent().setAction("finish"));
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Dismissing the popup closes the menu with animation and undoes any window dimming.
            bottomCenterLowerMenu.close(true);
            backgroundAlpha(1f);
        }

    }

    //为每个页面提供对应的Fragment
    private class MyFragmentAdapter extends FragmentPagerAdapter {


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position yet, so each page is created once rather than on every swipe.
            return FragmentFactory.creatFragment(position);
        }
        @Override
        public int getCount() {
            // Three matches the three menu buttons, so the pager only asks getItem for positions 0
            // to 2.
            return 3;
        }

    }


}
