/*
 * Holds a reply with an int retCode, a message and two separate lists of IndutryInfo, named list
 * and dto.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class SelectIndustryDTO {
	private int retCode;
	private String retMessage;
	private List<IndutryInfo> list;
	/**
	 * dto is a second list of the same element type, set and read independently of list.
	 */
	private List<IndutryInfo> dto;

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

	public List<IndutryInfo> getList() {
		return list;
	}

	public void setList(List<IndutryInfo> list) {
		this.list = list;
	}

	public List<IndutryInfo> getDto() {
		return dto;
	}

	public void setDto(List<IndutryInfo> dto) {
		this.dto = dto;
	}
}
