/*
 * Pairs the retCode and retMessage status with a list of ExpandAgentInfo entries, held in the
 * field named title.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class AgentInfoOneReponseDTO {
	private int retCode;
	private String retMessage;
	/**
	 * Null until set; the getter hands back the stored list itself.
	 */
	private List<ExpandAgentInfo> title;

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

	public List<ExpandAgentInfo> getTitle() {
		return title;
	}

	public void setTitle(List<ExpandAgentInfo> title) {
		this.title = title;
	}
}
