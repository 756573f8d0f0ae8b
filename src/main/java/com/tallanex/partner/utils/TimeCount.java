/*
 * Counts down on a Button, 120 seconds in one-second steps by default, showing the seconds left on
 * each tick and a finish label at the end. onTick makes the button unclickable unless
 * setIsClickable(true) was called, and onFinish makes it clickable again before notifying an
 * optional MonitorFinish.
 */
package com.tallanex.partner.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {

    /**
     * 倒计时总时长
     */
    public static final long mMillisInFuture = 120 * 1000;

    /**
     * 倒计时interval
     */
    public static final long mCountDownInterval = 1000;

    private Button mButton;

    private String finishStr = "重新获取验证码";

    private String tickStr = "%s秒后重新获取";

    private MonitorFinish monitorFinish;

    /**
     * A boxed Boolean, but it starts as false and the setter takes a primitive, so it is never
     * null.
     */
    private Boolean isClickable = false;

    public void setMonitorFinish(MonitorFinish monitorFinish) {
        this.monitorFinish = monitorFinish;
    }

    public void setFinishStr(String finishStr) {
        this.finishStr = finishStr;
    }

    public String getTickStr() {
        return tickStr;
    }

    public void setTickStr(String tickStr) {
        this.tickStr = tickStr;
    }

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        // 包含将被倒计时在onTick(long)回调通过间隔的总时间,默认为毫秒的单位
        mButton = button;
    }

    public TimeCount(Button button) {
        super(mMillisInFuture, mCountDownInterval);
        mButton = button;
    }

    /**
     * 是否可以被点击
     *
     * @param isClickable
     */
    public void setIsClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    @Override
    public void onFinish() {
        mButton.setText(finishStr);
        mButton.setClickable(true);

        // The callback runs after the button is reset, so it can change the text again.
        if (monitorFinish != null)
            monitorFinish.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (!isClickable)
            mButton.setClickable(false);

        String.format(tickStr, millisUntilFinished / 1000);

        // Seconds come from integer division, so 119500 ms left shows 119 in the default tickStr.
        mButton.setText(String.format(tickStr, millisUntilFinished / 1000));

    }

    public interface MonitorFinish {
        public void onFinish();
    }
}
