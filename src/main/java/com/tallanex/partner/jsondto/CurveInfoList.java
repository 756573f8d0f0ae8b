package com.tallanex.partner.jsondto;

/** One point of a trend curve: the period (yyyyMMdd or yyyyMM) and its value. */
public class CurveInfoList {
	private String creationDate;
	private String quantity;

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
