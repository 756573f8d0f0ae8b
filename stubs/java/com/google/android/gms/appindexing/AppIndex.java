// Stand-in for Google app indexing's AppIndex: there is no index service here, so the actions that
// start and end are dropped.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
	public static final Object API = new Object();
	public static final AppIndex AppIndexApi = new AppIndex();

	public void start(GoogleApiClient client, Action action) {}

	public void end(GoogleApiClient client, Action action) {}
}
