/*
 * Wraps a reply: an int retCode, a message, a list of ProfitDrawSettingListInfo rows and the page
 * number.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitDrawReponseDTO {
	private int retCode;
	private String retMessage;
	private List<ProfitDrawSettingListInfo> list;
	/**
	 * pageNum is text here, while ProfitDetailsResponseDTO keeps it as an int, so parse it before
	 * any arithmetic.
	 */
	private String pageNum;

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

	public List<ProfitDrawSettingListInfo> getList() {
		return list;
	}

	public void setList(List<ProfitDrawSettingListInfo> list) {
		this.list = list;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
}
