/*
 * Carries the retCode and retMessage status together with a list of PmsMerchantBindingcardInfo
 * entries.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class BindingBankCardListResponseDTO {
	private int retCode;
	private String retMessage;
	/**
	 * Null until set, which is not the same as an empty list. The getter returns the stored
	 * reference, not a copy.
	 */
	private List<PmsMerchantBindingcardInfo> list;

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

	public List<PmsMerchantBindingcardInfo> getList() {
		return list;
	}

	public void setList(List<PmsMerchantBindingcardInfo> list) {
		this.list = list;
	}
}
