/*
 * Shows a dialog at the bottom of the screen, as wide as the screen, with one scroll picker.
 * Confirming passes the picked entry to the SelectInterface given in the constructor and closes
 * the dialog. setArrayList and setTitle must be called before the first show, because onCreate
 * reads the list and the title once. The picker's listener keeps the latest entry in rate, which
 * sure() sends.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;

import java.util.ArrayList;

/**
 * 费率弹窗
 */
public class RateDialog extends Dialog {
    // 完成
    @BindView(R.id.sure)
    TextView mSure;
    //取消
    @BindView(R.id.back)
    Button mBack;
    // 标题
    @BindView(R.id.textView1)
    TextView mTvTitle;

    private Context context;

    private RatePicker ratePicker;

    private String rate, title;

    private ArrayList<String> rateList;

    private  SelectInterface inter;

    public RateDialog(Context context, int theme, SelectInterface inter) {
        super(context, theme);
        this.context = context;
        this.inter = inter;
    }

    public void setArrayList(ArrayList<String> list) {
        this.rateList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_rate);
        ButterKnife.bind(this);

        ratePicker = (RatePicker) findViewById(R.id.citypicker);

        if (title != null)
            mTvTitle.setText(title);

        if (ratePicker != null) {
            // setList must run before setOnSelectingListener below, because attaching the listener
            // reports entry 0 of the picker's current list at once. That gives rate a starting
            // value without any scrolling.
            ratePicker.setList(rateList);
        }

        this.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager m = this.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Full screen width, so the dialog covers the whole lower edge.
        p.width = d.getWidth();    // 宽度设置为屏幕的宽度为background变得最大
        this.getWindow().setAttributes(p);     // 设置生效


        ratePicker.setOnSelectingListener(new RatePicker.OnSelectingListener() {
            @Override
            public void selected(int id, String text) {
                rate = text;
            }
        });
    }

    /**
     * Only stored; onCreate applies it, so later calls leave the shown title unchanged.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @OnClick(R.id.sure)
    public void sure() {
        inter.slectRate(rate);
        dismiss();
    }

    @OnClick(R.id.back)
    public void back() {
        // Cancels without invoking the callback.
        dismiss();
    }

    public interface SelectInterface{
        void slectRate(String rate);
    }
}
