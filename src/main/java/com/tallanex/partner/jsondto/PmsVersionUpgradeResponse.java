/*
 * Holds a reply with an int retCode and six text fields, each behind a getter and setter that
 * store and return it unchanged.
 */
package com.tallanex.partner.jsondto;

public class PmsVersionUpgradeResponse {
	/**
	 * This is a primitive, so a reply without this field leaves it at 0 rather than null.
	 */
	private int retCode;
	private String retMessage;
	private String downUrl;
	private String versionId;
	/**
	 * updateFlag is a String, so any check on it is a text comparison; no values for it are
	 * defined here.
	 */
	private String updateFlag;
	private String updatInfo;
	private String versionNo;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getUpdatInfo() {
		return updatInfo;
	}

	public void setUpdatInfo(String updatInfo) {
		this.updatInfo = updatInfo;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
}
