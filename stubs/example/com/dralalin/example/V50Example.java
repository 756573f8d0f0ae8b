/*
 * Example: a caller of the card-reader SDK (V50SDK) against the stand-in reader of
 * stubs/java/com/dralalin/connection: init, the pinKey, a magnetic card, the SN, then an IC card.
 * Run: mvn -q -B test -Dtest=V50Example -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 */
package com.dralalin.example;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dralalin.bean.V50ICCardBean;
import com.dralalin.bean.V50MagneticCardBean;
import com.dralalin.connection.BluetoothConnection;
import com.dralalin.main.V50SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class V50Example {
	/** The working key encrypted under the reader's terminal key, then its check value, as a host sends it. */
	private static final String PIN_KEY = "3EB3B72576BBBE832532DF5DD75880D3491510CA";
	private final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();

	@Test
	public void run() throws Exception {
		HandlerThread thread = new HandlerThread("caller");
		thread.start();
		Handler handler = new Handler(thread.getLooper(), m -> messages.add(Message.obtain(m)));

		System.out.println("== magnetic card in the reader");
		BluetoothConnection.reader = new BluetoothConnection.Reader("6222021234567890123=25121010000012300000", "123456", false);
		V50SDK.init(handler, null, null);
		await(1000);
		V50SDK.setPinKey(PIN_KEY, handler);
		await(10000);
		V50SDK.startPOS(handler, "0.01");
		await(1004);
		V50SDK.getSN(handler);
		await(1011);

		System.out.println("== IC card in the reader");
		BluetoothConnection.reader = new BluetoothConnection.Reader("6217995840024661373=25062202450600000", "123456", true);
		V50SDK.init(handler, null, null);
		await(1000);
		V50SDK.setPinKey(PIN_KEY, handler);
		await(10000);
		V50SDK.startPOS(handler, "12.00");
		await(1005);
		thread.quit();
	}

	/** Prints the SDK's messages up to the one wanted (or a timeout). */
	private void await(int what) throws InterruptedException {
		Message m;
		do {
			m = messages.poll(10, TimeUnit.SECONDS);
			if (m == null) {
				System.out.println("  (no answer)");
				return;
			}
			Object obj = m.obj;
			if (obj instanceof V50MagneticCardBean) {
				V50MagneticCardBean b = (V50MagneticCardBean) obj;
				obj = "card " + b.getCardNo() + ", expires " + b.getExpireDate() + ", pin " + b.getPin() + ", track 2 " + b.getTrackTwo();
			} else if (obj instanceof V50ICCardBean) {
				V50ICCardBean b = (V50ICCardBean) obj;
				obj = "card " + b.getCardNo() + ", expires " + b.getExpireDate() + ", 23: " + b.getData23() + ", 55: " + b.getData55();
			}
			System.out.println("  message " + m.what + (obj == null ? "" : ": " + obj));
		} while (m.what != what);
	}
}
