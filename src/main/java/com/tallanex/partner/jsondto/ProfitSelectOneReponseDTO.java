/*
 * Wraps a reply with an int retCode, a message and a title list of AgentInfoOneList. setTitle
 * keeps the caller's list itself, so later edits to that list show through getTitle.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitSelectOneReponseDTO {
	private int retCode;
	private String retMessage;
	private List<AgentInfoOneList> title;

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

	public List<AgentInfoOneList> getTitle() {
		return title;
	}

	public void setTitle(List<AgentInfoOneList> title) {
		this.title = title;
	}
}
