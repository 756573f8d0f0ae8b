package com.tallanex.partner.jsondto;

/**
 * Holds one row of a transaction list: orderid, mercId, agent name, description, status and date.
 * All of them are strings, so the date is never parsed here.
 */
public class TransInfoDTO {
	/**
	 * The property is orderid with a lower-case i, unlike orderId in TransDetailDTO. Code that
	 * maps values by property name must use this spelling.
	 */
	private String orderid;
	private String mercId;
	private String agentName;
	private String description;
	private String status;
	private String date;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
