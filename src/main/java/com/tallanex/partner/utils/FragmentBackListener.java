package com.tallanex.partner.utils;

/**
 * fragment返回事件处理
 */
public interface FragmentBackListener {
    /**
     * fragment返回事件处理
     */
    void onbackForward();
}
