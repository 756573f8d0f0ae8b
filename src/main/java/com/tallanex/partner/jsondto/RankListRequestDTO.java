package com.tallanex.partner.jsondto;

/** quantity: "1" the week's trade ranking, "0" the week's active ranking. */
public class RankListRequestDTO {
	private String quantity;

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
