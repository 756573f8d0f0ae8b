/*
 * Keeps one lazily created instance, guarded by a lock, holding the current BluetoothConnection;
 * setConnection stores it and getConnection returns it, or null until it is set.
 */
package com.dralalin.app;

import com.dralalin.connection.BluetoothConnection;

/**
 * SDK全局数据: 当前与刷卡器的连接
 * 
 */
public class CBApplication {

	private static CBApplication instance;

	private BluetoothConnection connection;

	public static synchronized CBApplication getInstance() {
		if (instance == null) {
			instance = new CBApplication();
		}
		return instance;
	}

	public BluetoothConnection getConnection() {
		return connection;
	}

	public void setConnection(BluetoothConnection connection) {
		this.connection = connection;
	}
}
