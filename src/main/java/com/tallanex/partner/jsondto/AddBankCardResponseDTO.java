/*
 * Carries only the retCode and retMessage pair. retCode is an int, so it reads 0 until a setter
 * runs.
 */
package com.tallanex.partner.jsondto;

public class AddBankCardResponseDTO {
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
