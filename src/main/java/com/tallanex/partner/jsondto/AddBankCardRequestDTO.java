/*
 * Gathers the seven strings of one add-card request: an agent number, a headquarters name, a card
 * number, a city id, a bank code, a province id and a name. The setters store values as given,
 * with no format or length checks.
 */
package com.tallanex.partner.jsondto;

public class AddBankCardRequestDTO {
	private String agentNumber;
	private String headquartersName;
	/**
	 * Kept as a String, so leading zeros and long digit runs survive intact, where a numeric type
	 * would drop or overflow them.
	 */
	private String bankCardNumber;
	private String cityId;
	private String bankCode;
	private String provinceId;
	private String name;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getHeadquartersName() {
		return headquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		this.headquartersName = headquartersName;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
