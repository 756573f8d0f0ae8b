/*
 * Reads byte ranges and text out of space-separated hex replies.
 */
package com.dralalin.util;

/**
 * V50返回数据(空格分隔的十六进制)处理
 * 
 */
public class V50TLVUtils {

	/**
	 * 取第begin到第end个字节(含)的十六进制
	 */
	public static String substringByIndex(String source, int begin, int end) {
		// Each byte takes three characters; for example, bytes 1 to 2 of "a3 01 ff" give "01 ff".
		return source.substring(begin * 3, end * 3 + 2);
	}

	public static String getStringFromHex(String msg) {
		return new String(ByteUtils.getByte(msg));
	}
}
