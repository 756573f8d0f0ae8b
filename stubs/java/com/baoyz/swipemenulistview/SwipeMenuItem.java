// Stand-in for baoyz SwipeMenuListView's SwipeMenuItem: title, colours, size and width of a menu button.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	Drawable background;
	int width, titleColor = Color.BLACK, titleSize = 14;
	String title;

	public SwipeMenuItem(Context context) {}

	public void setBackground(Drawable background) { this.background = background; }

	public void setWidth(int width) { this.width = width; }

	public void setTitle(String title) { this.title = title; }

	public void setTitleColor(int color) { titleColor = color; }

	public void setTitleSize(int sp) { titleSize = sp; }
}
