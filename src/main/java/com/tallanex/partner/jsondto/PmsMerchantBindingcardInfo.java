/*
 * Holds two text fields, clrMerc and headquartersName, each read and written through a getter and
 * setter with no checks. Both stay null until set.
 */
package com.tallanex.partner.jsondto;

public class PmsMerchantBindingcardInfo {
	private String clrMerc;
	private String headquartersName;

	public String getClrMerc() {
		return clrMerc;
	}

	public void setClrMerc(String clrMerc) {
		this.clrMerc = clrMerc;
	}

	public String getHeadquartersName() {
		return headquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		this.headquartersName = headquartersName;
	}
}
