/*
 * One row of ProfitSelectTwoReponseDTO's list, with five text fields: agentName, description,
 * date, standardRate and amount.
 */
package com.tallanex.partner.jsondto;

public class ProfitSelectTwoList {
	private String agentName;
	private String description;
	private String date;
	/**
	 * standardRate and amount are strings, so neither is parsed or range-checked; a value such as
	 * "0.6" is held exactly as set.
	 */
	private String standardRate;
	private String amount;

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getStandardRate() {
		return standardRate;
	}

	public void setStandardRate(String standardRate) {
		this.standardRate = standardRate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
