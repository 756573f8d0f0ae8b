package com.tallanex.stub;

/** Real-name authentication. */
class AuthActions {

	static void register(StubServer s) {
	}
}
