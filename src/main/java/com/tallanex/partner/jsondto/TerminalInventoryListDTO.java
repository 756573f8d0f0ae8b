/*
 * Wraps a reply whose TerminalInventoryDTO rows are in terminalTwo, with an int retCode that reads
 * 0 when absent and a message. terminalTwo is null until set.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class TerminalInventoryListDTO {
	private int retCode;
	private String retMessage;
	private List<TerminalInventoryDTO> terminalTwo;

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

	public List<TerminalInventoryDTO> getTerminalTwo() {
		return terminalTwo;
	}

	public void setTerminalTwo(List<TerminalInventoryDTO> terminalTwo) {
		this.terminalTwo = terminalTwo;
	}
}
