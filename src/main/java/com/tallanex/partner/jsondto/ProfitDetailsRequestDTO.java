/*
 * Collects the parameters of one request: seven text fields and an int page number, each set and
 * read through plain accessors with no checks.
 */
package com.tallanex.partner.jsondto;

public class ProfitDetailsRequestDTO {
	/**
	 * agentNumber and agentNum are separate fields, so setting one leaves the other null.
	 */
	private String agentNumber;
	private String agentlevel;
	private String agentNum;
	private String agentTime;
	private String dateType;
	private String curveType;
	private String type;
	/**
	 * Starts at 0 until set, whereas ProfitDrawRequestDTO's text pageNum starts at "1", so the two
	 * requests page from different defaults.
	 */
	private int pageNum;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getAgentlevel() {
		return agentlevel;
	}

	public void setAgentlevel(String agentlevel) {
		this.agentlevel = agentlevel;
	}

	public String getAgentNum() {
		return agentNum;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public String getAgentTime() {
		return agentTime;
	}

	public void setAgentTime(String agentTime) {
		this.agentTime = agentTime;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getCurveType() {
		return curveType;
	}

	public void setCurveType(String curveType) {
		this.curveType = curveType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
