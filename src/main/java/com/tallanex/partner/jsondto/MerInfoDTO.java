/*
 * One merchant row with an id, a level, an agent name, a merchant name, a status and a date, all
 * kept as strings that Gson fills from JSON keys of the same names. Every field stays null when
 * its key is absent, and each getter returns the stored value unchanged, so display code must
 * handle null.
 */
package com.tallanex.partner.jsondto;

public class MerInfoDTO {

    private String mercId;
    private String level;
    private String agentName;
    private String mercName;
    private String mercSts;
    /**
     * Kept as raw text; no date parsing or format check happens here.
     */
    private String date;

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getMercSts() {
        return mercSts;
    }

    public void setMercSts(String mercSts) {
        this.mercSts = mercSts;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
