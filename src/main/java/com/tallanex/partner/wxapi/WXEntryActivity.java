/*
 * Activity whose WeChat callback handling comes entirely from WXCallbackActivity.
 */
package com.tallanex.partner.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
