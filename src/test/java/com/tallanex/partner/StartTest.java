/*
 * Tests the start of the app and its login. A first GuideActivity leaves state that a second start
 * reads, so the second one forwards to the loading screen. A login that is remembered lets the
 * loading screen skip the login screen. The loading screen shows an ad dialog whose picture comes
 * from the stub store's startPage entry. The other login cases cover a right password, a
 * server-side refusal, and empty fields caught on the screen.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tallanex.partner.activity.GuideActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.LoadingActivity;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.widget.AdPopUpDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends StubTestBase {

	@Test
	public void firstUseShowsGuideThenLaterStartsGoThroughLoadingAndItsAdToLogin() {
		GuideActivity guide = start(GuideActivity.class, new Intent());
		ViewGroup root = guide.findViewById(R.id.guide_rootlayout);
		assertEquals(1, root.getChildCount());
		// On first use the guide itself starts nothing.
		assertNull(shadowOf(guide).getNextStartedActivity());

		GuideActivity again = start(GuideActivity.class, new Intent());
		Intent loading = nextStarted(again);
		assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
		// A later start forwards to loading and closes the guide.
		assertTrue(again.isFinishing());

		// Set before the loading screen starts, so its request already gets a picture for the ad
		// dialog.
		stub.store.getAsJsonObject("startPage").addProperty("url", "http://steward.example/img/home_banner.png");
		LoadingActivity loadingActivity = start(LoadingActivity.class, loading);
		// The dialog alone is not enough: the loading label hides only once the picture is in.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AdPopUpDialog
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_loading).getVisibility() == View.GONE); // the picture is in
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_notice_popup_button)); // 跳过
		// No login is remembered here, so skipping the ad leads to the login screen.
		assertEquals(LoginActivity.class.getName(), nextStarted(loadingActivity).getComponent().getClassName());
	}

	@Test
	public void rightPasswordOpensHomeWithItsPages() {
		Intent home = login("A1001", "pass1234");
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("A1001", home.getStringExtra("agent_number"));
		// The login also records the agent number in a static field of BuildConfig.
		assertEquals("A1001", BuildConfig.AGENT_NUNBER);
		HomeActivity activity = start(HomeActivity.class, home);
		// The home pager has three pages: home, work and person.
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.myViewPager)).getAdapter().getCount());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() {
		LoginActivity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.usernameEdit)).setText("A1001");
		((EditText) login.findViewById(R.id.passwordEdit)).setText("wrong");
		click(login.findViewById(R.id.loginBtn));
		// The refusal comes from the server, so the test waits for its message.
		waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyFieldsAreCaughtBeforeAnyRequest() {
		LoginActivity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.usernameEdit)).setText("");
		click(login.findViewById(R.id.loginBtn));
		// Checked at once, since an empty field stops the login before any request.
		assertEquals(login.getString(R.string.username_prompt), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.usernameEdit)).setText("A1001");
		((EditText) login.findViewById(R.id.passwordEdit)).setText("");
		click(login.findViewById(R.id.loginBtn));
		assertEquals(login.getString(R.string.password_prompt), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rememberedAutoLoginGoesFromLoadingStraightHome() {
		LoginActivity login = start(LoginActivity.class, null);
		((CheckBox) login.findViewById(R.id.auto)).setChecked(true);
		((EditText) login.findViewById(R.id.usernameEdit)).setText("A2001");
		((EditText) login.findViewById(R.id.passwordEdit)).setText("pass2001");
		click(login.findViewById(R.id.loginBtn));
		// Only the remembering matters; the intent to home is taken and dropped.
		nextStarted(login);
		// The loading screen starts with no extras and still reaches home with the remembered
		// agent number.
		LoadingActivity loading = start(LoadingActivity.class, new Intent());
		Intent next = nextStarted(loading);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("A2001", next.getStringExtra("agent_number"));
	}
}
