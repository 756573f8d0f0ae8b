/*
 * Dialog for choosing a region with a CityPicker. The OK button sends the city and province IDs
 * and names held in static BuildConfig fields to the SelectAreaInterface, then closes the dialog.
 * The back button only closes it. A title stored with setTitle before creation replaces the
 * layout's heading in onCreate.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.city.CityPicker;
import com.tallanex.partner.net.SelectAreaInterface;
import com.tallanex.partner.utils.BuildConfig;

/**
 * @describe 选择地区dialog
 */
public class AreaDialog extends Dialog {

    @BindView(R.id.sure)
    Button mSure;
    @BindView(R.id.back)
    Button mBack;
    @BindView(R.id.textView1)
    TextView mTvTitle;

    private Context context;
    private int pro;
    private int city;
    private String title;
    private CityPicker cityPicker;
    private SelectAreaInterface inter;


    public AreaDialog(Context context, int theme, SelectAreaInterface inter) {
        super(context, theme);
        this.context = context;
        this.inter = inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_area);
        ButterKnife.bind(this);
        cityPicker = (CityPicker) findViewById(R.id.citypicker);
        if (title != null) {
            mTvTitle.setText(title);
        }


    }

    /**
     * This only stores the value. It reaches the view in onCreate, so a call made after the dialog
     * has been created does not change what is shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @OnClick(R.id.sure)
    public void sure() {
        // The values are read from static BuildConfig fields, not from the cityPicker field. They
        // go out as city ID, province ID, province text and city text, in that order, and then the
        // dialog closes.
        inter.cityValueListener(BuildConfig.CITY_ID);
        inter.provinceValueListener(BuildConfig.PRO_ID);
        inter.provinceTextValueListener(BuildConfig.PRO_TEXT);
        inter.cityTextValueListener(BuildConfig.CITY_TEXT);
        dismiss();
    }

    @OnClick(R.id.back)
    public void back() {
        dismiss();
    }
}
