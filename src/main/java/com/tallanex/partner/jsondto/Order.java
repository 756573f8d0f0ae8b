/*
 * Holds one order as plain text fields, each with a getter and setter that store and return the
 * value unchanged. Every value, the amount and count included, arrives and leaves as a String, so
 * any arithmetic needs parsing first.
 */
package com.tallanex.partner.jsondto;

/** One order; status 1 wait pay, 2 wait deliver, 3 wait receive, 4 done, 5 closed, 6 voucher in review, 7 voucher rejected. */
public class Order {
	private String id;
	private String orderId;
	/**
	 * Status codes are held as text, so a check must compare strings such as "4", not the number
	 * 4. Nothing here limits the value to the listed codes.
	 */
	private String status;
	private String productName;
	private String num;
	/**
	 * factAmount and num have no format enforced, so a null or non-numeric value is stored as it
	 * is.
	 */
	private String factAmount;
	private String extends1;
	private String extends2;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getFactAmount() {
		return factAmount;
	}

	public void setFactAmount(String factAmount) {
		this.factAmount = factAmount;
	}

	public String getExtends1() {
		return extends1;
	}

	public void setExtends1(String extends1) {
		this.extends1 = extends1;
	}

	public String getExtends2() {
		return extends2;
	}

	public void setExtends2(String extends2) {
		this.extends2 = extends2;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
