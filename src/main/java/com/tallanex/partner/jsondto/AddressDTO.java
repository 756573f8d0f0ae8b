/*
 * Adds a list of Address entries to the retCode and retMessage inherited from BaseDTO.
 */
package com.tallanex.partner.jsondto;

import java.util.ArrayList;

public class AddressDTO extends BaseDTO {
	private ArrayList<Address> merchantAddress;

	public ArrayList<Address> getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(ArrayList<Address> merchantAddress) {
		this.merchantAddress = merchantAddress;
	}
}
