/*
 * Wraps Handler messaging and the command round trip with the card reader. getReturnValue and
 * getStatusValue go through exchange. exchange packs and encrypts the hex command with the fixed
 * transaction key, sends it over the connection stored in CBApplication, and decrypts the reply
 * with the same key. Only a reply whose status word is "00" yields its message content.
 * getEncodePin builds and encrypts the PIN block, and formatReturnInfo pulls field 55 out of an IC
 * card reply.
 */
package com.dralalin.util;

import android.os.Handler;
import android.os.Message;

import com.dralalin.app.CBApplication;

import java.util.Map;

/**
 * SDK通用方法: 回调消息、与刷卡器交互
 * 
 */
public class Utils {

	/** 交易密钥 */
	private final static String PASS = "11111111";

	public static void sendMessage(Handler mHandler, int what) {
		sendMessage(mHandler, what, null);
	}

	public static void sendMessage(Handler mHandler, int what, Object obj) {
		// With a null handler the message is dropped silently.
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(what, obj);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 发送指令并取返回的消息内容
	 * 
	 * @param hex 指令
	 * @return 失败或状态码不为00时返回null
	 */
	public static byte[] getReturnValue(String hex) {
		byte[] message = exchange(hex);
		if (message == null || !"00".equals(MessageDataUtil.getStatusWord(message))) {
			return null;
		}
		return MessageDataUtil.getMessageInfo(message);
	}

	/**
	 * 发送指令, 返回状态码是否为00
	 */
	public static boolean getStatusValue(String hex) {
		return getReturnValue(hex) != null;
	}

	private static byte[] exchange(String hex) {
		byte[] data = OperationUtils.generate(hex, PASS);
		byte[] result = new NetRequestUtil().sendData(data, CBApplication.getInstance().getConnection());
		// A failed send yields null, which getReturnValue also reports as null.
		if (result == null) {
			return null;
		}
		return MessageDataUtil.getReviceMessage(result, PASS);
	}

	/**
	 * 密码加密(ANSI X9.8): 密码块与卡号块异或后用pinKey加密
	 * 
	 * @param pin 明文密码
	 * @param cardNo 卡号
	 * @param pinKey
	 * @return
	 */
	public static String getEncodePin(String pin, String cardNo, String pinKey) {
		// For pin "1234" the block is "041234FFFFFFFFFF". The pin must be at most 14 digits so the
		// block stays 8 bytes, the same as the card block.
		StringBuilder pinBlock = new StringBuilder(String.format("%02d", pin.length())).append(pin);
		while (pinBlock.length() < 16) {
			pinBlock.append('F');
		}
		// 卡号去掉校验位后的右12位
		String pan = "000000000000" + cardNo.substring(0, Math.max(cardNo.length() - 1, 0));
		byte[] pinData = ByteUtils.getByte(pinBlock.toString());
		byte[] panData = ByteUtils.getByte("0000" + pan.substring(pan.length() - 12));
		for (int i = 0; i < pinData.length; i++) {
			pinData[i] ^= panData[i];
		}
		return V50Tools.encode(ByteUtils.getHexStr(pinData).replace(" ", ""), pinKey);
	}

	/**
	 * 从IC卡返回信息中取55域
	 * 
	 * @param info 十六进制字符串
	 * @return 55域十六进制(无空格), 没有时返回null
	 */
	public static String formatReturnInfo(String info) {
		Map<String, String> map = NewTLVUtils.parseReturnMessage(info);
		String data55 = map.get("data55");
		return data55 == null ? null : data55.replace(" ", "");
	}
}
