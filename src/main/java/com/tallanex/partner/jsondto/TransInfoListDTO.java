package com.tallanex.partner.jsondto;

import java.util.List;

/**
 * Wraps a return code and message around a list of TransInfoDTO rows. The list stays null until
 * setList is called, so callers must check it before iterating.
 */
public class TransInfoListDTO {
	private int retCode;
	private String retMessage;
	private List<TransInfoDTO> list;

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

	public List<TransInfoDTO> getList() {
		return list;
	}

	public void setList(List<TransInfoDTO> list) {
		this.list = list;
	}
}
