/*
 * Builds a full-width bottom popup from the pop_window layout, with two buttons that share one
 * click listener supplied by the caller. The constructor inflates the view and wires the buttons,
 * then sets size, focus, animation and a translucent background. A touch listener on the root view
 * dismisses the popup when a touch ends above the pop_layout panel.
 */
package com.tallanex.partner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tallanex.partner.R;

/**
 * 自定义PopWindow.
 */
public class SelectPopWindow extends PopupWindow {

    private View mMenuView;
    private Button select_pic, take_pic;

    public SelectPopWindow(Activity context, View.OnClickListener itemsOnClick) {

        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_window, null);
        select_pic = (Button) mMenuView.findViewById(R.id.select_pic);
        take_pic = (Button) mMenuView.findViewById(R.id.take_pic);

        //设置按钮监听
        select_pic.setOnClickListener(itemsOnClick);
        take_pic.setOnClickListener(itemsOnClick);

        //设置SelectPopWindow的View
        this.setContentView(mMenuView);
        //设置SelectPopWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置SelectPopWindow弹出窗体的高
        int h = context.getWindow().getAttributes().height;
        this.setHeight(h);
        //设置SelectPopWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPopWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置SelectPopWindow弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is measured from the top of mMenuView, the same space as event.getY. For
                // example, with the panel top at 800, a release at y 300 dismisses the popup and a
                // release at y 900 keeps it. Returning true consumes every touch on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
