/*
 * Tests of the screens reached from the person page's rows and from the personal info's floating
 * menu: personal details, the own QR code, feedback with and without a log upload, the service
 * line, the help center and the version check. row opens a screen from the page and settles
 * pending requests, and menu expands the floating menu and clicks the sub-button matched by its
 * icon resource. find is a depth-first search of the view tree. homePay and personalInfo are also
 * used by AuthTest and OrdersTest, so they stay package-visible.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.tallanex.partner.activity.AboutOursActivity;
import com.tallanex.partner.activity.FeedBackActivity;
import com.tallanex.partner.activity.HelpCenterActivity;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.HomePayActivity;
import com.tallanex.partner.activity.PersonalInfoActivity;
import com.tallanex.partner.activity.ServiceLineActivity;
import com.tallanex.partner.activity.SettingActivity;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.stub.StubServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The person page's screens, reached through the page and the personal info's floating menu. */
public class PersonTest extends StubTestBase {

	/** The person page's row that opens the screen. */
	private static <T extends Activity> T row(String agent, String password, int row, Class<T> screen) {
		HomeActivity home = homePage(agent, password, 2);
		T opened = open(home, home.findViewById(row), screen);
		// The pages' and the screen's own requests end before the test goes on.
		settle();
		return opened;
	}

	static PersonalInfoActivity personalInfo(String agent, String password) {
		return row(agent, password, R.id.PersonalInfo, PersonalInfoActivity.class);
	}

	/** Opens the screen's floating menu and clicks the sub-button that shows the icon; gives the screen it opens. */
	static <T extends Activity> T menu(Activity from, int icon, Class<T> screen) {
		// The first FloatingActionButton in the tree is clicked to expand the menu before its
		// sub-buttons are searched.
		click(find(from.getWindow().getDecorView(), v -> v instanceof FloatingActionButton));
		// The sub-button is matched by the resource its drawable was created from, read through
		// Robolectric's drawable shadow.
		return open(from, find(from.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon), screen);
	}

	/** The pay screen, from the personal info's menu. */
	static HomePayActivity homePay(String agent, String password) {
		// The home_today icon opens the pay screen.
		return menu(personalInfo(agent, password), R.mipmap.home_today, HomePayActivity.class);
	}

	private static View find(View view, Predicate<View> match) {
		// The search is preorder: a view is tested before its children, the first match is
		// returned, and null means none matched.
		if (match.test(view)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), match);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static SettingActivity setting() {
		// The home_job icon opens the settings screen.
		return menu(personalInfo("A1001", "pass1234"), R.mipmap.home_job, SettingActivity.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void personalInfoShowsTheAgentsRecord() {
		PersonalInfoActivity info = personalInfo("A2001", "pass2001");
		// The screen loads the agent's record asynchronously, so the agent number is awaited
		// before the other fields are read.
		waitUntil(() -> "A2001".equals(text(info, R.id.agent_num)));
		assertEquals("杭州市拱墅区湖墅路2号", text(info, R.id.agent_address));
		assertEquals("2", text(info, R.id.agent_level));
		assertEquals("李四", text(info, R.id.corporation_name));
		assertEquals("6222020000000002", text(info, R.id.bankcard));
	}

	@Test
	public void myQrCodeDecodesToTheAgentsRegisterLink() throws Exception {
		SettingActivity setting = setting();
		click(setting.findViewById(R.id.my_qrcode));
		AboutOursActivity qr = start(AboutOursActivity.class, nextStarted(setting));
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcoce)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
		// The full link is expected to be the POST_URL base from ActionOfUrl followed by the
		// register page with agent and merchant numbers.
		assertEquals(ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "dzgResign.html?agentNumber=A1001&mercId=M1001"), link);
		assertEquals("A1001", text(qr, R.id.info_tv_username));
	}

