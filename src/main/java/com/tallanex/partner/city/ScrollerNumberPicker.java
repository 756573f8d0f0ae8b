/*
 * Draws the items as rows around the view's middle and moves them with the finger through offset.
 * On release it turns the drag distance into whole rows to pick the new item. Listeners hear
 * selecting while dragging and endSelect on release.
 */
package com.tallanex.partner.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of texts: dragged up or down, it settles on the nearest item and reports it as the
 * selection; the middle row is the selected one.
 */
public class ScrollerNumberPicker extends View {
	private static final int SHOWN = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayList<String> data = new ArrayList<String>();
	private int selected;
	private float offset;
	private float downY;
	private OnSelectListener onSelectListener;

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
		selected = 0;
		invalidate();
	}

	public void setDefault(int index) {
		selected = Math.max(0, Math.min(index, data.size() - 1));
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	private float rowHeight() {
		// Five rows fill the view. Before layout, when the height is zero, a 40 dp row is used.
		return getHeight() > 0 ? getHeight() / (float) SHOWN : 40 * getResources().getDisplayMetrics().density;
	}

	private int indexAt(float dy) {
		// An upward drag gives a negative dy and moves to later items. With 100 px rows, a drag of
		// -230 px rounds to -2 rows, so selected 3 becomes 5, which is then clamped to the data
		// range.
		int index = selected - Math.round(dy / rowHeight());
		return Math.max(0, Math.min(index, data.size() - 1));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no data there is nothing to choose, so touches are consumed and ignored.
		if (data.isEmpty()) return true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				offset = event.getY() - downY;
				if (onSelectListener != null) onSelectListener.selecting(indexAt(offset), data.get(indexAt(offset)));
				break;
			case MotionEvent.ACTION_UP:
				selected = indexAt(event.getY() - downY);
				// The drag ends here, so offset returns to zero and the rows snap onto the chosen
				// item.
				offset = 0;
				if (onSelectListener != null) onSelectListener.endSelect(selected, data.get(selected));
				break;
			case MotionEvent.ACTION_CANCEL:
				offset = 0;
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = rowHeight();
		paint.setTextSize(row * 0.45f);
		float middle = getHeight() / 2f;
		for (int i = 0; i < data.size(); i++) {
			float y = middle + (i - selected) * row + offset;
			// Rows lying more than one row beyond the top or bottom edge are skipped.
			if (y < -row || y > getHeight() + row) continue;
			paint.setColor(i == selected && offset == 0 ? 0xFF222222 : 0xFF999999);
			// Adding a third of the text size moves the baseline down, so the text sits about
			// centred on y.
			canvas.drawText(data.get(i), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
		}
		paint.setColor(0xFF3F8EF7);
		canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
		canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
	}
}
