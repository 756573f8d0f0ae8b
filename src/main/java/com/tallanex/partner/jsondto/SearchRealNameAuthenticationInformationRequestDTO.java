/*
 * Carries a single text mobilePhone, which is null until set and stored without checks.
 */
package com.tallanex.partner.jsondto;

public class SearchRealNameAuthenticationInformationRequestDTO {
	private String mobilePhone;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
