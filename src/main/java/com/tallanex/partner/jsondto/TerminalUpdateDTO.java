package com.tallanex.partner.jsondto;

/** Unbinding: the terminal's id goes out, retCode and retMessage come back. */
public class TerminalUpdateDTO {
	private String id;
	private Integer retCode;
	private String retMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
