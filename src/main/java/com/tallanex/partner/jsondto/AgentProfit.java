/*
 * Mutable holder of one agent's profit and partner figures, built on BaseDTO. Every value, amounts
 * and counts included, is kept as a String, so callers must parse any value they compute with. The
 * getters and setters only read and write their fields, with no checks.
 */
package com.tallanex.partner.jsondto;

public class AgentProfit extends BaseDTO{
	private String agentNo;
	private String transDate;
	private String earnings;
	private String business;
	private String transMonth;
	private String agentType;
	/**
	 * Amount-like fields such as this one and transProfit are plain text, so an empty or
	 * non-numeric value passes through unchecked.
	 */
	private String fixedAmount;
	private String transProfit;
	private String createTime;
	private String transAmount;
	private String name;
	private String phone;
	/**
	 * Together with partnerSize, alreadyRealName, noRealName and newPartner, these hold partner
	 * counts, also as strings.
	 */
	private String activator;
	private String partnerSize;
	private String alreadyRealName;
	private String noRealName;
	/**
	 * A field never set stays null, and its getter returns null.
	 */
	private String newPartner ;

	public String getNewPartner() {
		return newPartner;
	}

	public void setNewPartner(String newPartner) {
		this.newPartner = newPartner;
	}

	public String getActivator() {
		return activator;
	}

	public void setActivator(String activator) {
		this.activator = activator;
	}

	public String getPartnerSize() {
		return partnerSize;
	}

	public void setPartnerSize(String partnerSize) {
		this.partnerSize = partnerSize;
	}

	public String getAlreadyRealName() {
		return alreadyRealName;
	}

	public void setAlreadyRealName(String alreadyRealName) {
		this.alreadyRealName = alreadyRealName;
	}

	public String getNoRealName() {
		return noRealName;
	}

	public void setNoRealName(String noRealName) {
		this.noRealName = noRealName;
	}

	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTransMonth() {
		return transMonth;
	}
	public void setTransMonth(String transMonth) {
		this.transMonth = transMonth;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getEarnings() {
		return earnings;
	}
	public void setEarnings(String earnings) {
		this.earnings = earnings;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public String getFixedAmount() {
		return fixedAmount;
	}
	public void setFixedAmount(String fixedAmount) {
		this.fixedAmount = fixedAmount;
	}

	public String getTransProfit() {
		return transProfit;
	}
	public void setTransProfit(String transProfit) {
		this.transProfit = transProfit;
	}
	public String getAgentType() {
		return agentType;
	}
	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}
	public String getTransAmount() {
		return transAmount;
	}
	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
