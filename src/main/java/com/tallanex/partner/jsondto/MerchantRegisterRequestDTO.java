/*
 * Carries a registration request of four strings: a mobile phone, a password, an mccCd code and a
 * message authentication code.
 */
package com.tallanex.partner.jsondto;

public class MerchantRegisterRequestDTO {
	private String mobilePhone;
	private String password;
	/**
	 * All four are stored as given, with no length, format or presence check; a field never set
	 * stays null.
	 */
	private String mccCd;
	private String messageAuthenticationCode;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMccCd() {
		return mccCd;
	}

	public void setMccCd(String mccCd) {
		this.mccCd = mccCd;
	}

	public String getMessageAuthenticationCode() {
		return messageAuthenticationCode;
	}

	public void setMessageAuthenticationCode(String messageAuthenticationCode) {
		this.messageAuthenticationCode = messageAuthenticationCode;
	}
}
