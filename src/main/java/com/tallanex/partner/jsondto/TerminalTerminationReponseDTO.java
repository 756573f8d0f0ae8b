/*
 * Holds a reply's int return code, its message and a list of TerminalTerminationListInfo entries.
 * Nothing sets defaults, so the code reads 0 and the list stays null until their setters are
 * called.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class TerminalTerminationReponseDTO {
	private int retCode;
	private String retMessage;
	private List<TerminalTerminationListInfo> terminalList;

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

	public List<TerminalTerminationListInfo> getTerminalList() {
		return terminalList;
	}

	public void setTerminalList(List<TerminalTerminationListInfo> terminalList) {
		this.terminalList = terminalList;
	}
}
