package com.tallanex.partner.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tallanex.partner.app.CloseActivity;

/** Screens that hold fragments; kept for CloseActivity while they live. */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivity.add(this);
	}

	@Override
	protected void onDestroy() {
		CloseActivity.remove(this);
		super.onDestroy();
	}
}
