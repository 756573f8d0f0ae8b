/*
 * Gathers the fields of one transaction into a mutable bean: seven text values and one int. Each
 * has a plain getter and setter that store and return the value unchanged.
 */
package com.tallanex.partner.jsondto;

public class PmsNoCardTransInfoDTO {
	private String mercId;
	private String agentNo;
	private String orderNum;
	/**
	 * payAmount is text, so no numeric format or scale is enforced here.
	 */
	private String payAmount;
	private String dealgrade;
	private String clearType;
	private String typeNo;
	/**
	 * type is the only primitive field, so unlike the Strings, which start null, it reads 0 until
	 * set.
	 */
	private int type;

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getDealgrade() {
		return dealgrade;
	}

	public void setDealgrade(String dealgrade) {
		this.dealgrade = dealgrade;
	}

	public String getClearType() {
		return clearType;
	}

	public void setClearType(String clearType) {
		this.clearType = clearType;
	}

	public String getTypeNo() {
		return typeNo;
	}

	public void setTypeNo(String typeNo) {
		this.typeNo = typeNo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
