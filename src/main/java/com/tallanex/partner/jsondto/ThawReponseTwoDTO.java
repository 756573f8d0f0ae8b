/*
 * Holds a reply's return code and message with a list of ThawTwoListInfo entries named activate.
 * The list is null until setActivate is called, so callers must check for null before iterating
 * it.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ThawReponseTwoDTO {
	private int retCode;
	private String retMessage;
	private List<ThawTwoListInfo> activate;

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

	public List<ThawTwoListInfo> getActivate() {
		return activate;
	}

	public void setActivate(List<ThawTwoListInfo> activate) {
		this.activate = activate;
	}
}
