/*
 * Holds a quantity string, a MerchantVolume string and a list of AgentInfoTwoList rows.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ExpandAgentInfo {
    private String quantity;
    /**
     * The field name starts with a capital M, unlike its accessors.
     */
    private String MerchantVolume;
    private List<AgentInfoTwoList>list;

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

    public List<AgentInfoTwoList> getList() {
        return list;
    }

    public void setList(List<AgentInfoTwoList> list) {
        this.list = list;
    }

}
