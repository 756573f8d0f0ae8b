/*
 * Request body of agentNumber, agentTime and thaw strings that MyGson.toJson serializes and
 * encodes; null fields are omitted from the JSON.
 */
package com.tallanex.partner.jsondto;

public class ThawRequestOneDTO {

    private String agentNumber;
    private String agentTime;
    private String thaw;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getAgentTime() {
        return agentTime;
    }

    public void setAgentTime(String agentTime) {
        this.agentTime = agentTime;
    }

    public String getThaw() {
        return thaw;
    }

    public void setThaw(String thaw) {
        this.thaw = thaw;
    }
}
