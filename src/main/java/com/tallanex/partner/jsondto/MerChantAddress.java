/*
 * Four address strings: name, mobile, city and address. Unlike Address, it has no id or status and
 * does not implement Serializable.
 */
package com.tallanex.partner.jsondto;

public class MerChantAddress {
	private String name;
	private String mobile;
	private String city;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
