/*
 * Provides the card reader's helpers: a network check, hex encoding of request fields (optionally
 * behind a one-byte length), PIN-block encryption through JniClient, and a firmware upgrade. The
 * upgrade downloads the whole file first. It then switches the reader into download mode with an
 * encrypted B5 command whose decrypted status must be "00". After that it streams 1 KB XMODEM
 * packets and an EOT, each needing an ACK, and reports 1003 or 1001 to the handler.
 */
package com.dralalin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.dralalin.app.CBApplication;
import com.dralalin.connection.BluetoothConnection;
import com.example.JniClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * V50刷卡器工具类
 * 
 */
public class V50Tools {

	/**
	 * 是否有网络连接
	 */
	public static boolean goodNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 字符串转十六进制, 每字节后跟空格, 如 "12" -> "31 32 ", 空时为""
	 */
	public static String getHexByString(String s) {
		// Uses the platform default charset; each byte is written as "xx " with a trailing space.
		return TextUtils.isEmpty(s) ? "" : ByteUtils.getHexStr(s.getBytes());
	}

	/**
	 * 一字节标志位, 空时取"0"
	 */
	public static String getHexByStringNotEmpty(String s) {
		return getHexByString(TextUtils.isEmpty(s) ? "0" : s);
	}

	/**
	 * 字符串长度(一字节十六进制), 空时为"00"
	 */
	public static String getHexLenthByString(String s) {
		// A length above 255 prints more than two hex digits.
		return String.format("%02x", TextUtils.isEmpty(s) ? 0 : s.getBytes().length);
	}

	/**
	 * 长度加内容, 如 "0.01" -> "04 30 2e 30 31"
	 */
	public static String formatSendData(String s) {
		// trim drops the space after the last byte; "" gives "00".
		return (getHexLenthByString(s) + " " + getHexByString(s)).trim();
	}

	/**
	 * 只有内容, 不带长度
	 */
	public static String formatSendDataNotLength(String s) {
		return getHexByString(s).trim();
	}

	/**
	 * 十六进制数据用密钥加密
	 * 
	 * @param data 十六进制, 长度为16的倍数
	 * @param key pinKey
	 * @return 十六进制密文, 密钥无效时为""
	 */
	public static String encode(String data, String key) {
		return ByteUtils.getHexStr(JniClient.EncodeData(data, key, "1", "0")).replace(" ", "");
	}

	/**
	 * 升级POS程序: 下载程序文件, B5指令进入下载模式, 收到'C'后按XMODEM(1K, CRC16)逐包发送, 最后发EOT
	 * 成功返回：code = 1003
	 * 失败返回：code = 1001
	 * 
	 * @param url 程序文件地址
	 * @param pass 交易密钥
	 */
	public static void beginDownloadPos(Handler mHandler, String url, String pass) {
		try {
			// The file is fetched before the reader is touched, so a failed download leaves the
			// reader out of download mode.
			byte[] file = download(url);
			BluetoothConnection connection = CBApplication.getInstance().getConnection();
			NetRequestUtil netRequestUtil = new NetRequestUtil();
			byte[] result = netRequestUtil.sendB5Data(OperationUtils.generate("B5", pass), connection);
			byte[] message = result == null ? null : MessageDataUtil.getReviceMessage(result, pass);
			if (message == null || !"00".equals(MessageDataUtil.getStatusWord(message))
					|| netRequestUtil.receiveDataAndOpenDownload(connection) == null) {
				Utils.sendMessage(mHandler, 1001, "POS进入下载模式失败");
				return;
			}
			// Each 1024-byte slice fills one 1029-byte packet: 0x02, block number, its complement,
			// 1024 data bytes, then the CRC high byte first. For a 2500-byte file the third packet
			// (i = 2048) carries 452 bytes plus 572 bytes of 0x1A fill. An empty file sends only
			// the EOT.
			for (int i = 0; i < file.length; i += 1024) {
				byte[] packet = new byte[1029];
				int no = i / 1024 + 1;
				packet[0] = 0x02;
				// The number is cast to a byte, so block 2 gives 0x02 with complement 0xFD, and
				// block 256 goes out as 0x00.
				packet[1] = (byte) no;
				packet[2] = (byte) ~no;
				Arrays.fill(packet, 3, 1027, (byte) 0x1A);
				System.arraycopy(file, i, packet, 3, Math.min(1024, file.length - i));
				// The CRC covers only the 1024 data bytes, fill included.
				int crc = crc16(packet, 3, 1024);
				packet[1027] = (byte) (crc >> 8);
				packet[1028] = (byte) crc;
				if (!sendPacket(netRequestUtil, packet, connection)) {
					Utils.sendMessage(mHandler, 1001, "POS升级失败");
					return;
				}
			}
			// 0x04 (EOT) ends the transfer and needs its own ACK.
			if (sendPacket(netRequestUtil, new byte[] { 0x04 }, connection)) {
				Utils.sendMessage(mHandler, 1003);
			} else {
				Utils.sendMessage(mHandler, 1001, "POS升级失败");
			}
		} catch (IOException e) {
			e.printStackTrace();
			Utils.sendMessage(mHandler, 1001, "下载POS程序失败");
		}
	}

	/** 发一包, POS回06(ACK)为成功, 18 18(CAN)为取消 */
	private static boolean sendPacket(NetRequestUtil netRequestUtil, byte[] packet, BluetoothConnection connection) {
		byte[] back = netRequestUtil.sendDataForDownload(packet, connection);
		// Only the last byte of the reply counts, so an ACK after other bytes still passes.
		return back.length > 0 && back[back.length - 1] == 0x06;
	}

	private static int crc16(byte[] data, int offset, int len) {
		// CRC-16 with polynomial 0x1021, a zero start and high bit first; the ASCII string
		// "123456789" gives 0x31C3.
		int crc = 0;
		for (int i = offset; i < offset + len; i++) {
			crc ^= (data[i] & 0xff) << 8;
			for (int j = 0; j < 8; j++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xffff;
	}

	private static byte[] download(String url) throws IOException {
		// The whole file is read into memory; partner.server redirects its host as in
		// HttpPostRepay.
		InputStream in = new URL(HttpPostRepay.serverUrl(url)).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
