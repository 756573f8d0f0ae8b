/*
 * Plain holder for one IC card read. Every field has a getter and a setter with no checks, so any
 * value not set stays null. The card number, expiry, field 23 and field 55 sit beside the
 * encrypted PIN and track two, all kept as strings.
 */
package com.dralalin.bean;

/**
 * IC卡刷卡结果
 * 
 */
public class V50ICCardBean {

	/** 卡号 */
	private String cardNo;
	/** 有效期(YYMM) */
	private String expireDate;
	/** 卡序列号(23域) */
	private String data23;
	/** IC卡数据(55域) */
	private String data55;
	/** 加密后的密码, 未输密码时为"" */
	private String pin;
	/** 加密后的二磁道 */
	private String trackTwo;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getData23() {
		return data23;
	}

	public void setData23(String data23) {
		this.data23 = data23;
	}

	public String getData55() {
		return data55;
	}

	public void setData55(String data55) {
		this.data55 = data55;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getTrackTwo() {
		return trackTwo;
	}

	public void setTrackTwo(String trackTwo) {
		this.trackTwo = trackTwo;
	}
}
