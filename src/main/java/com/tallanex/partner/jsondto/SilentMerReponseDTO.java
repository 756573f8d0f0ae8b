/*
 * Wraps a reply whose rows sit in responseDate, a list of SilentMerListInfo. It also holds an int
 * retCode that reads 0 when absent, and a message.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class SilentMerReponseDTO {
	private int retCode;
	private String retMessage;
	private List<SilentMerListInfo> responseDate;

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

	public List<SilentMerListInfo> getResponseDate() {
		return responseDate;
	}

	public void setResponseDate(List<SilentMerListInfo> responseDate) {
		this.responseDate = responseDate;
	}
}
