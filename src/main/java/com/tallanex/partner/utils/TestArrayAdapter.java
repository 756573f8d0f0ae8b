package com.tallanex.partner.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tallanex.partner.R;

import java.util.List;

/** The agent spinner's adapter of the trend charts: one sp_item row per agent name. */
public class TestArrayAdapter extends ArrayAdapter<String> {

	public TestArrayAdapter(Context context, List<String> items) {
		super(context, R.layout.sp_item, items);
	}
}
