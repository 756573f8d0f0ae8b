/*
 * Holds one transaction's detail next to the reply's int return code and message. The detail
 * fields are order id, trade type, amount, status, poundage, card number and posSn, and all of
 * them are strings.
 */
package com.tallanex.partner.jsondto;

public class TransDetailDTO {
	private int retCode;
	private String retMessage;
	private String orderId;
	private String tradeType;
	/**
	 * The amount is kept as text and is not parsed here. FormatTools.getFormatAmt turns such a
	 * string into two decimals, so "12.5" becomes "12.50", while an empty value or "null" becomes
	 * "0.00".
	 */
	private String amount;
	private String status;
	private String poundage;
	/**
	 * The card number is stored exactly as given, with any spaces or leading zeros it carries.
	 */
	private String creditCardNumber;
	private String posSn;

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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPoundage() {
		return poundage;
	}

	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getPosSn() {
		return posSn;
	}

	public void setPosSn(String posSn) {
		this.posSn = posSn;
	}
}
