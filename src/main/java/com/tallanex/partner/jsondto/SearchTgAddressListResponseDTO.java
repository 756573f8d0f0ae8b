/*
 * Holds a reply of an int retCode, a message and one picUrl string, with no collection field.
 * picUrl stays null until set.
 */
package com.tallanex.partner.jsondto;

public class SearchTgAddressListResponseDTO {
	private int retCode;
	private String retMessage;
	private String picUrl;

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
