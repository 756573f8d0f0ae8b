/*
 * Returns the retCode and retMessage status plus an agent name, a mobile number and a landline
 * number as strings.
 */
package com.tallanex.partner.jsondto;

public class GetAgentInfoResponseDTO {
	private int retCode;
	private String retMessage;
	private String agentName;
	/**
	 * Phone numbers are kept as Strings, so leading zeros and separators survive; no format check
	 * is made.
	 */
	private String phoneNum;
	private String landlineNum;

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

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getLandlineNum() {
		return landlineNum;
	}

	public void setLandlineNum(String landlineNum) {
		this.landlineNum = landlineNum;
	}
}
