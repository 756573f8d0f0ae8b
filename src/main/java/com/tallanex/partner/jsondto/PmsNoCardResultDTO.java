package com.tallanex.partner.jsondto;

/** A QR payment's reply; its retCode is text. */
public class PmsNoCardResultDTO {
	private String retCode;
	private String retMessage;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}
}
