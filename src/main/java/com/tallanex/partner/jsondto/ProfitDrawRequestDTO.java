/*
 * Carries agentNumber, type and a text page number, each with a getter and setter.
 */
package com.tallanex.partner.jsondto;

public class ProfitDrawRequestDTO {
	private String agentNumber;
	private String type;
	/**
	 * Defaults to "1", so a request built without calling setPageNum asks for that page.
	 */
	private String pageNum = "1";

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

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
}
