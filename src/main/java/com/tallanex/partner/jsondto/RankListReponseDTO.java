/*
 * Wraps a reply whose rows sit in responseDate, a list of RankListInfo. Its retCode is a boxed
 * Integer, so it stays null when absent and throws NullPointerException if unboxed then.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class RankListReponseDTO {
	private List<RankListInfo> responseDate;
	private Integer retCode;
	private String retMessage;

	public List<RankListInfo> getResponseDate() {
		return responseDate;
	}

	public void setResponseDate(List<RankListInfo> responseDate) {
		this.responseDate = responseDate;
	}

	public Integer getRetCode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}
}
