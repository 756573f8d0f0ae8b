/*
 * Carries a login request as nine strings: a creationName and password, device and app descriptors
 * (phone model, system version, app name, version and build), a city code and an agent number.
 */
package com.tallanex.partner.jsondto;

public class MerchantLoginRequestDTO {
	private String creationName;
	/**
	 * Stored as given; this class does no hashing or masking, and the getter returns the same
	 * string.
	 */
	private String password;
	/**
	 * The descriptor fields are free-form text with no format rule here. Each one, such as
	 * appVersion or appBuild, may be set or left null on its own.
	 */
	private String phoneModel;
	private String sysVersionNumber;
	private String appName;
	private String cityCode;
	private String appVersion;
	private String appBuild;
	private String agentNumber;

	public String getCreationName() {
		return creationName;
	}

	public void setCreationName(String creationName) {
		this.creationName = creationName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getSysVersionNumber() {
		return sysVersionNumber;
	}

	public void setSysVersionNumber(String sysVersionNumber) {
		this.sysVersionNumber = sysVersionNumber;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppBuild() {
		return appBuild;
	}

	public void setAppBuild(String appBuild) {
		this.appBuild = appBuild;
	}

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}
}
