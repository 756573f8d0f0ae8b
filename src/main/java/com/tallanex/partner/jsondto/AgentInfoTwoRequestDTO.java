/*
 * Query parameters for a paged agent-information request: an agent number, a date type, and the
 * page position and size.
 */
package com.tallanex.partner.jsondto;

public class AgentInfoTwoRequestDTO {
	private String agentNum;
	private String dateType;
	/**
	 * pageNum and pageSize are Strings, so this class neither parses them nor checks that they are
	 * positive numbers.
	 */
	private String pageNum;
	private String pageSize;

	public String getAgentNum() {
		return agentNum;
	}

	public void setAgentNum(String agentNum) {
		this.agentNum = agentNum;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
