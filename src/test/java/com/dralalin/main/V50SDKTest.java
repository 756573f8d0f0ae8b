/*
 * Robolectric tests that run V50SDK jobs against BluetoothConnection.reader and check the Message
 * codes and payloads posted to a Handler on its own thread. Messages are queued and read strictly
 * in order by next and expect, so expected codes must follow the SDK's posting order. Each card
 * test runs connect first.
 */
package com.dralalin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dralalin.bean.V50ICCardBean;
import com.dralalin.bean.V50MagneticCardBean;
import com.dralalin.connection.BluetoothConnection;
import com.dralalin.connection.BluetoothConnection.Reader;
import com.tallanex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** V50SDK's jobs against the stand-in reader, through the messages its Handler gets. */
@RunWith(RobolectricTestRunner.class)
public class V50SDKTest {
	/**
	 * A double-length key written as 32 hex digits, so 16 bytes. The test decrypts the card's PIN
	 * block with it.
	 */
	private static final String WORK_KEY = "11223344556677888877665544332211";
	private final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
	private Handler handler;

	@Before
	public void setUp() {
		HandlerThread thread = new HandlerThread("sdk");
		thread.start();
		// Message.obtain(m) copies the message, because the Looper recycles the original once
		// handleMessage returns.
		handler = new Handler(thread.getLooper(), m -> messages.add(Message.obtain(m)));
	}

	private Message next() throws InterruptedException {
		// Waits up to ten seconds. A null poll means the SDK posted nothing.
		Message m = messages.poll(10, TimeUnit.SECONDS);
		if (m == null) throw new AssertionError("no message from the SDK");
		return m;
	}

	private void expect(int what) throws InterruptedException {
		Message m = next();
		assertEquals("message " + m.what + " " + m.obj, what, m.what);
	}

	private static String des3(int mode, String keyHex, String dataHex) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		// Triple DES needs 24 bytes, so the first 8 key bytes (16 hex digits) are appended,
		// turning a 16-byte key into K1K2K1.
		cipher.init(mode, new SecretKeySpec(HexFormat.of().parseHex(keyHex + keyHex.substring(0, 16)), "DESede"));
		return HexFormat.of().formatHex(cipher.doFinal(HexFormat.of().parseHex(dataHex)));
	}

	/** Puts the card in a new reader, then init and the pinKey (encrypted under the terminal key + check value). */
	private void connect(String track2, boolean ic) throws Exception {
		BluetoothConnection.reader = new Reader(track2, "123456", ic);
		V50SDK.init(handler, null, null);
		expect(1000);
		// The check value is the first 4 bytes (8 hex digits) of 16 zero bytes encrypted under the
		// work key.
		String check = des3(Cipher.ENCRYPT_MODE, WORK_KEY, "00000000000000000000000000000000").substring(0, 8);
		V50SDK.setPinKey(des3(Cipher.ENCRYPT_MODE, Reader.TERMINAL_KEY, WORK_KEY) + check, handler);
		expect(10000);
	}

	@Test
	public void magneticCard() throws Exception {
		connect("6222021234567890123=25121010000012300000", false);
		V50SDK.startPOS(handler, "0.01");
		expect(1007); // waiting for the card
		expect(1008); // waiting for the password
		Message m = next();
		assertEquals(1004, m.what);
		V50MagneticCardBean bean = (V50MagneticCardBean) m.obj;
		assertEquals("6222021234567890123", bean.getCardNo());
		// The expiry is the four digits right after the equals sign in track 2; the card number is
		// all the digits before it.
		assertEquals("2512", bean.getExpireDate());
		// ANSI X9.8: "06123456FFFFFFFF" xor "0000" + the 12 digits before the check digit
		assertEquals(des3(Cipher.DECRYPT_MODE, WORK_KEY, bean.getPin()), "06122662a9876fed");
		V50SDK.getSN(handler);
		m = next();
		assertEquals(1011, m.what);
		assertEquals(Reader.SN, m.obj);
	}

	@Test
	public void icCard() throws Exception {
		connect("6217995840024661373=25062202450600000", true);
		V50SDK.startPOS(handler, "12.00");
		expect(1007);
		expect(1008);
		Message m = next();
		assertEquals(1005, m.what);
		V50ICCardBean bean = (V50ICCardBean) m.obj;
		assertEquals("6217995840024661373", bean.getCardNo());
		assertEquals(Reader.DATA23, bean.getData23());
		assertEquals(Reader.DATA55, bean.getData55().toUpperCase());
		V50SDK.getCardNumber(handler);
		expect(1015);
		m = next();
		assertEquals(1013, m.what);
		assertEquals("6217995840024661373", m.obj);
	}

	@Test
	public void failures() throws Exception {
		connect("6222021234567890123=25121010000012300000", false);
		// The plain work key with a zero check value must be refused with 10001 and this text.
		V50SDK.setPinKey(WORK_KEY + "00000000", handler);
		Message m = next();
		assertEquals(10001, m.what);
		assertEquals("pinKey校验失败", m.obj);
		// Once the reader is marked broken, getCardNumber fails with 1014.
		BluetoothConnection.reader.broken = true;
		V50SDK.getCardNumber(handler);
		m = next();
		assertEquals(1014, m.what);
		assertEquals("打开刷卡器返回信息错误", m.obj);
		BluetoothConnection.reader = null;
		V50SDK.init(handler, null, null);
		m = next();
		assertEquals(1001, m.what);
		assertEquals("蓝牙传输失败", m.obj);
	}

	@Test
	public void updateMode() throws Exception {
		// Port 0 lets the system pick a free port, which the partner.server property hands to the
		// SDK.
		StubServer stub = new StubServer(0);
		System.setProperty("partner.server", "http://127.0.0.1:" + stub.port());
		try {
			BluetoothConnection.reader = new Reader(null, "", false);
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			V50SDK.setUpdateMode(true);
			V50SDK.init(handler, activity, null);
			expect(1002); // the served version is newer than the reader's
			expect(1003); // the program went to the reader
			byte[] file = Files.readAllBytes(StubServer.DATA.resolveSibling("files/V50.bin"));
			// Only the first file.length bytes the reader received are compared. copyOf pads with
			// zeros if it received fewer.
			assertArrayEquals(file, Arrays.copyOf(BluetoothConnection.reader.firmware.toByteArray(), file.length));
			// Setting the stored version equal to the reader's own makes the next init skip the
			// update and post 1000.
			stub.store.getAsJsonObject("posUpdate").addProperty("sdkPosVersion", Reader.VERSION);
			V50SDK.init(handler, activity, null);
			expect(1000);
		} finally {
			V50SDK.setUpdateMode(false);
			System.clearProperty("partner.server");
			stub.stop();
		}
	}
}
