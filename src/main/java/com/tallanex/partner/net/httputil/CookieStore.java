/*
 * Contract for keeping OkHttp cookies by URL: save and load per URL, list every cookie, and remove
 * one cookie, a URL's set, or all of them.
 */
package com.tallanex.partner.net.httputil;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    public void saveCookies(HttpUrl httpUrl, List<Cookie> cookies);

    public List<Cookie> loadCookies(HttpUrl httpUrl);

    public List<Cookie> getAllCookie();

    public boolean removeCookie(HttpUrl url, Cookie cookie);

    public boolean removeCookies(HttpUrl url);

    public boolean removeAllCookie();
}
