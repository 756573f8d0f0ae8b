/*
 * Holds a list of MsgListInfo entries with the retCode and retMessage status.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class MsgReponseDTO {
	private List<MsgListInfo> list;
	/**
	 * An Integer rather than an int, so it is null until set, and unboxing that null to int throws
	 * NullPointerException.
	 */
	private Integer retCode;
	private String retMessage;

	public List<MsgListInfo> getList() {
		return list;
	}

	public void setList(List<MsgListInfo> list) {
		this.list = list;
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
