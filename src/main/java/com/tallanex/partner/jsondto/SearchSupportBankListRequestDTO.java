/*
 * Carries pageNum and pageSize as text with no defaults, so both are null until set, unlike the
 * "1" default in ProfitRangeRequestDTO.
 */
package com.tallanex.partner.jsondto;

public class SearchSupportBankListRequestDTO {
	private String pageNum;
	private String pageSize;

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
