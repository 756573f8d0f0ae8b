package com.tallanex.stub;

/** The card-reader SDK: the reader firmware's update check. */
class ReaderActions {

	static void register(StubServer s) {
		// The newest firmware: its version, which the SDK compares with the reader's, and where to fetch it.
		s.plain("PosV80UpdateVersion/posServlet", req -> StubServer.copy(s.store.getAsJsonObject("posUpdate")));
	}
}
