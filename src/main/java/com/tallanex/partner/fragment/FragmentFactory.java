package com.tallanex.partner.fragment;

import android.support.v4.app.Fragment;

/**
 * The pages by position: 0-2 the home pager (home, work, person), 3-4 the rankings (week trade,
 * week active), 5-8 my orders (all, wait pay, wait deliver, wait receive).
 */
public class FragmentFactory {

	public static Fragment creatFragment(int position) {
		switch (position) {
			case 0:
				return new HomeFragment();
			case 1:
				return new JobFragment();
			case 2:
				return new PersonFragment();
			case 3:
				return new WeekTradeFragment();
			case 4:
				return new WeekActiveFragmet();
			case 5:
				return new OrderAllFragment();
			case 6:
				return new WaitPayFragment();
			case 7:
				return new WaitDeliverFragment();
			case 8:
				return new WaitReceiveFragment();
			default:
				return null;
		}
	}
}
