/*
 * Groups ThawTwoListInfo rows under activation, thaw and date strings, giving a two-level
 * structure that Gson fills from a nested JSON array.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class ThawOneListInfo {
    /**
     * Null when the key is missing, so iterate only after a null check.
     */
    private List<ThawTwoListInfo> list;
    private String activation;
    private String thaw;
    private String date;

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public String getThaw() {
        return thaw;
    }

    public void setThaw(String thaw) {
        this.thaw = thaw;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ThawTwoListInfo> getList() {
        return list;
    }

    public void setList(List<ThawTwoListInfo> list) {
        this.list = list;
    }
}
