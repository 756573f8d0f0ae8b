// Stand-in for xUtils 2's RequestParams: the headers a request carries.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	public final Map<String, String> headers = new LinkedHashMap<>();

	public void setHeader(String name, String value) { headers.put(name, value); }
}
