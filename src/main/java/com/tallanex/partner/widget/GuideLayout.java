/*
 * Shows the caller's page views in a full-size ViewPager that init wires up. The same view objects
 * are added and removed as pages scroll in and out.
 */
package com.tallanex.partner.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/** The guide: its pages side by side in a pager, swiped through one by one. */
public class GuideLayout extends FrameLayout {
	private ViewPager mPager;

	public GuideLayout(Context context) {
		super(context);
		mPager = new ViewPager(context);
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void init(final List<View> pages) {
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page view is its own key, because instantiateItem returns the view itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// A view can have only one parent, so removing it here lets instantiateItem add
				// the same view again later.
				container.removeView((View) object);
			}
		});
	}
}
