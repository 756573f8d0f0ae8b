/*
 * Pairs a mobile phone string with an int mark.
 */
package com.tallanex.partner.jsondto;

public class CaptchaValidationRequestDTO {
	private String mobilePhone;
	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	private int mark;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}
}
