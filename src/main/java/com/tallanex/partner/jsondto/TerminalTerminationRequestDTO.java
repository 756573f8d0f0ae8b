/*
 * Holds a request's agent number, mercId and page number. pageNum is a plain int, so it reads 0
 * when a caller never sets it.
 */
package com.tallanex.partner.jsondto;

public class TerminalTerminationRequestDTO {
	private String agentNumber;
	private String mercId;
	private int pageNum;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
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
