/*
 * Exposes the version string and download address through getters only; nothing here sets them.
 */
package com.dralalin.bean;

/**
 * 版本检查返回
 * 
 */
public class Update {

	/** POS程序版本, 如 1.0.2 */
	private String sdkPosVersion;
	/** POS程序下载地址 */
	private String sdkPosUrl;

	public String getSdkPosVersion() {
		return sdkPosVersion;
	}

	public String getSdkPosUrl() {
		return sdkPosUrl;
	}
}
