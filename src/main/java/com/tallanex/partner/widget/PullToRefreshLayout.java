/*
 * Wraps a Pullable child between a head label and a foot label. Every touch event goes through
 * pull, which picks a direction once per gesture, updates the label while the finger moves, and
 * calls the listener on a release past the distance. A triggered pull sets busy, which blocks new
 * pulls until a finish call shows the result, then hides the label a second later.
 */
package com.tallanex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.partner.R;

/**
 * Holds a Pullable view between a head and a foot label. Pulled down at the view's top it calls
 * onRefresh, pulled up at its end onLoadMore, when let go far enough; refreshFinish and
 * loadmoreFinish show the outcome and hide the label again.
 */
public class PullToRefreshLayout extends LinearLayout {
    public static final int SUCCEED = 0;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView head, foot;
    /**
     * slop is the platform's touch slop. distance is 60 dp in pixels, for example 120 px at
     * density 2.
     */
    private final int slop, distance;
    private OnRefreshListener listener;
    private boolean busy;
    private float downY;
    private int pulling; // 1 down from the top, -1 up from the end

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        distance = (int) (60 * getResources().getDisplayMetrics().density);
        head = label(context);
        foot = label(context);
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 20, 0, 20);
        t.setVisibility(GONE);
        return t;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These are added after inflation, so the head sits before the inflated children and the
        // foot after them.
        addView(head, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(foot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int result) {
        // Any result other than SUCCEED shows the failure text.
        finish(head, result == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
    }

    public void loadmoreFinish(int result) {
        finish(foot, result == SUCCEED ? R.string.load_succeed : R.string.load_fail);
    }

    private void finish(final TextView label, int text) {
        label.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                label.setVisibility(GONE);
                // busy is cleared only here, so no second pull can start while the result is still
                // on screen.
                busy = false;
            }
        }, 1000);
    }

    /**
     * Returns the first Pullable child, or null if there is none; with null, no pull ever starts.
     */
    private Pullable content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) return (Pullable) getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once a direction is chosen this returns true, which takes the rest of the gesture away
        // from the child.
        return pull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        pull(e);
        return true;
    }

    private boolean pull(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulling = 0;
            // The down event is never taken, so the child can still handle taps and its own
            // scrolling.
            return false;
        }
        float dy = e.getY() - downY;
        Pullable content = content();
        if (pulling == 0 && !busy && content != null) {
            // The direction is fixed once, when the movement passes the slop and the child is at
            // that edge. For example, dy 10 with slop 8 at the top sets 1.
            if (dy > slop && content.canPullDown()) pulling = 1;
            else if (dy < -slop && content.canPullUp()) pulling = -1;
        }
        if (pulling == 0) return false;
        TextView label = pulling > 0 ? head : foot;
        // Multiplying by pulling makes both directions positive. Pulling up by 130 px gives -130 ×
        // -1 = 130, which is far when distance is 120.
        boolean far = dy * pulling > distance;
        if (action == MotionEvent.ACTION_MOVE) {
            label.setVisibility(VISIBLE);
            label.setText(pulling > 0 ? (far ? R.string.release_to_refresh : R.string.pull_to_refresh)
                    : (far ? R.string.release_to_load : R.string.pullup_to_load));
        } else if (action == MotionEvent.ACTION_UP && far) {
            busy = true;
            label.setText(pulling > 0 ? R.string.refreshing : R.string.loading);
            if (listener != null) {
                if (pulling > 0) listener.onRefresh(this);
                else listener.onLoadMore(this);
            }
            // The label stays visible with the in-progress text until a finish call hides it.
            pulling = 0;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A short release or a cancel hides the label without calling the listener.
            label.setVisibility(GONE);
            pulling = 0;
        }
        return true;
    }
}
