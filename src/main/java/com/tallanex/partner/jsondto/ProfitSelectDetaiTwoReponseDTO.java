/*
 * Wraps a reply with an int retCode, a message and a list named title of ProfitSelectDetailTwoList
 * rows. title is the list itself, not a heading string.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitSelectDetaiTwoReponseDTO {
	private int retCode;
	private String retMessage;
	private List<ProfitSelectDetailTwoList> title;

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

	public List<ProfitSelectDetailTwoList> getTitle() {
		return title;
	}

	public void setTitle(List<ProfitSelectDetailTwoList> title) {
		this.title = title;
	}
}
