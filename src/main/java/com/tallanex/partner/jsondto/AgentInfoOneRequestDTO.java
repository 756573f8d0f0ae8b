/*
 * Holds two string values, agentNum and dateType, each with a plain getter and setter.
 */
package com.tallanex.partner.jsondto;

public class AgentInfoOneRequestDTO {
    private String agentNum;

    private String dateType;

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
}
