/*
 * Holds a reply with two lists, list of AgentListInfo and drawing of DetailsListInfo. It also
 * holds a summed amount as text, an int page number, and a code and message.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ProfitDetailsResponseDTO {
	private List<AgentListInfo> list;
	private String amountSum;
	private int pageNum;
	private List<DetailsListInfo> drawing;
	/**
	 * This is a boxed Integer, so a missing code stays null, and unboxing it into an int throws
	 * NullPointerException. Do a null check before comparing it.
	 */
	private Integer retCode;
	private String retMessage;

	public List<AgentListInfo> getList() {
		return list;
	}

	public void setList(List<AgentListInfo> list) {
		this.list = list;
	}

	public String getAmountSum() {
		return amountSum;
	}

	public void setAmountSum(String amountSum) {
		this.amountSum = amountSum;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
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

	public List<DetailsListInfo> getDrawing() {
		return drawing;
	}

	public void setDrawing(List<DetailsListInfo> drawing) {
		this.drawing = drawing;
	}
}
