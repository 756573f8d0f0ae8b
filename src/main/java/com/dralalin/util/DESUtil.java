/*
 * Runs single DES in ECB mode without padding, so each 8-byte block is handled alone, with both
 * directions going through one helper.
 */
package com.dralalin.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密(ECB, 不填充, 数据长度为8的倍数)
 * 
 */
public class DESUtil {

	public static byte[] encrypt(byte[] data, byte[] key) {
		return des(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * 解密
	 * 
	 * @return 失败返回null
	 */
	public static byte[] decrypt(byte[] data, byte[] key) {
		return des(Cipher.DECRYPT_MODE, data, key);
	}

	/**
	 * Any cipher failure, such as data whose length is not a multiple of 8 or an unusable key, is
	 * printed and becomes null, for encrypt as well as decrypt.
	 */
	private static byte[] des(int mode, byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(key, "DES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
