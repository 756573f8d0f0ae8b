/*
 * Splits a space-separated hex string into tag, one-token length and value groups, and names the
 * tags using infoMap.
 */
package com.dralalin.util;

import java.util.HashMap;
import java.util.Map;

public class NewTLVUtils {

	/**
	 * A tag missing here gives a null name, which HashMap accepts as a key, so a later unknown tag
	 * replaces an earlier one.
	 */
	public static Map<String, String> infoMap = new HashMap<String, String>();
	static {
		infoMap.put("02", "cardNum");
		infoMap.put("14", "expireDate");
		infoMap.put("23", "serialNum");
		infoMap.put("35", "trackDataTwo");
		infoMap.put("36", "trackDataThree");
		infoMap.put("52", "pinblock");
		infoMap.put("55", "data55");

	}

	public static Map<String, String> parseReturnMessage(String input) {
		Map<String, String> result = new HashMap<String, String>();
		String[] all = input.trim().split(" ");
		for (int i = 0; i < all.length; i++) {
			String name = NewTLVUtils.infoMap.get(all[i]);
			if (i + 1 >= all.length) {
				break;
			}
			// Example: "02 03 31 32 33 14 00" maps cardNum to "31 32 33" and expireDate to null.
			// Parsing stops when a length token or value would pass the last token.
			int length = Integer.parseInt(all[i + 1], 16);
			if (i + 1 + length >= all.length) {
				break;
			}
			String value = null;
			if (length != 0) {
				value = NewTLVUtils.substringByIndex(input, i + 2, i + 2
						+ length - 1);
			}
			result.put(name, value);
			i = i + length + 1;
		}
		return result;
	}

	public static String substringByIndex(String source, int begin, int end) {
		// Each token is two digits plus one space, 3 characters, so tokens 2 to 4 are characters 6
		// to 14.
		return source.substring(begin * 3, end * 3 + 2);
	}

	public static String getStringFromHex(String msg) {
		return new String(ByteUtils.getByte(msg));
	}

	public static void main(String[] args) {
		String mesage = "02 13 36 32 31 37 39 39 35 38 34 30 30 32 34 36 36 31 33 37 33 14 04 32 35 30 36 23 02 30 31 35 26 36 32 31 37 39 39 35 38 34 30 30 32 34 36 36 31 33 37 33 44 32 35 30 36 32 32 30 32 34 35 30 36 30 30 30 30 30 46 52 08 00 00 c0 f7 44 e6 95 15 55 85 9f 26 08 b9 7d 11 45 e7 de 45 65 9f 27 01 80 9f 10 13 07 02 01 03 a0 a8 22 01 0a 01 00 00 00 00 00 9b ae eb 5f 9f 37 04 1c 3f ef 16 9f 36 02 00 17 95 05 00 00 04 00 00 9a 03 15 10 13 9c 01 00 9f 02 06 00 00 00 12 34 56 5f 2a 02 01 56 82 02 7c 00 9f 1a 02 01 56 9f 03 06 00 00 00 00 00 00 9f 33 03 e0 f0 c8 9f 34 03 42 03 00 9f 35 01 22 9f 1e 08 30 30 30 30 30 31 32 33 84 08 a0 00 00 03 33 01 01 01";
		Map<String, String> map = NewTLVUtils.parseReturnMessage(mesage);
		for (Map.Entry<String, String> entry : map.entrySet()) {
		}
	}
}
