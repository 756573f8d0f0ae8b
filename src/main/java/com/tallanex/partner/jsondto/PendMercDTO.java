/*
 * Carries one merchant row of a pending list. Every field is plain text with no checks, filled
 * through the setters and read back unchanged; date is a String, so any date handling needs
 * parsing.
 */
package com.tallanex.partner.jsondto;

public class PendMercDTO {
	private String mercId;
	private String agentName;
	private String phone;
	private String date;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
