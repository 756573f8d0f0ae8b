/*
 * Wraps a reply with an int retCode, a message and a list of PmsSupportBankInfo entries. setList
 * keeps the list it is given rather than a copy.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class SearchSupportBankListResponseDTO {
	private int retCode;
	private String retMessage;
	private List<PmsSupportBankInfo> list;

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

	public List<PmsSupportBankInfo> getList() {
		return list;
	}

	public void setList(List<PmsSupportBankInfo> list) {
		this.list = list;
	}
}
