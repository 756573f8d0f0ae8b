/*
 * Carries agentNumber, type, agentTime and mercId as text plus an int pageNum, each through a
 * getter and setter with no checks.
 */
package com.tallanex.partner.jsondto;

public class ProfitSelectDetailTwoRequestDTO {
	private String agentNumber;
	private String type;
	private String agentTime;
	private String mercId;
	/**
	 * An int that reads 0 until set. No lower bound is enforced, so negative page numbers pass
	 * through.
	 */
	private int pageNum;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAgentTime() {
		return agentTime;
	}

	public void setAgentTime(String agentTime) {
		this.agentTime = agentTime;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
