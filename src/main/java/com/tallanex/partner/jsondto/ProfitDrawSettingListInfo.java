/*
 * One row of ProfitDrawReponseDTO's list: agentNumber, name and type, all text. Each is null until
 * its setter runs and is returned unchanged by its getter.
 */
package com.tallanex.partner.jsondto;

public class ProfitDrawSettingListInfo {
	private String agentNumber;
	private String name;
	private String type;

	public String getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
