package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import android.support.v4.view.ViewPager;

import com.tallanex.partner.activity.CardNameListActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.net.httputil.OkHttpUtil;
import com.tallanex.stub.StubServer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Tests against the stub server: a fresh store for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
	protected StubServer stub;
	/** The screens' requests handed to AsyncTask and not yet ended: queued, starting or running. */
	private static final AtomicInteger requests = new AtomicInteger();

	@Before
	public void startStub() throws Exception {
		stub = new StubServer(0);
		System.setProperty("partner.server", "http://127.0.0.1:" + stub.port());
		// AsyncTask's own serial executor, counting each request from its start to its end.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			requests.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					requests.decrementAndGet();
				}
			});
		});
	}

	@After
	public void stopStub() {
		// Requests still queued or under way would answer into the next test's main looper.
		settle();
		stub.stop();
	}

	/** Waits until the screens' requests, queued, starting or running, have ended and answered. */
	protected static void settle() {
		waitUntil(() -> requests.get() == 0
				&& OkHttpUtil.getInstance().getmOkHttpClient().dispatcher().runningCallsCount() == 0
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Scrolls the list to its end and pulls the pull-to-refresh view that holds it up, for the next page. */
	protected static void pullUp(View pull, ListView list) {
		settle();
		list.setSelection(list.getCount() - 1);
		settle();
		list.scrollListBy(list.getHeight());
		settle();
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100, 0));
	}

	/** Taps the form's bank row, picks the row of the bank list and hands the choice back to the form. */
	protected static void chooseBank(Activity form, int row) {
		click(form.findViewById(R.id.layout_cardname));
		Intent banksIntent = nextStarted(form);
		CardNameListActivity banks = start(CardNameListActivity.class, banksIntent);
		ListView bankList = banks.findViewById(R.id.card_lv);
		waitUntil(() -> bankList.getAdapter() != null);
		bankList.performItemClick(null, row, row);
		shadowOf(form).receiveResult(banksIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
	}

	/** Clicks the view, then runs the main looper (ButterKnife takes one click per frame). */
	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; requests finish on worker threads. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next activity that the screen starts, once it has started one. */
	protected static Intent nextStarted(Activity activity) {
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Logs in and shows the page of the home pager (0 home, 1 work, 2 person) as its menu does;
	 * gives the home screen.
	 */
	protected static HomeActivity homePage(String agentNumber, String password, int page) {
		HomeActivity home = start(HomeActivity.class, login(agentNumber, password));
		((ViewPager) home.findViewById(R.id.myViewPager)).setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Clicks the view and gives the screen that it opens. */
	protected static <T extends Activity> T open(Activity from, View button, Class<T> screen) {
		click(button);
		return opened(from, screen);
	}

	/** Logs in and opens the screen of the work page's grid item. */
	protected static <T extends Activity> T fromGrid(String agent, String password, int item, Class<T> screen) {
		HomeActivity home = homePage(agent, password, 1);
		((GridView) home.findViewById(R.id.gv_head)).performItemClick(null, item, item);
		return opened(home, screen);
	}

	/** The screen that the activity has started, checked to be of the class. */
	private static <T extends Activity> T opened(Activity from, Class<T> screen) {
		Intent intent = nextStarted(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Logs in through the login screen; gives the intent that opens the home page. */
	protected static Intent login(String agentNumber, String password) {
		LoginActivity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.usernameEdit)).setText(agentNumber);
		((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
		click(login.findViewById(R.id.loginBtn));
		Intent home = nextStarted(login);
		assertNotNull(home);
		return home;
	}
}
