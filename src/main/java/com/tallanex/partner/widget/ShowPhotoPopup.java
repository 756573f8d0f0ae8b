package com.tallanex.partner.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tallanex.partner.R;

/** The photo at a path shown over the whole screen; a tap on it closes it. */
public class ShowPhotoPopup extends PopupWindow {

	/**
	 * focusable: whether the popup takes the keys (back closes it); listener, if not null, is told of
	 * the tap before the popup closes.
	 */
	public ShowPhotoPopup(Activity context, String path, boolean focusable, final View.OnClickListener listener) {
		super(context.getLayoutInflater().inflate(R.layout.show_photo_popup, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, focusable);
		setBackgroundDrawable(new ColorDrawable(0xFF000000));
		ImageView photo = (ImageView) getContentView().findViewById(R.id.showPhoto);
		photo.setImageBitmap(BitmapFactory.decodeFile(path));
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onClick(v);
				dismiss();
			}
		});
	}
}
