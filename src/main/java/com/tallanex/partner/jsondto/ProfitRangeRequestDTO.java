/*
 * Carries agentNumber and a text pageNum that starts at "1", so a request whose page is never set
 * still sends that value.
 */
package com.tallanex.partner.jsondto;

public class ProfitRangeRequestDTO {
	private String agentNumber;
	private String pageNum = "1";

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
}
