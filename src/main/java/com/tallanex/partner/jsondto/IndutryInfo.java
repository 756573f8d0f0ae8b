/*
 * Three strings, type, description and value, held as one entry with no logic beyond getters and
 * setters.
 */
package com.tallanex.partner.jsondto;

public class IndutryInfo {
	private String type;
	private String description;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
