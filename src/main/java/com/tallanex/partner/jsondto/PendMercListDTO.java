/*
 * Wraps a reply of an int code, a message and PendMercDTO rows; an absent retCode reads as 0.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class PendMercListDTO {
	private int retCode;
	private String retMessage;
	/**
	 * Null until set, so callers must check it before iterating.
	 */
	private List<PendMercDTO> list;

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

	public List<PendMercDTO> getList() {
		return list;
	}

	public void setList(List<PendMercDTO> list) {
		this.list = list;
	}
}
