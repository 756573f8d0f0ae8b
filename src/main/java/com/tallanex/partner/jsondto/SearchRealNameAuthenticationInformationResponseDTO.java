/*
 * Holds a reply: an int retCode and a message, then five text fields. Those fields, shortName,
 * crpIdTyp, crpIdNo, email and bankCardNumber, match fields of
 * RealNameAuthenticationUploadFilesRequestDTO.
 */
package com.tallanex.partner.jsondto;

public class SearchRealNameAuthenticationInformationResponseDTO {
	/**
	 * This is a primitive, so it reads 0 when never set. The text fields below read null until
	 * set, so check them before use.
	 */
	private int retCode;
	private String retMessage;
	private String shortName;
	private String crpIdTyp;
	private String crpIdNo;
	private String email;
	private String bankCardNumber;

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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getCrpIdTyp() {
		return crpIdTyp;
	}

	public void setCrpIdTyp(String crpIdTyp) {
		this.crpIdTyp = crpIdTyp;
	}

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}
}
