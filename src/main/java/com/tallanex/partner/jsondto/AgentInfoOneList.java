/*
 * Holds a quantity string, a MerchantVolume string and a list of ProfitSelectDetailTwoList rows.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class AgentInfoOneList {
    private String quantity;
    /**
     * The field name starts with a capital M, unlike its accessors.
     */
    private String MerchantVolume;
    private List<ProfitSelectDetailTwoList>list;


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

    public List<ProfitSelectDetailTwoList> getList() {
        return list;
    }

    public void setList(List<ProfitSelectDetailTwoList> list) {
        this.list = list;
    }
}
