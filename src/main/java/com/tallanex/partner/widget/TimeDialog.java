/*
 * Bottom-anchored, screen-wide dialog that shows a RatePicker filled with a string list from the
 * caller and reports the picked entry. onCreate reads the list and the title only once, so callers
 * set them before the dialog is first shown. The picker listener stores each selection in rate.
 * The sure button passes that value to the RateDialog.SelectInterface callback and then dismisses.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;

import java.util.ArrayList;

public class TimeDialog extends Dialog {
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.textView1)
    TextView mTvTitle;
    private String title;
    private Context context;
    private RateDialog.SelectInterface inter;
    private String rate;
    private RatePicker ratePicker;

    private ArrayList<String> rateList;

    /**
     * Takes effect only if called before onCreate; a later call does not update a picker that has
     * already been created.
     */
    public void setArrayList(ArrayList<String> list) {
        this.rateList = list;
    }

    public TimeDialog(Context context, int themeResId,
                      RateDialog.SelectInterface selectInterface) {
        super(context, themeResId);
        this.context = context;
        this.inter = selectInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_time);
        // Binding has to follow setContentView so that ButterKnife can find sure, back and
        // textView1 in the inflated layout.
        ButterKnife.bind(this);
        ratePicker = (RatePicker) this.findViewById(R.id.citypicker);
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (ratePicker != null) {
            ratePicker.setList(rateList);
        }
        // 设置window的位置在底部
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();//为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Only the width is changed; the height keeps the window's existing value.
        p.width = (int) (d.getWidth()); //宽度为屏幕宽度
        this.getWindow().setAttributes(p);
        // 选择监听
        ratePicker.setOnSelectingListener(new RatePicker.OnSelectingListener() {

            public void selected(int Position, String rate) {
                TimeDialog.this.rate = rate;

            }
        });

    }

    public interface SelectInterface {
        void slectRate(String rate);
    }

    @OnClick(R.id.sure)
    public void sure() {
        // rate is still null if the picker never reported a selection.
        inter.slectRate(rate);
        this.dismiss();
    }

    /**
     * Stores the title for onCreate; it only shows if set before the dialog is created.
     */
    public void setTitle(String title) {
        this.title = title;

    }

    @OnClick(R.id.back)
    public void back() {
        this.dismiss();
    }
}
