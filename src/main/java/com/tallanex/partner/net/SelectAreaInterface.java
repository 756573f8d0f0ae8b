/*
 * Callback through which a service-area picker reports the chosen province and city, each as a
 * list position and as its display name.
 */
package com.tallanex.partner.net;

/**
 * callback 选择服务区域
 *
 */

public interface SelectAreaInterface {
	public abstract void provinceValueListener(int position);

	public abstract void cityValueListener(int position);

	public abstract void provinceTextValueListener(String provinceName);

	public abstract void cityTextValueListener(String cityName);

}
