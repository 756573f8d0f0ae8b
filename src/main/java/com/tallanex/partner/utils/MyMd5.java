/*
 * Hashes a string with MD5 and returns the digest as hex text built by
 * StringTools.byteToHexString.
 */
package com.tallanex.partner.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能描述：用于将一个字符串转换成 md5字符 功能<br/>
 */
public class MyMd5 {

    // 把输入的字符串 转变成MD5加密的字符
    public static String getMD5Code(String strObj) {
        String resultString = null;
        try {
            resultString = new String(strObj);
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // between platforms.
            MessageDigest md = MessageDigest.getInstance("MD5");
            // md.digest() 该函数返回值为存放哈希值结果的byte数组
            resultString = StringTools.byteToHexString(md.digest(strObj
                    .getBytes()));
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            // Returns null only when MD5 is unavailable; a null input throws NullPointerException,
            // which is not caught.
            resultString = null;
        }
        return resultString;
    }
}
