/*
 * One row of RankListReponseDTO's responseDate list: number, agentName, agentLevel and quantity,
 * all text.
 */
package com.tallanex.partner.jsondto;

public class RankListInfo {
	private String number;
	private String agentName;
	private String agentLevel;
	/**
	 * quantity is a String, so sorting rows by it as text puts "10" before "9"; parse it first to
	 * sort by number.
	 */
	private String quantity;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAgentLevel() {
		return agentLevel;
	}

	public void setAgentLevel(String agentLevel) {
		this.agentLevel = agentLevel;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
