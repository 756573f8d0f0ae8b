/*
 * Callback for a list-selection dialog that reports the chosen item's position and its text.
 */
package com.tallanex.partner.net;

/**
 * AlertDialog settings 选择列表的接口
 *
 */

public interface SelectInter {
	public abstract void positionValueListener(int position);

	public abstract void textValueListener(String text);
}
