/*
 * Holds one terminal row with seven text fields, including both id and mercId, through plain
 * getters and setters that store values unchanged.
 */
package com.tallanex.partner.jsondto;

/** A merchant's terminal; status 正常工作 while it is bound. */
public class TerminalTerminationListInfo {
	private String id;
	private String mercId;
	private String posSn;
	private String agentName;
	private String mercName;
	/**
	 * status is compared as text. Nothing here sets or enforces the bound value, so any other
	 * string passes through unchanged.
	 */
	private String status;
	/**
	 * date is a String in whatever format it was set in, with no parsing.
	 */
	private String date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getPosSn() {
		return posSn;
	}

	public void setPosSn(String posSn) {
		this.posSn = posSn;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getMercName() {
		return mercName;
	}

	public void setMercName(String mercName) {
		this.mercName = mercName;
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
