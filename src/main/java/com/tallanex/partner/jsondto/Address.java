/*
 * Holds six strings for one address record and implements Serializable, so instances can go
 * through Java object serialization; every field is a String, which is itself serializable.
 */
package com.tallanex.partner.jsondto;

import java.io.Serializable;

/** A delivery address; status "1" marks the agent's default. */
public class Address implements Serializable {
	/**
	 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
	 * renaming a field changes it and makes earlier serialized forms unreadable.
	 */
	private String id;
	private String name;
	private String mobile;
	private String city;
	private String address;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
