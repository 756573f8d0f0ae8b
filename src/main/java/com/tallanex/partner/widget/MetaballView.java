package com.tallanex.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The loading indicator: a row of dots, one of them lit in turn while it is shown. */
public class MetaballView extends View {
	private static final int DOTS = 4;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int lit;

	public MetaballView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = getWidth() / (float) DOTS;
		float r = Math.min(step, getHeight()) / 4f;
		for (int i = 0; i < DOTS; i++) {
			paint.setColor(i == lit ? 0xFF3F8EF7 : 0xFFB0C8EE);
			canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, r, paint);
		}
		if (getVisibility() == VISIBLE) {
			lit = (lit + 1) % DOTS;
			postInvalidateDelayed(300);
		}
	}
}
