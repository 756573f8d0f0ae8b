/*
 * Wraps one ScrollerNumberPicker, inflated from rate_picker once this view finishes inflating. It
 * reports picks as (index, text) to a single OnSelectingListener. setList loads the options,
 * starts at index 0 and forwards the picker's end-of-scroll events to the listener. Setting the
 * listener also reports entry 0 at once, so owners get a starting value without any scrolling.
 */
package com.tallanex.partner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tallanex.partner.R;
import com.tallanex.partner.city.ScrollerNumberPicker;

import java.util.ArrayList;

public class RatePicker extends LinearLayout {

    /**
     * Holds the options; setList replaces it with whatever list it receives.
     */
    ArrayList<String> rates = new ArrayList<>();
    public interface OnSelectingListener {
        void selected(int id, String text);
    }

    private Context context;

    private ScrollerNumberPicker ratePicker;

    private OnSelectingListener onSelectingListener;

    /**
     * handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int function = msg.what;
        }
    };

    public RatePicker(Context context) {
        super(context);
        this.context = context;
    }

    public RatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Four blank placeholder entries for instances inflated from XML, kept until setList swaps
        // in real data.
        rates.add("  ");
        rates.add(" ");
        rates.add(" ");
        rates.add(" ");
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
        // Reports entry 0 at once if the list is non-empty; with a null or empty list, the
        // listener hears nothing until the user picks.
        if(rates != null && rates.size() > 0) {
            onSelectingListener.selected(0,rates.get(0));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inner picker exists only after this runs, so setList needs inflation to have
        // finished; the one-argument constructor does not inflate it.
        LayoutInflater.from(getContext()).inflate(R.layout.rate_picker,this);

        ratePicker = (ScrollerNumberPicker) findViewById(R.id.province);

    }

    public void setList(ArrayList<String> rates) {
        this.rates = rates;
        ratePicker.setData(this.rates);
        // Resets the selection to index 0 each time a list is loaded.
        ratePicker.setDefault(0);
        ratePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only the final selection after scrolling is reported; intermediate selecting
                // events are ignored.
                onSelectingListener.selected(id, text);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }
}
