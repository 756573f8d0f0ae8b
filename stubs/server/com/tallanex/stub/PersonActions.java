package com.tallanex.stub;

/** Person page: info, agent info, feedback, log upload. */
class PersonActions {

	static void register(StubServer s) {
	}
}
