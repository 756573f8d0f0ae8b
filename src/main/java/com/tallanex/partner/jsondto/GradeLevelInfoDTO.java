/*
 * Holds an agent number and name, a return code and message, and a list of GradeLevelList entries,
 * with plain accessors.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class GradeLevelInfoDTO {

    private String agentNumber;
    /**
     * Boxed Integer, so it is null when never set, and unboxing it to an int would then throw.
     */
    private Integer retCode;
    private String retMessage;
    /**
     * The field and its accessors use this spelling, and callers must match it.
     */
    private String agengName;

    private List<GradeLevelList> agentLevel;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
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

    public String getAgengName() {
        return agengName;
    }

    public void setAgengName(String agengName) {
        this.agengName = agengName;
    }

    public List<GradeLevelList> getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(List<GradeLevelList> agentLevel) {
        this.agentLevel = agentLevel;
    }

}
