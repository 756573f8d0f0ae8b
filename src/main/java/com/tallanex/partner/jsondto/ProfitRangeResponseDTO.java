/*
 * Wraps a reply with an int retCode, which is 0 when absent, and a message. It also holds a list
 * of ProfitRangeInfoList rows that stays null until set.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitRangeResponseDTO {
	private int retCode;
	private String retMessage;
	private List<ProfitRangeInfoList> list;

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

	public List<ProfitRangeInfoList> getList() {
		return list;
	}

	public void setList(List<ProfitRangeInfoList> list) {
		this.list = list;
	}
}
