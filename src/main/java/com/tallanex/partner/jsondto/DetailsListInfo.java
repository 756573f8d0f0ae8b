/*
 * One detail row of six strings: an agent number, a name, a merchant id, an amount, a time and a
 * tail value.
 */
package com.tallanex.partner.jsondto;

public class DetailsListInfo {
	private String agentNmber;
	private String name;
	private String mercId;
	/**
	 * The amount is text, so arithmetic or totals need an explicit parse, which fails on
	 * non-numeric content.
	 */
	private String amount;
	private String time;
	private String tail;

	public String getAgentNmber() {
		return agentNmber;
	}

	public void setAgentNmber(String agentNmber) {
		this.agentNmber = agentNmber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMercId() {
		return mercId;
	}

	public void setMercId(String mercId) {
		this.mercId = mercId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTail() {
		return tail;
	}

	public void setTail(String tail) {
		this.tail = tail;
	}
}
