/*
 * Inner row held in ThawOneListInfo.list, with merchant id, level, merchant name, agent name and
 * two type strings, each filled by Gson from the matching JSON key.
 */
package com.tallanex.partner.jsondto;

public class ThawTwoListInfo {
    private String mercId;
    private String level;
    private String mercName;
    private String agentName;
    /**
     * activationType and thawType are free text, and nothing here limits them to a fixed set of
     * values, so code that compares them must handle unexpected or null strings.
     */
    private String activationType;
    private String thawType;

    public String getActivationType() {
        return activationType;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public String getThawType() {
        return thawType;
    }

    public void setThawType(String thawType) {
        this.thawType = thawType;
    }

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

    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
}
