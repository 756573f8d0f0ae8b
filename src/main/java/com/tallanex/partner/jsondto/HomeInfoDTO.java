/*
 * Holds a response body that Gson fills by matching JSON keys to these field names. The body has a
 * list of VideoListReponseDTO entries, several figures stored as text, two URLs, a type string,
 * and the retCode and retMessage status pair. Renaming a field leaves it null after parsing, with
 * no error raised.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class HomeInfoDTO {

    /**
     * Null, not an empty list, when the response has no dynamic key; Gson builds each element as a
     * VideoListReponseDTO.
     */
    private List<VideoListReponseDTO> dynamic;
    private String agentNumber;
    /**
     * day through machinesGross arrive as strings, so any arithmetic on them needs parsing first
     * and must cope with null or non-numeric text.
     */
    private String day;
    private String month;
    private String accumulative;
    private String nonactivated;
    private String activated;
    private String machinesGross;
    private String videoUrl;
    private String drawingUrl;
    /**
     * Boxed so a missing retCode stays null rather than 0, and unboxing it into an int without a
     * null check throws NullPointerException. MyGson reads retCode from the raw JSON, not from
     * this field.
     */
    private Integer retCode;
    private String retMessage;
    private String type;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getAccumulative() {
        return accumulative;
    }

    public void setAccumulative(String accumulative) {
        this.accumulative = accumulative;
    }

    public String getNonactivated() {
        return nonactivated;
    }

    public void setNonactivated(String nonactivated) {
        this.nonactivated = nonactivated;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public String getMachinesGross() {
        return machinesGross;
    }

    public void setMachinesGross(String machinesGross) {
        this.machinesGross = machinesGross;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDrawingUrl() {
        return drawingUrl;
    }

    public void setDrawingUrl(String drawingUrl) {
        this.drawingUrl = drawingUrl;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<VideoListReponseDTO> getDynamic() {
        return dynamic;
    }

    public void setDynamic(List<VideoListReponseDTO> dynamic) {
        this.dynamic = dynamic;
    }
}
