/*
 * Mutable holder, built on BaseDTO, for accumulated business and earnings totals as strings. It
 * also holds two separate lists of AgentProfit rows, agentEarnings and agentProfit, plus string
 * count fields. The accessors only read and write fields.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class AgentProfitDTO extends BaseDTO {
    private String accumulativeBusiness;

    private String accumulativeEarnings;

    /**
     * This list and agentProfit share an element type but are stored and set on their own.
     */
    private List<AgentProfit> agentEarnings;

    private String count;

    private String autonym;

    /**
     * This is a count kept as text, like count and autonym.
     */
    private String countActivator;
    private List<AgentProfit> agentProfit;

    public String getCountActivator() {
        return countActivator;
    }

    public void setCountActivator(String countActivator) {
        this.countActivator = countActivator;
    }

    public String getAccumulativeBusiness() {
        return accumulativeBusiness;
    }

    public void setAccumulativeBusiness(String accumulativeBusiness) {
        this.accumulativeBusiness = accumulativeBusiness;
    }

    public String getAccumulativeEarnings() {
        return accumulativeEarnings;
    }

    public void setAccumulativeEarnings(String accumulativeEarnings) {
        this.accumulativeEarnings = accumulativeEarnings;
    }

    public List<AgentProfit> getAgentEarnings() {
        return agentEarnings;
    }

    public void setAgentEarnings(List<AgentProfit> agentEarnings) {
        this.agentEarnings = agentEarnings;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAutonym() {
        return autonym;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public List<AgentProfit> getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(List<AgentProfit> agentProfit) {
        this.agentProfit = agentProfit;
    }


}
