/*
 * Holds a paged request: agentNumber, agentTime and thaw as unchecked strings, and pageNum and
 * pageSize as ints. Both page fields read 0 unless they are set, so a caller that sets only one
 * still sends the other as 0.
 */
package com.tallanex.partner.jsondto;

public class ThawRequestTwoDTO {
	private String agentNumber;
	private String agentTime;
	private String thaw;
	private int pageNum;
	private int pageSize;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getAgentTime() {
		return agentTime;
	}

	public void setAgentTime(String agentTime) {
		this.agentTime = agentTime;
	}

	public String getThaw() {
		return thaw;
	}

	public void setThaw(String thaw) {
		this.thaw = thaw;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
