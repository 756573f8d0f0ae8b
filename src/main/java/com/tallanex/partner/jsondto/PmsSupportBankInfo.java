/*
 * One entry of SearchSupportBankListResponseDTO's list: a bankid and bankname pair, both text and
 * null until set.
 */
package com.tallanex.partner.jsondto;

public class PmsSupportBankInfo {
	private String bankid;
	private String bankname;

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
}
