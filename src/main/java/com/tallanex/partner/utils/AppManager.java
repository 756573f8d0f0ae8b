package com.tallanex.partner.utils;

import android.os.Handler;
import android.os.Message;

public class AppManager {

	/** Sends what to the screen's handler, with arg1 (e.g. a string id to show). */
	public static void updateUI(Handler handler, int what, int arg1) {
		if (handler != null) {
			Message msg = handler.obtainMessage(what);
			msg.arg1 = arg1;
			handler.sendMessage(msg);
		}
	}

	public static void updateUI(Handler handler, int what) {
		updateUI(handler, what, 0);
	}
}
