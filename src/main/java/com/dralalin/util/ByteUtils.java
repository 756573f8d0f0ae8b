package com.dralalin.util;

/**
 * 字节与十六进制工具类
 * 
 */
public class ByteUtils {

	/**
	 * 十六进制字符串转字节数组，空格忽略
	 * 
	 * @param hex 如 "A3 01"
	 * @return
	 */
	public static byte[] getByte(String hex) {
		String s = hex == null ? "" : hex.replaceAll("\\s", "");
		byte[] result = new byte[s.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return result;
	}

	/**
	 * 字节数组转十六进制字符串，每字节后跟一个空格，如 "a3 01 "
	 * 
	 * @param data
	 * @return 空数组或null返回""
	 */
	public static String getHexStr(byte[] data) {
		StringBuilder sb = new StringBuilder();
		if (data != null) {
			for (byte b : data) {
				sb.append(String.format("%02x ", b & 0xff));
			}
		}
		return sb.toString();
	}

	/**
	 * int转字节数组(高位在前)
	 * 
	 * @param value
	 * @param len 字节数
	 * @return
	 */
	public static byte[] intToByte(int value, int len) {
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			result[i] = (byte) (value >> (8 * (len - 1 - i)));
		}
		return result;
	}

	/**
	 * 两个字节(高位在前)转int
	 * 
	 * @param b
	 * @return
	 */
	public static int bytesToInt2B(byte[] b) {
		return ((b[0] & 0xff) << 8) | (b[1] & 0xff);
	}
}
