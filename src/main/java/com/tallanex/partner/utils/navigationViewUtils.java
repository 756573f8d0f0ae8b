/*
 * Builds a floating action menu on the given activity: a main button with a menu icon, three
 * sub-buttons on a half-circle arc, and a rotation animation on the main icon. The menu's state
 * listener turns the icon to 45 degrees when it opens and back to 0 when it closes. Each
 * sub-button opens its own activity: pay, settings or personal info. Each call creates new views
 * and keeps no reference to them.
 */
package com.tallanex.partner.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.tallanex.partner.R;
import com.tallanex.partner.activity.HomePayActivity;
import com.tallanex.partner.activity.PersonalInfoActivity;
import com.tallanex.partner.activity.SettingActivity;

public class navigationViewUtils {
    public void initNavigationView(final Activity activity) {
        //这个变量是为了在启动中自定动画的时候，能够拿到这个ImageView
        final ImageView fabIconNew = new ImageView(activity);
        fabIconNew.setImageDrawable(activity.getDrawable(R.mipmap.home_menu));
        // The main button shows fabIconNew, the same ImageView the state listener rotates.
        FloatingActionButton bottomCenterButton = new FloatingActionButton.Builder(activity)
                .setPosition(5)
                .setContentView(fabIconNew)
                .build();
        // One builder is reused; each build() call makes a separate sub-button with the content
        // view set just before it.
        SubActionButton.Builder bCSubBuilder = new SubActionButton.Builder(activity);
        ImageView bCIcon1 = new ImageView(activity);
        ImageView bCIcon2 = new ImageView(activity);
        ImageView bCIcon3 = new ImageView(activity);

        bCIcon1.setImageDrawable(activity.getResources().getDrawable(R.mipmap.home_today));
        bCIcon2.setImageDrawable(activity.getDrawable(R.mipmap.home_job));
        bCIcon3.setImageDrawable(activity.getDrawable(R.mipmap.home_personal));

        // Start -180 and end 0 spread the three sub-buttons evenly over a half circle around the
        // main button.
        final FloatingActionMenu bottomCenterLowerMenu = new FloatingActionMenu.Builder(activity)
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
                //初始角度
                fabIconNew.setRotation(0);
                // The rotation is reset to 0 first so the animation always runs 0 to 45, even if a
                // previous animation was cut short.
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                //初始角度
                fabIconNew.setRotation(45);
                // Starting from 45 mirrors the open animation, returning the icon to its resting
                // angle.
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }
        });
        // Each click starts the target activity on top of the current one without finishing it, so
        // back returns to this screen.
        bCIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //     在此处进行跳转
                Intent intent = new Intent(activity, HomePayActivity.class);
                activity.startActivity(intent);
            }
        });
        bCIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                  在此进行跳转
                Intent intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
            }
        });
        bCIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //     在此进行跳转
                Intent intent = new Intent(activity, PersonalInfoActivity.class);
                activity.startActivity(intent);

            }
        });
    }
}
