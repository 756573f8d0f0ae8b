/*
 * Holds a quantity string, a MerchantVolume string and a list of MerInfoDTO rows.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ExpandMercInfo {
    private String quantity;
    /**
     * The field name starts with a capital M, unlike its accessors.
     */
    private String MerchantVolume;
    private List<MerInfoDTO> list;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMerchantVolume() {
        return MerchantVolume;
    }

    public void setMerchantVolume(String merchantVolume) {
        // The parameter differs in case from the field, so the assignment needs no this.
        MerchantVolume = merchantVolume;
    }

    public List<MerInfoDTO> getList() {
        return list;
    }

    public void setList(List<MerInfoDTO> list) {
        this.list = list;
    }
}
