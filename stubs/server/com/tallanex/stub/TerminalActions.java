package com.tallanex.stub;

/** Terminals: inventory, termination, activation. */
class TerminalActions {

	static void register(StubServer s) {
	}
}
