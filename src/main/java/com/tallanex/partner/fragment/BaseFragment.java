package com.tallanex.partner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page of a ViewPager that loads lazily: onFragmentFirstVisible runs the first time the page is
 * shown, onFragmentVisibleChange each time it is shown or hidden, and reuseView tells whether
 * the first created view is kept for later.
 */
public class BaseFragment extends Fragment {
	private View rootView;
	private boolean isFragmentVisible;
	private boolean isFirstVisible = true;
	private boolean isReuseView = true;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (rootView == null) return;
		visible(isVisibleToUser);
	}

	private void visible(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (isFirstVisible) {
				isFirstVisible = false;
				onFragmentFirstVisible();
			}
			isFragmentVisible = true;
			onFragmentVisibleChange(true);
		} else if (isFragmentVisible) {
			isFragmentVisible = false;
			onFragmentVisibleChange(false);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = view;
			if (getUserVisibleHint()) visible(true);
		}
		super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (!isReuseView) rootView = null;
	}

	protected boolean isFragmentVisible() {
		return isFragmentVisible;
	}

	protected void reuseView(boolean isReuse) {
		isReuseView = isReuse;
	}

	protected void onFragmentFirstVisible() {
	}

	protected void onFragmentVisibleChange(boolean isVisible) {
	}
}
