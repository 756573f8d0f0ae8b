package com.tallanex.partner.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The choices of CommentDialog, one text a row. */
public class SelectAdapter extends ArrayAdapter<String> {

	public SelectAdapter(Context context, List<String> data) {
		super(context, android.R.layout.simple_list_item_1, data);
	}
}
