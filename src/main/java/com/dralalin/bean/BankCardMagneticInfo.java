/*
 * Holds the three tracks' raw bytes by reference, without copying; only tracks two and three can
 * be read back.
 */
package com.dralalin.bean;

/**
 * 磁条卡磁道信息
 * 
 */
public class BankCardMagneticInfo {

	/** 一、二、三磁道 */
	private byte[] one;
	private byte[] two;
	private byte[] three;

	public BankCardMagneticInfo(byte[] one, byte[] two, byte[] three) {
		this.one = one;
		this.two = two;
		this.three = three;
	}

	public byte[] getTwo() {
		return two;
	}

	public byte[] getThree() {
		return three;
	}
}
