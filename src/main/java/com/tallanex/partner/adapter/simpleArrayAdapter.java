package com.tallanex.partner.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tallanex.partner.R;

import java.util.List;

/** Spinner adapter showing each item as text in the app's simple_spinner_dropdown_item row. */
public class simpleArrayAdapter<T> extends ArrayAdapter<T> {

    public simpleArrayAdapter(Context context, List<T> objects) {
        super(context, R.layout.simple_spinner_dropdown_item, objects);
    }
}
