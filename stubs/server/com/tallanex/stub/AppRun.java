/*
 * The host's part of ./run: starts the stub server, then the app's launcher activity under
 * Robolectric, follows the activities it starts, prints each screen's texts and saves a PNG of it
 * in target/run/. The guide's last page is tapped to go on; with -Dapp.login=NUMBER:PASSWORD the
 * login screen is filled in and sent.
 */
package com.tallanex.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tallanex.partner.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

	@Test
	public void run() throws Exception {
		StubServer stub = new StubServer(Integer.getInteger("stub.port", 0));
		System.setProperty("partner.server", "http://127.0.0.1:" + stub.port());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.tallanex.partner", "com.tallanex.partner.activity.GuideActivity");
		Activity activity = Robolectric.buildActivity(guide(), launch).setup().get();
		File dir = new File("target/run");
		dir.mkdirs();
		for (int step = 1; activity != null && step <= 10; step++) {
			settle(3000);
			String name = activity.getClass().getSimpleName();
			System.out.println("== screen " + step + ": " + name);
			View root = activity.getWindow().getDecorView();
			printTexts(root, "  ");
			save(root, new File(dir, step + "-" + name + ".png"));
			act(activity);
			settle(3000);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) break;
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		stub.stop();
	}

	private static Class<? extends Activity> guide() throws ClassNotFoundException {
		return Class.forName("com.tallanex.partner.activity.GuideActivity").asSubclass(Activity.class);
	}

	/** What a person does on the screens that wait for one. */
	private static void act(Activity activity) {
		String name = activity.getClass().getSimpleName();
		if (name.equals("GuideActivity")) {
			ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
			if (pager != null) pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			clickLast(activity.getWindow().getDecorView());
		} else if (name.equals("LoginActivity") && System.getProperty("app.login") != null) {
			String[] login = System.getProperty("app.login").split(":", 2);
			((EditText) activity.findViewById(R.id.usernameEdit)).setText(login[0]);
			((EditText) activity.findViewById(R.id.passwordEdit)).setText(login[1]);
			activity.findViewById(R.id.loginBtn).performClick();
		}
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static boolean clickLast(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				if (clickLast(group.getChildAt(i))) return true;
			}
		}
		return view.hasOnClickListeners() && view.performClick();
	}

	/** Runs the main looper while requests finish on their worker threads. */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			String text = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() == null ? "" : "(" + t.getHint() + ")");
			if (!text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
		}
	}

	private static void save(View root, File file) throws Exception {
		if (root.getWidth() == 0 || root.getHeight() == 0) return;
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved " + file);
	}
}
