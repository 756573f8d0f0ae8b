package com.tallanex.partner.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport encoding of requestData and of the replies: AES over UTF-8, then Base64 (no quotes
 * or line breaks, so the text travels as a plain form value). Also keeps the stored password.
 */
public class HttpEncode {
	private static final byte[] KEY = "PartnerTransport".getBytes();

	private Cipher cipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}

	public String createEncode(String text) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")));
	}

	/** Gives "" for an empty or undecodable text. */
	public String parseDecode(String encoded) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
		if (encoded == null || encoded.trim().isEmpty()) return "";
		byte[] data;
		try {
			data = Base64.getDecoder().decode(encoded.trim());
		} catch (IllegalArgumentException e) {
			return "";
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
	}
}
