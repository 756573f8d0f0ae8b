package com.tallanex.stub;

/** Account: register, forgotten password, change password. */
class AccountActions {

	static void register(StubServer s) {
	}
}
