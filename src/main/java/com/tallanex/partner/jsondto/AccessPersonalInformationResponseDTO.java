/*
 * Holds a reply's status pair, retCode and retMessage, followed by an agent's profile strings.
 * Each field is a private value reached only through its own getter and setter, with no logic or
 * checks between them.
 */
package com.tallanex.partner.jsondto;

public class AccessPersonalInformationResponseDTO {
	/**
	 * A primitive int, so it reads 0 until set. An object that was built but never filled looks
	 * the same as one whose code was explicitly 0.
	 */
	private int retCode;
	private String retMessage;
	/**
	 * Every String field here starts as null and stays null unless its setter is called, so
	 * readers must handle null for any value the reply left out.
	 */
	private String agentNumber;
	private String agentName;
	private String agentAddress;
	private String agentLevel;
	private String phone;
	private String corporationIdenNumber;
	private String customArea;
	private String bankAccountNumber;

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

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentAddress() {
		return agentAddress;
	}

	public void setAgentAddress(String agentAddress) {
		this.agentAddress = agentAddress;
	}

	public String getAgentLevel() {
		return agentLevel;
	}

	public void setAgentLevel(String agentLevel) {
		this.agentLevel = agentLevel;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCorporationIdenNumber() {
		return corporationIdenNumber;
	}

	public void setCorporationIdenNumber(String corporationIdenNumber) {
		this.corporationIdenNumber = corporationIdenNumber;
	}

	public String getCustomArea() {
		return customArea;
	}

	public void setCustomArea(String customArea) {
		this.customArea = customArea;
	}

	public String getBankAccountNumber() {
		return bankAccountNumber;
	}

	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}
}
