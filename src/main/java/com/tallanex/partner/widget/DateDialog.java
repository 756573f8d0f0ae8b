/*
 * Shows a dialog at the bottom of the screen, as wide as the screen, with two scroll pickers. When
 * the user confirms, it joins the two current entries as "first/second" and hands the result to a
 * RateDialog.SelectInterface callback. Callers must pass the two option lists through setArrayList
 * and the title through setTitle before the first show, because onCreate reads them once. Each
 * picker's listener stores its latest entry in rate1 or rate2, and sure() reads those fields.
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

/**
 * 日期弹窗
 */
public class DateDialog extends Dialog {
    // 完成
    @BindView(R.id.sure)
    TextView mSure;
    //取消
    @BindView(R.id.back)
    TextView mBack;
    // 标题
    @BindView(R.id.textView1)
    TextView mTvTitle;

    private Context context;

    private RatePicker ratePicker1;
    private RatePicker ratePicker2;

    private String rate1, rate2, title;

    private ArrayList<String> rateList1, rateList2;

    /**
     * Typed with RateDialog's callback interface, not the SelectInterface nested in this class.
     */
    private RateDialog.SelectInterface inter;

    public DateDialog(Context context, int theme, RateDialog.SelectInterface inter) {
        super(context, theme);
        this.context = context;
        this.inter = inter;
    }

    public void setArrayList(ArrayList<String> list1, ArrayList<String> list2) {
        this.rateList1 = list1;
        this.rateList2 = list2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date);
        ButterKnife.bind(this);

        // The pickers are looked up directly rather than through the ButterKnife bindings.
        ratePicker1 = (RatePicker) findViewById(R.id.citypicker1);
        ratePicker2 = (RatePicker) findViewById(R.id.citypicker2);

        if (title != null)
            mTvTitle.setText(title);

        if (ratePicker1 != null) {
            // Must come before setOnSelectingListener below, because attaching the listener
            // reports the picker's entry 0. That makes rate1 and rate2 start as the first entries
            // of rateList1 and rateList2.
            ratePicker1.setList(rateList1);
        }
        if (ratePicker2 != null) {
            ratePicker2.setList(rateList2);
        }

        this.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Display.getWidth gives the screen width in pixels; with BOTTOM gravity the dialog spans
        // the whole bottom edge.
        p.width = d.getWidth();    // 宽度设置为屏幕的宽度为background变得最大
        this.getWindow().setAttributes(p);     // 设置生效


        ratePicker1.setOnSelectingListener(new RatePicker.OnSelectingListener() {
            @Override
            public void selected(int id, String text) {
                rate1 = text;
            }
        });
        ratePicker2.setOnSelectingListener(new RatePicker.OnSelectingListener() {
            @Override
            public void selected(int id, String text) {
                rate2 = text;
            }
        });
    }

    /**
     * Only stores the title, which onCreate applies, so calls made after the first show leave the
     * label unchanged. A String argument selects this overload rather than
     * Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @OnClick(R.id.sure)
    public void sure() {
        // For example, with "A" and "B" picked, the callback receives "A/B".
        inter.slectRate(rate1 + "/" + rate2);
        dismiss();
    }

    @OnClick(R.id.back)
    public void back() {
        // Closes without calling the callback.
        dismiss();
    }

    public interface SelectInterface {
        void slectRate(String rate);
    }
}
