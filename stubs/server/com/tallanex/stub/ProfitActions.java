package com.tallanex.stub;

/** Profit: details, queries, withdrawal, settings, bank cards. */
class ProfitActions {

	static void register(StubServer s) {
	}
}
