/*
 * Request body of three string filters that Gson writes under their exact names when the object
 * goes through MyGson.toJson; fields left null are left out of the JSON.
 */
package com.tallanex.partner.jsondto;

public class NewMerchantRequestDTO {

    /**
     * The key is agentNum here, not agentNumber as in the other request types.
     */
    private String agentNum;
    private String dateType;
    private String curveType;

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getCurveType() {
        return curveType;
    }

    public void setCurveType(String curveType) {
        this.curveType = curveType;
    }
}
