/*
 * Response body with a retCode and retMessage status pair, two strings named today and dateCurve,
 * and a list of CurveInfoList entries, all filled by Gson from keys of the same names.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class NewMerchantReponseDTO {

    /**
     * Null, not empty, when the response has no list key.
     */
    private List<CurveInfoList> list;
    /**
     * Boxed so an absent retCode reads as null rather than 0.
     */
    private Integer retCode;
    private String retMessage;
    private String today;
    private String dateCurve;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getDateCurve() {
        return dateCurve;
    }

    public void setDateCurve(String dateCurve) {
        this.dateCurve = dateCurve;
    }

    public List<CurveInfoList> getList() {
        return list;
    }

    public void setList(List<CurveInfoList> list) {
        this.list = list;
    }
}
