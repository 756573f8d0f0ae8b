/*
 * A reply carrying merchant entries in list and ExpandMercInfo entries in title; it does not
 * extend BaseDTO but holds the same retCode and retMessage fields itself.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class MerInfoListDTO {
	private int retCode;
	private String retMessage;
	private List<MerInfoDTO> list;
	private List<ExpandMercInfo> title;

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

	public List<MerInfoDTO> getList() {
		return list;
	}

	public void setList(List<MerInfoDTO> list) {
		this.list = list;
	}

	public List<ExpandMercInfo> getTitle() {
		return title;
	}

	public void setTitle(List<ExpandMercInfo> title) {
		this.title = title;
	}
}
