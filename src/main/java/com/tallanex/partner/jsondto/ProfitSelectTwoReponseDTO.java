/*
 * Wraps a reply with an int retCode that reads 0 when absent and a message. It also holds a list
 * of ProfitSelectTwoList rows, which is null until setList runs.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitSelectTwoReponseDTO {
	private int retCode;
	private String retMessage;
	private List<ProfitSelectTwoList> list;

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

	public List<ProfitSelectTwoList> getList() {
		return list;
	}

	public void setList(List<ProfitSelectTwoList> list) {
		this.list = list;
	}
}
