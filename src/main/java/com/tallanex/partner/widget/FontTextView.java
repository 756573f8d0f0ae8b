package com.tallanex.partner.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView drawn in the app's own font, assets/iconfont.ttf (here a copy of DejaVu Sans Mono). */
public class FontTextView extends TextView {
	private static Typeface font;

	public FontTextView(Context context) {
		this(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (font == null) font = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
		setTypeface(font);
	}
}
