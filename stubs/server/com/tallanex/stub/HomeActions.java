package com.tallanex.stub;

/** Home page: profit summary, charts, notices, messages, rankings. */
class HomeActions {

	static void register(StubServer s) {
	}
}
