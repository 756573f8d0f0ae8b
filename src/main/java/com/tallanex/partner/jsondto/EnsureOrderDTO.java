/*
 * Extends BaseDTO with an order's details: a list of MerChantAddress entries, a list of Product
 * entries, a codeUrl string and an order number.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class EnsureOrderDTO extends BaseDTO {
	private List<MerChantAddress> merchantAddress;
	private List<Product> product;
	/**
	 * A plain String; nothing here checks that it is a valid URL.
	 */
	private String codeUrl;
	private String orderNum;

	public List<MerChantAddress> getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(List<MerChantAddress> merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public List<Product> getProduct() {
		return product;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
