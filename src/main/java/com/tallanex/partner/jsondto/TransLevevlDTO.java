package com.tallanex.partner.jsondto;

import java.util.List;

/**
 * Wraps a return code and message around a list of AgentListInfo entries under the name list. The
 * list stays null and the code reads 0 until they are set.
 */
public class TransLevevlDTO {
	private int retCode;
	private String retMessage;
	private List<AgentListInfo> list;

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

	public List<AgentListInfo> getList() {
		return list;
	}

	public void setList(List<AgentListInfo> list) {
		this.list = list;
	}
}
