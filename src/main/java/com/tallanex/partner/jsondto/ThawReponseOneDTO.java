/*
 * Holds a reply's return code and message with a list of ThawOneListInfo entries named terminal.
 * The getter and setter pass that same list object through, so changes made by either side show in
 * both.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ThawReponseOneDTO {
	private int retCode;
	private String retMessage;
	private List<ThawOneListInfo> terminal;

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

	public List<ThawOneListInfo> getTerminal() {
		return terminal;
	}

	public void setTerminal(List<ThawOneListInfo> terminal) {
		this.terminal = terminal;
	}
}
