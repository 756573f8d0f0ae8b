package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tallanex.partner.app.CloseActivity;

/**
 * Screens of the app: each closes on the "finish" broadcast that leaving the home page sends, and
 * is kept for CloseActivity while it lives.
 */
public class BaseActivity extends Activity {
	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CloseActivity.add(this);
		registerReceiver(finishReceiver, new IntentFilter("finish"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		CloseActivity.remove(this);
		super.onDestroy();
	}
}
