/*
 * Request body of three strings, agentNumber, type and agentTime, that MyGson.toJson serializes
 * and encodes; any field left null is omitted from the JSON.
 */
package com.tallanex.partner.jsondto;

public class ProfitSelectOneRequestDTO {

    private String agentNumber;
    private String type;
    private String agentTime;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAgentTime() {
        return agentTime;
    }

    public void setAgentTime(String agentTime) {
        this.agentTime = agentTime;
    }
}
