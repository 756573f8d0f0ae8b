/*
 * Carries two text values, merchantType and versionType, through plain setters and getters.
 * Neither is checked and both start null.
 */
package com.tallanex.partner.jsondto;

public class PmsVersionUpgradeRequest {
	private String merchantType;
	private String versionType;

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
}
