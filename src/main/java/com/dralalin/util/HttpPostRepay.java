/*
 * Sends a form-encoded POST and returns the reply body as UTF-8 text; the host can be redirected
 * by a system property. Parameters are joined as key=value pairs separated by '&'. The request
 * runs with 10-second connect and read timeouts, and any status other than 200 becomes an
 * IOException that carries the code. serverUrl is also used by V50Tools for its file download.
 */
package com.dralalin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST请求
 * 
 */
public class HttpPostRepay {

	/**
	 * 以POST方式提交表单
	 * 
	 * @param url
	 * @param params 表单参数, 可为null
	 * @return 返回内容
	 */
	public String submitDataByDoPost(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Keys and values are URL-encoded as UTF-8, so a space becomes '+'; neither may be
				// null.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The finally block disconnects on every path, including the non-200 throw and read
		// errors.
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[1024];
				int n;
				while ((n = in.read(buf)) != -1) {
					result.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return result.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** 设置了 partner.server (如 http://127.0.0.1:8047) 时, 地址的主机换成该服务器 */
	static String serverUrl(String url) {
		String server = System.getProperty("partner.server");
		// Only the leading scheme and host (with port) are replaced, up to the first slash after
		// them; the path and query of url are kept.
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}
}
