package com.tallanex.stub;

/** Orders, addresses and QR payments. */
class OrderActions {

	static void register(StubServer s) {
	}
}
