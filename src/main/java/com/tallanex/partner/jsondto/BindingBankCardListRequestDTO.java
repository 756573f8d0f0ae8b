/*
 * Carries just one agentNumber string behind a getter and setter.
 */
package com.tallanex.partner.jsondto;

public class BindingBankCardListRequestDTO {
	private String agentNumber;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}
}
