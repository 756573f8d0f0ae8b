/*
 * Holds a merchant's detail record: the retCode and retMessage status, then fifteen strings. They
 * cover the merchant id and name, an agent name, number and level, a creation date, status codes,
 * opening and closing times, a POS number, a bank and a phone. Each field is a plain value reached
 * through its own getter and setter.
 */
package com.tallanex.partner.jsondto;

public class MerInfoDetailDTO {
	/**
	 * A primitive int that reads 0 until set, while each String below stays null when the reply
	 * leaves it out.
	 */
	private int retCode;
	private String retMessage;
	private String mercId;
	private String mercName;
	private String bussing;
	private String agentName;
	/**
	 * The field is agengNumber, and its accessors are getAgengNumber and setAgengNumber. That
	 * spelling differs from agentNumber in the other classes here, so code reading it must use
	 * these names.
	 */
	private String agengNumber;
	private String agentLevel;
	private String creationDate;
	/**
	 * mercSts, mercLevel and status are three separate strings; the class neither relates them nor
	 * restricts their values.
	 */
	private String mercSts;
	private String mercLevel;
	private String status;
	private String openTime;
	private String closeTime;
	private String posNumber;
	private String headquartersbank;
	private String mercPhone;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getMercName() {
		return mercName;
	}

	public void setMercName(String mercName) {
		this.mercName = mercName;
	}

	public String getBussing() {
		return bussing;
	}

	public void setBussing(String bussing) {
		this.bussing = bussing;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgengNumber() {
		return agengNumber;
	}

	public void setAgengNumber(String agengNumber) {
		this.agengNumber = agengNumber;
	}

	public String getAgentLevel() {
		return agentLevel;
	}

	public void setAgentLevel(String agentLevel) {
		this.agentLevel = agentLevel;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getMercSts() {
		return mercSts;
	}

	public void setMercSts(String mercSts) {
		this.mercSts = mercSts;
	}

	public String getMercLevel() {
		return mercLevel;
	}

	public void setMercLevel(String mercLevel) {
		this.mercLevel = mercLevel;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getPosNumber() {
		return posNumber;
	}

	public void setPosNumber(String posNumber) {
		this.posNumber = posNumber;
	}

	public String getHeadquartersbank() {
		return headquartersbank;
	}

	public void setHeadquartersbank(String headquartersbank) {
		this.headquartersbank = headquartersbank;
	}

	public String getMercPhone() {
		return mercPhone;
	}

	public void setMercPhone(String mercPhone) {
		this.mercPhone = mercPhone;
	}
}
