/*
 * Carries a login reply: the retCode and retMessage status, then strings for two notices, merchant
 * and agent ids, a VIP number, a URL, a back reason, a short name, a status and a creation name,
 * plus one list of strings.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class MerchantLoginResponseDTO {
	/**
	 * A primitive int, so an unfilled reply reads as code 0 rather than as missing.
	 */
	private int retCode;
	private String retMessage;
	private String cpmNotice;
	private String mercId;
	private String agentNumber;
	private String vipNumber;
	/**
	 * Kept as a String with no URL validation.
	 */
	private String url;
	/**
	 * A List of plain Strings that is null until set. The getter returns the stored list itself,
	 * so changes made through it show here.
	 */
	private List<String> list;
	private String homePageNotice;
	private String backReason;
	private String shortName;
	/**
	 * mercSts is text with no allowed set defined here, so comparisons against it must match the
	 * exact string.
	 */
	private String mercSts;
	private String creationName;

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

	public String getCpmNotice() {
		return cpmNotice;
	}

	public void setCpmNotice(String cpmNotice) {
		this.cpmNotice = cpmNotice;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getVipNumber() {
		return vipNumber;
	}

	public void setVipNumber(String vipNumber) {
		this.vipNumber = vipNumber;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public String getHomePageNotice() {
		return homePageNotice;
	}

	public void setHomePageNotice(String homePageNotice) {
		this.homePageNotice = homePageNotice;
	}

	public String getBackReason() {
		return backReason;
	}

	public void setBackReason(String backReason) {
		this.backReason = backReason;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getMercSts() {
		return mercSts;
	}

	public void setMercSts(String mercSts) {
		this.mercSts = mercSts;
	}

	public String getCreationName() {
		return creationName;
	}

	public void setCreationName(String creationName) {
		this.creationName = creationName;
	}
}