	@Test
	public void emptyFeedbackIsCaughtThenTextIsStored() {
		FeedBackActivity feedback = row("A2002", "pass2002", R.id.feedback, FeedBackActivity.class);
		click(feedback.findViewById(R.id.sendBtn));
		assertEquals(feedback.getString(R.string.feedback_judgeEdit), ShadowToast.getTextOfLatestToast());
		// An empty text is refused with a toast and nothing reaches the stub's feedbacks list.
		assertEquals(0, stub.list("feedbacks").size());

		((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("希望增加夜间客服");
		click(feedback.findViewById(R.id.sendBtn));
		waitUntil(feedback::isFinishing);
		JsonObject stored = stub.list("feedbacks").get(0).getAsJsonObject();
		assertEquals("A2002", stored.get("agentNumber").getAsString());
		// The stub stores the text under the key opinon, as the screen sends it.
		assertEquals("希望增加夜间客服", stored.get("opinon").getAsString());
		assertEquals(feedback.getString(R.string.feedbacksuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceLineOpensTheCounselorWithTheStubsContact() {
		ServiceLineActivity line = row("A1001", "pass1234", R.id.serviceline, ServiceLineActivity.class);
		ListView rows = line.findViewById(R.id.list_serviceline);
		// Row 1 of the service line opens the counselor page, which loads the contact from the
		// stub.
		rows.performItemClick(null, 1, 1);
		AboutOursActivity counselor = start(AboutOursActivity.class, nextStarted(line));
		waitUntil(() -> text(counselor, R.id.tv_counselor_name).endsWith("陈顾问"));
		// The mobile number shows as the label, a tab, then the number.
		assertEquals(counselor.getString(R.string.counselor_mobile_phone_num) + "\t13900000009", text(counselor, R.id.tv_counselor_mobile_phone));
	}

	@Test
	public void helpCenterOpensTheMerchantAndAgentGuides() {
		HelpCenterActivity help = row("A1001", "pass1234", R.id.Helpcenter, HelpCenterActivity.class);
		click(help.findViewById(R.id.merchnatguide));
		// The two guides start screens with display 4 and 6.
		assertEquals(4, nextStarted(help).getIntExtra("display", 0));
		click(help.findViewById(R.id.agent_guide));
		assertEquals(6, nextStarted(help).getIntExtra("display", 0));
	}

	@Test
	public void checkedLogIsZippedAndUploadedAfterTheFeedback() throws Exception {
		FeedBackActivity feedback = row("A1001", "pass1234", R.id.feedback, FeedBackActivity.class);
		try {
			click(feedback.findViewById(R.id.cb_log));
			((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("登录偶尔超时");
			click(feedback.findViewById(R.id.sendBtn));
			waitUntil(() -> stub.list("mobileLogs").size() == 1);
		} finally {
			// The three AppLog flags are set back to false even if the wait fails, so later tests
			// start with logging off.
			AppLog.LOG_OPEN_DEBUG = AppLog.LOG_OPEN_POINT = AppLog.LOG_OTHER_TMP = false;
		}
		JsonObject log = stub.list("mobileLogs").get(0).getAsJsonObject();
		assertEquals("all.zip", log.get("name").getAsString());
		Map<String, String> entries = new HashMap<>();
		// The stub keeps the zip as a Base64 string; it is decoded and each entry is read as UTF-8
		// text into a map by name.
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(log.get("zip").getAsString())))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), new String(zip.readAllBytes(), "UTF-8"));
		}
		// The packed log includes the device model.
		assertTrue(entries.get("all.txt").contains(android.os.Build.MODEL));
		waitUntil(() -> feedback.getString(R.string.feedbacksuccess).equals(ShadowToast.getTextOfLatestToast()));
		// Unlike plain feedback, the screen stays open after the log upload.
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void versionCheckSaysUpToDateUntilTheStubOffersANewerOne() throws Exception {
		SettingActivity setting = setting();
		click(setting.findViewById(R.id.updata_version));
		waitUntil(() -> "您已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
		// With the first versions entry removed, a check neither finishes the screen nor starts
		// one.
		stub.list("versions").remove(0);
		click(setting.findViewById(R.id.updata_version));
		settle();
		assertFalse(setting.isFinishing());
		assertNull(shadowOf(setting).getNextStartedActivity());

		JsonObject newer = new JsonObject();
		newer.addProperty("merchantType", "1");
		newer.addProperty("versionType", "100407");
		newer.addProperty("versionId", "2");
		newer.addProperty("versionNo", "2.0.0");
		newer.addProperty("updateFlag", "0");
		newer.addProperty("updatInfo", "修复问题");
		// The download address points at the stub's own port, so the apk is served by the stub.
		newer.addProperty("downUrl", "http://127.0.0.1:" + stub.port() + "/download/partner.apk");
		stub.list("versions").add(newer);
		click(setting.findViewById(R.id.updata_version));
		// The offer comes after an asynchronous check, so the test waits for the alert dialog
		// before reading its message.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("2.0.0"));
		click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent install = nextStarted(setting);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// Accepting downloads the apk and starts an ACTION_VIEW on the saved file, whose bytes
		// equal the stub's served file.
		assertArrayEquals(Files.readAllBytes(StubServer.DATA.resolveSibling("files/partner.apk")),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
