/*
 * Keeps a static registry of open activities so close can finish them all at once, taking each
 * from the head until the list is empty and skipping any that are already finishing.
 */
package com.tallanex.partner.app;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;

/**<pre>
 * 退出应用
 *</pre>
 */

public class CloseActivity {

	static LinkedList<Activity> link = new LinkedList<Activity>();

	public static void add(Activity acy) {
		link.add(acy);
	}

	public static void remove(Activity acy) {
		link.remove(acy);
	}

	public static void close(Context context) {
		while (link.size() != 0) {
			Activity acy = link.poll();
			if (!acy.isFinishing()) {
				acy.finish();
			}
		}
	}
}
