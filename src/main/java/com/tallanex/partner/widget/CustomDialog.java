package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;

/** A dialog in the given style showing the given layout; callers find its views after show(). */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme, int layout) {
		super(context, theme);
		setContentView(layout);
	}
}
