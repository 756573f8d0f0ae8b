/*
 * One row of ProfitSelectDetaiTwoReponseDTO's title list: orderNum, type and money, all text, so
 * money needs parsing before any arithmetic.
 */
package com.tallanex.partner.jsondto;

public class ProfitSelectDetailTwoList {
	private String orderNum;
	private String type;
	private String money;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
