/*
 * Declares the Java side of a native interface. Every method is a static native call that takes
 * string arguments and returns its reply as a raw byte array. The calls cover device parameters,
 * sign-in, card checks, sales, refunds, reversals, key updates and settlement. The class holds no
 * state and loads no library itself, so the library exporting these symbols must be loaded before
 * the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.example;

public class JniClient {
	public static native byte[] GetParam(String dev, String agent, String desc);
	public static native byte[] VerifyFirm(String ip, String port, String agent, String desc);
	public static native byte[] SignIn(String username, String password, String url, String agent, String imgfront, String imgBack, String imgHand, String desc, String devid);
	public static native byte[] GetAuthCode(String phone);
	public static native byte[] VerifyCard(String cardnum);
	/**
	 * The native side sees arguments only by position, and every one is a String, so swapping two
	 * parameters here still links but delivers the values to the wrong slots.
	 */
	public static native byte[] BalanceInquiry(String sn, String devid, String cardId, String cardBlform, String indentCode, String amount, String pwdPin, String DataICC, String encryPin);
	public static native byte[] CancelSale(String sn, String devid, String payeeId, String cardId, String authCode,String cardBlform, String indentCode, String amount, String codeLx, String DataICC, String pwdPin, String encryPin, String desc); 
	public static native byte[] UpdateKey(String devid, String merchantId);
	public static native byte[] EncodeData(String sn, String devid, String items, String pinbuf);
	public static native byte[] Sale(String sn, String devid, String payeeId, String cardBlform,String indentCode, String desc, String saleAmount, String unionCode, String identityCard, String pwdPin);
	public static native byte[] SaleSDK(String sn, String devid, String payeeId, String cardId, String cardBlform,String indentCode, String desc, String tips, String saleamount, String unionCode, String identityCard, String pwdPin);
	/**
	 * The parameter list spans two lines but forms a single fourteen-string signature, and the
	 * count and types must match the native function exactly.
	 */
	public static native byte[] ReturnGoods(String SN, String devdi, String payeeId, String cardId, String cardBlform, String indentCode, String saleContent,
                                             String Amount,  String Sig, String DataICC, String IDType, String IDNum, String Desc, String pwdPin);
	public static native byte[] Pay(String saleAmount);
	public static native byte[] SaleReverSDK(String devdi, String cardId, String punishAmount);
	public static native byte[] SaleRever(String devdi);
	public static native byte[] DataValid(String addr, String valid, String devid,String sn, String pswFlag, String pswNum, String pwdPin);
	public static native byte[] Test();

	public static native byte[] Settlement(String devdi, String merchantId, String payeeId, String settlement);
	public static native byte[] UnbindCard(String devid);

}
