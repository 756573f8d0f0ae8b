/*
 * Pairs an agent number with a feedback string kept in the field opinon, reached through getOpinon
 * and setOpinon.
 */
package com.tallanex.partner.jsondto;

public class MerchantsFeedbackRequestDTO {
	private String agentNumber;
	private String opinon;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getOpinon() {
		return opinon;
	}

	public void setOpinon(String opinon) {
		this.opinon = opinon;
	}
}
