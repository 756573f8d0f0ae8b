/*
 * Collects request parameters: five text fields, including standardRate and tariffRate, and two
 * int paging values, all behind plain accessors.
 */
package com.tallanex.partner.jsondto;

public class ProfitSelectDetailOneRequestDTO {
	private String agentNumber;
	private String type;
	private String agentTime;
	/**
	 * Both rates are text, so no numeric range or format is checked here.
	 */
	private String standardRate;
	private String tariffRate;
	private int pageNum;
	/**
	 * pageNum and pageSize both start at 0. If pageSize is left at 0, nothing here supplies a page
	 * length, so callers set both.
	 */
	private int pageSize;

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

	public String getStandardRate() {
		return standardRate;
	}

	public void setStandardRate(String standardRate) {
		this.standardRate = standardRate;
	}

	public String getTariffRate() {
		return tariffRate;
	}

	public void setTariffRate(String tariffRate) {
		this.tariffRate = tariffRate;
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
