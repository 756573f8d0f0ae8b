package com.tallanex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.tallanex.partner.utils.LPhone;

/** A WebView with a thin progress bar along its top edge, driven by its WebChromeClient. */
public class ProgressWebView extends WebView {
	private final ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(progressbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LPhone.dp2px(context, 3)));
	}

	public ProgressBar getProgressbar() {
		return progressbar;
	}
}
