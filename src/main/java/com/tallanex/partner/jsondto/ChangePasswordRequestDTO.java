/*
 * Pairs an agent number with a new password string.
 */
package com.tallanex.partner.jsondto;

public class ChangePasswordRequestDTO {
	private String agentNumber;
	/**
	 * Stored exactly as given; this class does no hashing, trimming or strength check.
	 */
	private String newPassword;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
