package com.tallanex.stub;

/** Work page: agents, merchants, transactions, merchant rates. */
class WorkActions {

	static void register(StubServer s) {
	}
}
