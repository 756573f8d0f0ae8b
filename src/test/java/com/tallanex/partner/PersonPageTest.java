/*
 * Tests of the person page at home pager position 2, against the stub. One decodes the page's QR
 * image with ZXing and checks that it ends in the agent's register link. The other checks that
 * logout asks in a popup, then starts the login screen and finishes home. personPage waits until
 * the page's views exist before either test reads them.
 */
package com.tallanex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallanex.partner.activity.HomeActivity;
import com.tallanex.partner.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The person page (home pager position 2): its QR code and logout. */
public class PersonPageTest extends StubTestBase {

	private static HomeActivity personPage(String agent, String password) {
		HomeActivity home = homePage(agent, password, 2);
		// The page's views arrive after the pager settles, so the exit button is awaited before
		// any lookup.
		waitUntil(() -> home.findViewById(R.id.exitBtn) != null);
		return home;
	}

	@Test
	public void qrCodeDecodesToTheAgentsRegisterLink() throws Exception {
		HomeActivity home = personPage("A2001", "pass2001");
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.iv_qrcoce)).getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// The bitmap's ARGB pixels feed ZXing's luminance source, and the hybrid binarizer turns
		// them into the black and white matrix the QR reader decodes.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		// Only the link's end is checked, and the decoded link is the message if it fails.
		assertTrue(link, link.endsWith("dzgResign.html?agentNumber=A2001"));
	}

	@Test
	public void logoutAsksThenReturnsToLogin() {
		HomeActivity home = personPage("A1001", "pass1234");
		click(home.findViewById(R.id.exitBtn));
		// The popup is the application's latest, because it is not owned by a dialog the test can
		// reach.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		click(popup.getContentView().findViewById(R.id.quitBtn));
		Intent next = nextStarted(home);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
