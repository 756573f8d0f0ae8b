/*
 * Holds one agent's full detail record: the retCode and retMessage status pair, then eleven
 * profile strings covering identity, contact, bank account, type, level, address, area and
 * creation info. It repeats the status fields instead of extending BaseDTO, so an instance cannot
 * be handled as a BaseDTO.
 */
package com.tallanex.partner.jsondto;

public class AgentDetailDTO {
	/**
	 * A primitive int that defaults to 0, while every String below defaults to null until its
	 * setter runs.
	 */
	private int retCode;
	private String retMessage;
	private String agentNumber;
	private String agentName;
	private String corporationIdenNumber;
	private String phone;
	private String bankAccountNumber;
	private String agentType;
	/**
	 * agentType and agentLevel are free-form Strings; this class defines no set of allowed values
	 * and makes no check.
	 */
	private String agentLevel;
	private String agentAddress;
	private String customArea;
	private String agentCreatePerson;
	/**
	 * A String, not a date type, so no parsing or format check happens here; any conversion to a
	 * date is up to the reader.
	 */
	private String agentCreateDate;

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

	public String getCorporationIdenNumber() {
		return corporationIdenNumber;
	}

	public void setCorporationIdenNumber(String corporationIdenNumber) {
		this.corporationIdenNumber = corporationIdenNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBankAccountNumber() {
		return bankAccountNumber;
	}

	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getAgentLevel() {
		return agentLevel;
	}

	public void setAgentLevel(String agentLevel) {
		this.agentLevel = agentLevel;
	}

	public String getAgentAddress() {
		return agentAddress;
	}

	public void setAgentAddress(String agentAddress) {
		this.agentAddress = agentAddress;
	}

	public String getCustomArea() {
		return customArea;
	}

	public void setCustomArea(String customArea) {
		this.customArea = customArea;
	}

	public String getAgentCreatePerson() {
		return agentCreatePerson;
	}

	public void setAgentCreatePerson(String agentCreatePerson) {
		this.agentCreatePerson = agentCreatePerson;
	}

	public String getAgentCreateDate() {
		return agentCreateDate;
	}

	public void setAgentCreateDate(String agentCreateDate) {
		this.agentCreateDate = agentCreateDate;
	}
}
