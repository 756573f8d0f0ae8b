/*
 * Holds an agent number, the retCode and retMessage status, and three figures named today, month
 * and cumulative.
 */
package com.tallanex.partner.jsondto;

public class JobInfoDTO {
	private String agentNumber;
	private int retCode;
	private String retMessage;
	/**
	 * The three figures are Strings, so adding or comparing them needs a parse first, and a
	 * missing one is null rather than zero.
	 */
	private String today;
	private String month;
	private String cumulative;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getCumulative() {
		return cumulative;
	}

	public void setCumulative(String cumulative) {
		this.cumulative = cumulative;
	}
}
