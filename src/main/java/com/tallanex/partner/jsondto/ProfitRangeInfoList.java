/*
 * One row of ProfitRangeResponseDTO's list, holding agentNumber, name, balance and profitType, all
 * as text.
 */
package com.tallanex.partner.jsondto;

public class ProfitRangeInfoList {
	private String agentNumber;
	private String name;
	/**
	 * balance is a String, so it keeps whatever format it was set in and must be parsed before any
	 * sum.
	 */
	private String balance;
	private String profitType;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getProfitType() {
		return profitType;
	}

	public void setProfitType(String profitType) {
		this.profitType = profitType;
	}
}
