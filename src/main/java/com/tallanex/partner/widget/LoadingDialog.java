/*
 * Progress dialog whose layout is inflated in onCreate, with an optional message set on its text
 * view.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tallanex.partner.R;

/** The progress dialog shown while a request runs, with an optional message. */
public class LoadingDialog extends Dialog {
	private String message;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context, int theme, String message) {
		super(context, theme);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		// With no message, the layout's own text stays. The message can only be given at
		// construction.
		if (message != null) ((TextView) findViewById(R.id.tv_loading)).setText(message);
	}
}
