/*
 * A one-button tip dialog. onCreate inflates the layout and binds the three text views, setTipInfo
 * fills them in, and a tap on the button calls the listener if one is set.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;

/** A tip with a title, a text and one button that calls the click listener. */
public class CommentTipDialog extends Dialog {
	@BindView(R.id.negative)
	TextView mnegative;
	@BindView(R.id.tv_title)
	TextView mtv_title;
	@BindView(R.id.tv_content)
	TextView mtv_content;
	/**
	 * This can be set or replaced at any time, before or after show(). While it is null, the
	 * button does nothing.
	 */
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		void doClickListener();
	}

	public CommentTipDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_tip_dialog);
		// The bound views stay null until this runs, so call setTipInfo only after show() or
		// create().
		ButterKnife.bind(this);
		mnegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button does not dismiss the dialog; the listener has to do that if needed.
				if (clickListenerInterface != null) clickListenerInterface.doClickListener();
			}
		});
	}

	public void setTipInfo(String title, String content, String button) {
		mtv_title.setText(title);
		mtv_content.setText(content);
		mnegative.setText(button);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
}
