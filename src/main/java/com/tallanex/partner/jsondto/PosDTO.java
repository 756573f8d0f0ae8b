package com.tallanex.partner.jsondto;

import java.io.Serializable;

/** The machine chosen on the apply screen, handed to the order screen. */
public class PosDTO implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
