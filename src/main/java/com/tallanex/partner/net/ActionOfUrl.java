/*
 * Builds a full request URL from a relative action path by picking a base host from the path's
 * content, then optionally rewriting the scheme and host. GET_URL and POST_URL use the same rules,
 * and HttpTask and XUtil both send their paths through getURL.
 */
package com.tallanex.partner.net;

public class ActionOfUrl {

    private final static String BASE_URL = "http://steward.example:8047/LKLM_STEWARD/";
    public final static String HOST1 = "http://pay.example:8033/";
    private final static String HOST2 = "http://pay.example:10007/";
    private final static String HOST3 = "https://pay.example:8503/";

    public static String getURL(JsonAction act, String action) {
        String result = "";
        switch (act) {
            case GET_URL:
                // Checks run in order and the first match wins, so a path containing
                // quickpay/pay/wechatOrder goes to HOST2 even if it starts with loan/; loan/apply
                // becomes HOST3 + loan/apply, and anything else falls to BASE_URL.
                if (action.contains("quickpay/pay/wechatOrder")) {
                    result = HOST2 + action;
                } else if(action.startsWith("loan/")) {
                    result = HOST3 + action;
                } else if(action.contains("dzgResign.html")) {
                    result = "http://pay.example:8023/LKLM_APP/" + action;
                } else {
                    result = BASE_URL + action;
                }
                break;
            case POST_URL:
                if (action.contains("quickpay/pay/wechatOrder")) {
                    result = HOST2 + action;
                } else if(action.startsWith("loan/")) {
                    result = HOST3 + action;
                } else if(action.contains("dzgResign.html")) {
                    result = "http://pay.example:8023/LKLM_APP/" + action;
                } else {
                    result = BASE_URL + action;
                }
                break;
            default:
                break;
        }
        // The setting partner.server (e.g. http://127.0.0.1:8047) points every host at one server.
        String server = System.getProperty("partner.server");
        // Only the leading scheme and authority are swapped and the path is kept; server is a
        // regex replacement string, so a $ or backslash in it is treated specially.
        return server == null ? result : result.replaceFirst("^https?://[^/]+", server);
    }

    public enum JsonAction {
        GET_URL, POST_URL, MOBILE_URL
    }
}
