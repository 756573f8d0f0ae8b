// Stand-in for xUtils 2's HttpRequest: its HttpMethod names the request method.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod { POST }
}
