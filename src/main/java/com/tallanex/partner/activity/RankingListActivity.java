/*
 * Shows a two-page ranking screen: a pager of fragments from FragmentFactory, switched by two
 * tab-like text views at the top. onCreate binds the views, registers the activity with the
 * application, sets the title and attaches the adapter. Clicking the left or right text view
 * restyles both and moves the pager to page 0 or 1. A handler maps three message ids to showing or
 * hiding a progress dialog or showing a toast.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.fragment.FragmentFactory;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.CustomViewPager;
import com.tallanex.partner.widget.TopBarView;

public class RankingListActivity extends FragmentActivity {

	@BindView(R.id.topbar)
	TopBarView mTopBar;
	private Activity mContext = this;
	@BindView(R.id.ranking_left)
	TextView ranking_left;
	@BindView(R.id.ranking_right)
	TextView ranking_right;
	@BindView(R.id.vp_ranking)
	CustomViewPager vpRank;
	private boolean isFistInto = true;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_show_text:
				if (mContext != null) {
					// arg1 carries a string resource id, not the text itself.
					int resId = msg.arg1;
					AppToast.showLongText(mContext, resId);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_list);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("排行榜");
		initViewPage();
	}
	private void initViewPage() {
		vpRank.setScanScroll(false);
		vpRank.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
	}
	private class MyFragmentAdapter extends FragmentPagerAdapter {
		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Pages map to factory indices offset by three: position 0 creates fragment 3 and
			// position 1 creates fragment 4.
			return FragmentFactory.creatFragment(position+3);
		}
		@Override
		public int getCount() {
			// Must agree with the two click handlers, which select items 0 and 1.
			return 2;
		}
	}
	/**
	 * Gives the left view white text and the pressed background, resets the right view to its
	 * unpressed look, then shows page 0; ranking_right mirrors this for page 1.
	 */
	@OnClick(R.id.ranking_left)
	public void ranking_left(){
			ranking_left.setTextColor(Color.WHITE);
			ranking_left.setBackgroundResource(R.mipmap.zuo_blue_press);
			ranking_right.setTextColor(Color.parseColor("#00B0EC"));
			ranking_right.setBackgroundResource(R.mipmap.you_blue);
			vpRank.setCurrentItem(0);
	}
	@OnClick(R.id.ranking_right)
	public void ranking_right(){
			ranking_left.setTextColor(Color.parseColor("#00B0EC"));
			ranking_left.setBackgroundResource(R.mipmap.zuo_blue);
			ranking_right.setTextColor(Color.WHITE);
			ranking_right.setBackgroundResource(R.mipmap.you_blue_press);
			vpRank.setCurrentItem(1);
	}
}
