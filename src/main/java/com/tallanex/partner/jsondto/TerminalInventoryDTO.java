/*
 * Holds one terminal row as six text fields with plain accessors. Nothing is validated, and each
 * field stays null until its setter runs.
 */
package com.tallanex.partner.jsondto;

/** One terminal of an agent's stock: status is the state's text (可使用, 已使用, 不可使用). */
public class TerminalInventoryDTO {
	private String posSn;
	private String agentName;
	private String batchoutno;
	private String model;
	/**
	 * status is free text, so comparisons must match the exact strings, characters included.
	 * Nothing here restricts it to the listed states.
	 */
	private String status;
	private String date;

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

	public String getBatchoutno() {
		return batchoutno;
	}

	public void setBatchoutno(String batchoutno) {
		this.batchoutno = batchoutno;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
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
