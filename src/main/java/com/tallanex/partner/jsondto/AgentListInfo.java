/*
 * Pairs an agent's number with its name as two strings, each null until its setter is called.
 */
package com.tallanex.partner.jsondto;

public class AgentListInfo {
	private String agentNumber;
	private String agentName;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
}
