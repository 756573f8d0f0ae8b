/*
 * Gathers fourteen text fields of one request, each with a getter and setter that store and return
 * it unchanged. All start null, and no field is validated, trimmed or required.
 */
package com.tallanex.partner.jsondto;

public class RealNameAuthenticationUploadFilesRequestDTO {
	private String crpIdNo;
	private String shortName;
	/**
	 * merc_name keeps its underscore, and its accessors are getMerc_name and setMerc_name, so
	 * bean-based mappers see the property under that exact name.
	 */
	private String merc_name;
	private String crpIdTyp;
	private String email;
	/**
	 * provinceId and cityId are set independently; nothing here checks that one matches the other.
	 */
	private String provinceId;
	private String cityId;
	/**
	 * creditCard and bankCardNumber are separate fields, so setting one does not fill the other.
	 */
	private String creditCard;
	private String headquartersName;
	private String bankCode;
	private String bankCardNumber;
	/**
	 * bdlat and bdlng are Strings, so no numeric parsing or range check happens here; they are
	 * held exactly as set.
	 */
	private String bdlat;
	private String bdlng;
	private String address;

	public String getCrpIdNo() {
		return crpIdNo;
	}

	public void setCrpIdNo(String crpIdNo) {
		this.crpIdNo = crpIdNo;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getMerc_name() {
		return merc_name;
	}

	public void setMerc_name(String merc_name) {
		this.merc_name = merc_name;
	}

	public String getCrpIdTyp() {
		return crpIdTyp;
	}

	public void setCrpIdTyp(String crpIdTyp) {
		this.crpIdTyp = crpIdTyp;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public String getHeadquartersName() {
		return headquartersName;
	}

	public void setHeadquartersName(String headquartersName) {
		this.headquartersName = headquartersName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getBdlat() {
		return bdlat;
	}

	public void setBdlat(String bdlat) {
		this.bdlat = bdlat;
	}

	public String getBdlng() {
		return bdlng;
	}

	public void setBdlng(String bdlng) {
		this.bdlng = bdlng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
