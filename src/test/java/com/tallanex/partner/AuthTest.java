/*
 * Robolectric tests of the real-name authentication flow, run against the stub server that
 * StubTestBase provides. fromPicture reaches a screen through the pay screen's picture, and type
 * fills text fields. takePicture drives the camera screen through its surface and autofocus
 * callbacks to get a photo result. The tests check the form's credit-card check, the five-photo
 * upload that moves AUTHENTICATION_STATE from "10" to "30" across two logins, and the result page
 * showing a record seeded straight into the stub's realNameAuth list.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tallanex.partner.activity.AuthenticatingActivity;
import com.tallanex.partner.activity.AuthenticationAfterActivity;
import com.tallanex.partner.activity.AuthenticationBeforeActivity;
import com.tallanex.partner.activity.CameraActivity;
import com.tallanex.partner.activity.HomePayActivity;
import com.tallanex.partner.activity.TakePhotoActivity;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.widget.CameraPreview;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AuthTest extends StubTestBase {
	/**
	 * Shared by all three tests: CARD goes in as the settlement card and is read back from the
	 * photo screen's extras and from the result page.
	 */
	static final String ID = "11010519491231002X", CARD = "6214830000000009";

	/** The screen that the pay screen's picture opens (person page, personal info, its floating menu). */
	static <T extends Activity> T fromPicture(String agent, String password, Class<T> screen) {
		HomePayActivity pay = PersonTest.homePay(agent, password);
		// The picture is the pay screen's view with id vp; the screen it leads to depends on the
		// agent's state, which is why the caller names the class it expects.
		T opened = open(pay, pay.findViewById(R.id.vp), screen);
		pay.finish(); // its location tip, 38 s later, is for a screen still open
		return opened;
	}

	/** Takes a picture on the camera screen as Robolectric's camera gives it; gives the screen's result. */
	static Intent takePicture(CameraActivity camera) {
		CameraPreview preview = camera.findViewById(R.id.camera_surfaceView);
		// The fake surface holder does not fire its callbacks on its own, so each registered
		// callback gets surfaceCreated by hand before the shutter is clicked.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		click(camera.findViewById(R.id.take_pictureIv));
		// The preview keeps its device in the private field mCamera, which is read by reflection
		// so the shadow can fire the autofocus callback with success true.
		Camera device = ReflectionHelpers.getField(preview, "mCamera");
		shadowOf(device).invokeAutoFocusCallback(true, device);
		// A finishing camera screen means its result intent is already set, so getResultIntent
		// below is not null.
		assertTrue(camera.isFinishing());
		return shadowOf(camera).getResultIntent();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/**
	 * With every field empty, the first check to fail is the name, so the toast shown is the name
	 * string.
	 */
	@Test
	public void cardCheckRefusesAnEmptyFieldAndADebitCardAndPassesACreditCard() {
		AuthenticationBeforeActivity form = fromPicture("A2001", "pass2001", AuthenticationBeforeActivity.class);
		click(form.findViewById(R.id.nextBtn));
		assertEquals(form.getString(R.string.name), ShadowToast.getTextOfLatestToast());

		type(form, R.id.usernameEdit, "张三");
		type(form, R.id.merchantnameEdit, "杭州市张三便利店");
		type(form, R.id.userIdCard, ID);
		type(form, R.id.cardNum, CARD);
		// Bank entry 3 is the one whose name and code "105" are checked in the extras further
		// down.
		chooseBank(form, 3);
		click(form.findViewById(R.id.layout_area));
		// The area dialog is accepted with its default choice, and that choice fills city_id.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
		type(form, R.id.credit_card, "6214831234567896");
		click(form.findViewById(R.id.nextBtn));
		// The card check answers asynchronously, so the test waits for the refusal toast instead
		// of reading it at once.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("信用卡号错误，该卡不是信用卡"));
		// A refused card starts no screen.
		assertNull(shadowOf(form).peekNextStartedActivity());

		type(form, R.id.credit_card, "6225750000000014");
		click(form.findViewById(R.id.nextBtn));
		Intent photos = nextStarted(form);
		assertEquals(TakePhotoActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("6225750000000014", photos.getStringExtra("credit_card"));
		assertEquals(CARD, photos.getStringExtra("card_num"));
		assertEquals("建设银行", photos.getStringExtra("bank_name"));
		assertEquals("105", photos.getStringExtra("bank_code"));
		// Only a non-empty city_id is required, since it comes from the dialog's default rather
		// than a value the test picks.
		assertTrue(photos.getStringExtra("city_id").length() > 0);
	}

	@Test
	public void photosFromTheCameraAreUploadedAndTheStateMovesToChecking() {
		login("A2001", "pass2001");
		// Right after this login the agent's state is "10", the value before any upload.
		assertEquals("10", BuildConfig.AUTHENTICATION_STATE);
		// as AuthenticationBeforeActivity.toIntent sends it
		Intent form = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class).putExtra("name", "张三")
				.putExtra("merc_name", "杭州市张三便利店").putExtra("idtype", "身份证").putExtra("idcard", ID).putExtra("emil", "")
				.putExtra("credit_card", "").putExtra("pro", "330000").putExtra("city_id", "330100")
				.putExtra("bank_name", "招商银行").putExtra("card_num", CARD).putExtra("bankkey", "");
		TakePhotoActivity photos = start(TakePhotoActivity.class, form);
		// Completing with no photo taken is refused with the complete-photo toast.
		click(photos.findViewById(R.id.takePhotoConpleteBtn));
		assertEquals(photos.getString(R.string.info_complete_photo), ShadowToast.getTextOfLatestToast());

		// Each of the five slots starts the camera screen; the test starts that screen itself with
		// the same intent and feeds its result back to the photo screen as RESULT_OK.
		for (int take : new int[] {R.id.takePhotoOne, R.id.takePhotoTwo, R.id.takePhotoThree, R.id.takePhotoFore, R.id.takePhotoFive}) {
			click(photos.findViewById(take));
			Intent camera = shadowOf(photos).getNextStartedActivity();
			assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
			shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, takePicture(start(CameraActivity.class, camera)));
		}
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.15);
		// A GPS fix is simulated before completing, and the stored bdlat "30.27" shows that the
		// latitude is sent with the upload.
		shadowOf((LocationManager) photos.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		click(photos.findViewById(R.id.takePhotoConpleteBtn));

		Intent waiting = nextStarted(photos);
		assertEquals(AuthenticatingActivity.class.getName(), waiting.getComponent().getClassName());
		assertEquals("张三", ((TextView) start(AuthenticatingActivity.class, waiting).findViewById(R.id.tv_username)).getText().toString());
		// The stub's realNameAuth record for A2001 holds all five photos and the ID number sent.
		JsonObject stored = stub.find("realNameAuth", "agentNumber", "A2001");
		assertEquals(5, stored.getAsJsonObject("photos").size());
		assertEquals(ID, stored.get("crpIdNo").getAsString());
		assertEquals("30.27", stored.get("bdlat").getAsString());
		// A second login reloads the state, which the upload has moved to "30".
		login("A2001", "pass2001");
		assertEquals("30", BuildConfig.AUTHENTICATION_STATE);
	}

	@Test
	public void resultPageShowsWhatTheStubStored() {
		JsonObject record = new JsonObject();
		record.addProperty("agentNumber", "A2002");
		record.addProperty("shortName", "李四");
		record.addProperty("crpIdTyp", "身份证");
		record.addProperty("crpIdNo", ID);
		record.addProperty("bankCardNumber", CARD);
		stub.list("realNameAuth").add(record);
		// With mercSts "30" on the agent, the picture opens the result page instead of the form.
		stub.find("agents", "agentNumber", "A2002").addProperty("mercSts", "30");

		AuthenticationAfterActivity result = fromPicture("A2002", "pass2002", AuthenticationAfterActivity.class);
		TextView name = result.findViewById(R.id.tv_username);
		// The page fills its fields from an asynchronous request, so the test waits for the name
		// first.
		waitUntil(() -> name.getText().length() > 0);
		assertEquals("李四", name.getText().toString());
		assertEquals(ID, ((TextView) result.findViewById(R.id.tv_useridcard)).getText().toString());
		assertEquals(CARD, ((TextView) result.findViewById(R.id.tv_cardNum)).getText().toString());
		assertEquals("正在审核中...", ((TextView) result.findViewById(R.id.state)).getText().toString());
		// The seeded record has no email property, and the email row stays hidden.
		assertEquals(View.GONE, result.findViewById(R.id.ll_emil).getVisibility());
	}
}
