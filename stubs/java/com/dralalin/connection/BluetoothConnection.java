/*
 * Stand-in for the SDK's Bluetooth link to the V50 card reader (a device). The socket is kept, not used: the
 * other end of the streams is Reader below, which answers the SDK's commands (framed as OperationUtils frames
 * them) from the card that a run or test puts in it, and takes a program download (B5, then XMODEM-1K).
 * With no reader in reach every read and write fails.
 */
package com.dralalin.connection;

import android.bluetooth.BluetoothSocket;

import com.dralalin.util.ByteUtils;
import com.dralalin.util.MessageDataUtil;
import com.dralalin.util.OperationUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothConnection {

	/** The reader at the other end of every connection; null: none in reach. */
	public static Reader reader;

	private BluetoothSocket bluetoothSocket;

	public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
		this.bluetoothSocket = bluetoothSocket;
	}

	public InputStream getInputStream() {
		Reader r = reader;
		return r != null ? r.in : new InputStream() {
			public int read() throws IOException {
				throw new IOException("no reader");
			}
		};
	}

	public OutputStream getOutputStream() {
		Reader r = reader;
		return r != null ? r.out : new OutputStream() {
			public void write(int b) throws IOException {
				throw new IOException("no reader");
			}
		};
	}

	/** A V50 reader holding one card (track 2 such as "6222...=2512...", chip or stripe) or none. */
	public static class Reader {
		public static final String SN = "V50A00012345";
		public static final String VERSION = "1.0.0";
		/** The terminal key that D3 02 hands out (hex); a caller's pinKey comes encrypted under it. */
		public static final String TERMINAL_KEY = "0123456789ABCDEFFEDCBA9876543210";
		/** Field 55 of the chip card (hex) and its card sequence number (field 23). */
		public static final String DATA55 = "9F2608B97D1145E7DE45659F2701809F37041C3FEF169F360200179A031510139C0100";
		public static final String DATA23 = "001";
		private static final String PASS = "11111111";

		private final String track2, pin;
		private final boolean ic;
		/** Set: the next reply goes out with a wrong check byte. */
		public boolean broken;
		private final BlockingQueue<Integer> replies = new LinkedBlockingQueue<Integer>();
		private final ByteArrayOutputStream received = new ByteArrayOutputStream();
		private boolean downloading;
		/** The program image received by the last download (in 1K blocks, the last one padded). */
		public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();

		/** @param pin what the card holder types on the reader's keypad ("" for none) */
		public Reader(String track2, String pin, boolean ic) {
			this.track2 = track2;
			this.pin = pin;
			this.ic = ic;
		}

		final InputStream in = new InputStream() {
			public int read() throws IOException {
				try {
					return replies.take();
				} catch (InterruptedException e) {
					throw new InterruptedIOException();
				}
			}

			public int available() {
				return replies.size();
			}
		};

		final OutputStream out = new OutputStream() {
			public void write(int b) {
				receive((byte) b);
			}
		};

		private synchronized void receive(byte b) {
			received.write(b);
			byte[] f = received.toByteArray();
			if (downloading) { // XMODEM: a 1K packet (STX + 1028 bytes) or EOT, each acknowledged
				if (f[0] == 0x04 || f.length == 1029) {
					downloading = f[0] != 0x04;
					if (downloading) firmware.write(f, 3, 1024);
					received.reset();
					replies.add(0x06);
				}
				return;
			}
			if (f.length < 2 || f.length < MessageDataUtil.getMessageLength(f) + 2) {
				return;
			}
			received.reset();
			byte[] command = MessageDataUtil.getReviceMessage(f, PASS);
			if (command == null) {
				reply("01");
				return;
			}
			String code = MessageDataUtil.getStatusWord(command);
			byte[] args = MessageDataUtil.getMessageInfo(command);
			boolean card = track2 != null;
			if (code.equals("d3")) {
				reply("00 " + counted(TERMINAL_KEY));
			} else if (code.equals("d6")) {
				reply("00 " + counted(SN));
			} else if (code.equals("a1")) {
				reply("00 " + hex("V=" + VERSION));
			} else if (code.equals("a3")) {
				reply("00");
				if (args.length > 0 && args[0] == 1 && card) { // the card goes in
					reply(ic ? "00 00" : "00 20 " + hex(";" + track2 + "?"));
				}
			} else if (code.equals("b1")) {
				reply("00 " + counted(pin));
			} else if (code.equals("c3") || code.equals("c8") || code.equals("c5")) {
				if (!card || !ic) {
					reply("01");
				} else if (code.equals("c3")) {
					String cardNo = track2.split("=")[0], track = track2.replace("=", "D");
					reply("00 02 " + counted(cardNo) + "14 " + counted(track2.split("=")[1].substring(0, 4)) + "23 "
							+ counted(DATA23) + "35 " + counted(track) + "55 " + String.format("%02x ", DATA55.length() / 2) + DATA55);
				} else if (code.equals("c8")) {
					reply("00 " + hex(String.format("%02d", track2.length()) + track2 + "|"));
				} else {
					reply("00 " + counted(DATA23));
				}
			} else if (code.equals("c7")) {
				reply("00 " + counted("00"));
			} else if (code.equals("b5")) {
				reply("00");
				downloading = true;
				firmware.reset();
				for (int i = 0; i < 4; i++) {
					replies.add((int) 'C');
				}
			} else {
				reply("00");
			}
		}

		private static String hex(String s) {
			return ByteUtils.getHexStr(s.getBytes());
		}

		private static String counted(String s) {
			return String.format("%02x ", s.length()) + hex(s);
		}

		/** Sends status and data (hex), framed and encrypted as the SDK frames its commands. */
		private void reply(String hex) {
			byte[] frame = OperationUtils.generate(hex, PASS);
			if (broken) {
				frame[frame.length - 1] ^= 1;
				broken = false;
			}
			for (byte b : frame) {
				replies.add(b & 0xff);
			}
		}
	}
}
