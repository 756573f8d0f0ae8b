/*
 * Holds one product's id, name and price as text. price is not parsed, so callers convert it
 * before doing arithmetic.
 */
package com.tallanex.partner.jsondto;

public class Product {
	private String id;
	private String name;
	private String price;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
