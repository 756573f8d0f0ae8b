package com.tallanex.partner.utils;

public class StringTools {

	/** Lower-case hex of the bytes, two digits each. */
	public static String byteToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** The text without the spaces that card number fields put between groups of digits. */
	public static String subString(String text) {
		return text == null ? "" : text.replace(" ", "");
	}
}
