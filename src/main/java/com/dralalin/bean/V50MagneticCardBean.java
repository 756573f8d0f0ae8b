/*
 * Plain holder for one magnetic card read. Every field has an unchecked getter and setter, so
 * unset values stay null. Track three is kept here alongside track two, and the PIN uses the same
 * empty-string rule as the IC card holder.
 */
package com.dralalin.bean;

/**
 * 磁条卡刷卡结果
 * 
 */
public class V50MagneticCardBean {

	/** 卡号 */
	private String cardNo;
	/** 有效期(YYMM) */
	private String expireDate;
	/** 加密后的密码, 未输密码时为"" */
	private String pin;
	/** 加密后的二磁道 */
	private String trackTwo;
	/** 加密后的三磁道 */
	private String trackThree;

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

	public String getTrackThree() {
		return trackThree;
	}

	public void setTrackThree(String trackThree) {
		this.trackThree = trackThree;
	}
}
