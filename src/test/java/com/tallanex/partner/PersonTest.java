package com.tallanex.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallanex.partner.activity.AboutOursActivity;
import com.tallanex.partner.activity.FeedBackActivity;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The person page's screens, each started with the intent that its opener sends. */
public class PersonTest extends StubTestBase {

	private static Intent open(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void personalInfoShowsTheAgentsRecord() {
		login("A2001", "pass2001");
		PersonalInfoActivity info = start(PersonalInfoActivity.class, open(PersonalInfoActivity.class));
		waitUntil(() -> "A2001".equals(text(info, R.id.agent_num)));
		assertEquals("杭州市拱墅区湖墅路2号", text(info, R.id.agent_address));
		assertEquals("2", text(info, R.id.agent_level));
		assertEquals("李四", text(info, R.id.corporation_name));
		assertEquals("6222020000000002", text(info, R.id.bankcard));
	}

	@Test
	public void myQrCodeDecodesToTheAgentsRegisterLink() throws Exception {
		login("A1001", "pass1234");
		SettingActivity setting = start(SettingActivity.class, open(SettingActivity.class));
		click(setting.findViewById(R.id.my_qrcode));
		AboutOursActivity qr = start(AboutOursActivity.class, nextStarted(setting));
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcoce)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		assertEquals(ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "dzgResign.html?agentNumber=A1001&mercId=M1001"), link);
		assertEquals("A1001", text(qr, R.id.info_tv_username));
	}

	@Test
	public void emptyFeedbackIsCaughtThenTextIsStored() {
		login("A2002", "pass2002");
		FeedBackActivity feedback = start(FeedBackActivity.class, open(FeedBackActivity.class));
		click(feedback.findViewById(R.id.sendBtn));
		assertEquals(feedback.getString(R.string.feedback_judgeEdit), ShadowToast.getTextOfLatestToast());
		assertEquals(0, stub.list("feedbacks").size());

		((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("希望增加夜间客服");
		click(feedback.findViewById(R.id.sendBtn));
		waitUntil(feedback::isFinishing);
		JsonObject stored = stub.list("feedbacks").get(0).getAsJsonObject();
		assertEquals("A2002", stored.get("agentNumber").getAsString());
		assertEquals("希望增加夜间客服", stored.get("opinon").getAsString());
		assertEquals(feedback.getString(R.string.feedbacksuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serviceLineOpensTheCounselorWithTheStubsContact() {
		ServiceLineActivity line = start(ServiceLineActivity.class, open(ServiceLineActivity.class));
		ListView rows = line.findViewById(R.id.list_serviceline);
		rows.performItemClick(null, 1, 1);
		AboutOursActivity counselor = start(AboutOursActivity.class, nextStarted(line));
		waitUntil(() -> text(counselor, R.id.tv_counselor_name).endsWith("陈顾问"));
		assertEquals(counselor.getString(R.string.counselor_mobile_phone_num) + "\t13900000009", text(counselor, R.id.tv_counselor_mobile_phone));
	}

	@Test
	public void checkedLogIsZippedAndUploadedAfterTheFeedback() throws Exception {
		login("A1001", "pass1234");
		FeedBackActivity feedback = start(FeedBackActivity.class, open(FeedBackActivity.class));
		try {
			click(feedback.findViewById(R.id.cb_log));
			((EditText) feedback.findViewById(R.id.feedbackEdit)).setText("登录偶尔超时");
			click(feedback.findViewById(R.id.sendBtn));
			waitUntil(() -> stub.list("mobileLogs").size() == 1);
		} finally {
			AppLog.LOG_OPEN_DEBUG = AppLog.LOG_OPEN_POINT = AppLog.LOG_OTHER_TMP = false;
		}
		JsonObject log = stub.list("mobileLogs").get(0).getAsJsonObject();
		assertEquals("all.zip", log.get("name").getAsString());
		Map<String, String> entries = new HashMap<>();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(log.get("zip").getAsString())))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.put(e.getName(), new String(zip.readAllBytes(), "UTF-8"));
		}
		assertTrue(entries.get("all.txt").contains(android.os.Build.MODEL));
		waitUntil(() -> feedback.getString(R.string.feedbacksuccess).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void versionCheckSaysUpToDateUntilTheStubOffersANewerOne() throws Exception {
		SettingActivity setting = start(SettingActivity.class, open(SettingActivity.class));
		click(setting.findViewById(R.id.updata_version));
		waitUntil(() -> "您已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject newer = new JsonObject();
		newer.addProperty("merchantType", "1");
		newer.addProperty("versionType", "100407");
		newer.addProperty("versionId", "2");
		newer.addProperty("versionNo", "2.0.0");
		newer.addProperty("updateFlag", "0");
		newer.addProperty("updatInfo", "修复问题");
		newer.addProperty("downUrl", "http://127.0.0.1:" + stub.port() + "/download/partner.apk");
		stub.list("versions").add(newer);
		click(setting.findViewById(R.id.updata_version));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("2.0.0"));
		click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent install = nextStarted(setting);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertArrayEquals(Files.readAllBytes(StubServer.DATA.resolveSibling("files/partner.apk")),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
