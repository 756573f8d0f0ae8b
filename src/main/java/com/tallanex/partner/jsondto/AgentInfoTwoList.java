/*
 * One row of agent information: six strings for name, number, type, phone, area and a date, each
 * behind a plain getter and setter.
 */
package com.tallanex.partner.jsondto;

public class AgentInfoTwoList {
	private String agentName;
	private String agentNumber;
	private String agentType;
	private String phone;
	private String customArea;
	/**
	 * Held as text, so any comparison of these values goes character by character rather than in
	 * calendar order, unless the reader parses them first.
	 */
	private String date;

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getAgentType() {
		return agentType;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCustomArea() {
		return customArea;
	}

	public void setCustomArea(String customArea) {
		this.customArea = customArea;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
