/*
 * Holds a list of PmsAppLinkMan entries in one linkMan field, with a getter and a setter.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class AddLinkManRequestDTO {
	
	private List<PmsAppLinkMan> linkMan;

	public List<PmsAppLinkMan> getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(List<PmsAppLinkMan> linkMan) {
		this.linkMan = linkMan;
	}

}
