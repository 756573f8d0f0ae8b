/*
 * Wraps the retCode and retMessage status around a list of AgentInfoTwoList rows.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class AgentInfoTwoReponseDTO {
	private int retCode;
	private String retMessage;
	/**
	 * The field and its getGentInformation and setGentInformation accessors share this exact
	 * spelling. The list stays null until set.
	 */
	private List<AgentInfoTwoList> gentInformation;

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

	public List<AgentInfoTwoList> getGentInformation() {
		return gentInformation;
	}

	public void setGentInformation(List<AgentInfoTwoList> gentInformation) {
		this.gentInformation = gentInformation;
	}
}
