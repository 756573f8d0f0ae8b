package com.tallanex.partner.jsondto;

/** The two fields every reply carries: retCode (0 = success) and retMessage. */
public class BaseDTO {
	private int retCode;
	private String retMessage;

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
}
