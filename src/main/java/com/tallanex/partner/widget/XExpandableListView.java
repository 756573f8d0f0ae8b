/*
 * Tells PullToRefreshLayout when this list sits at an edge, so that a pull can start there.
 */
package com.tallanex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that PullToRefreshLayout may pull: down at its top, up at its end.
 */
public class XExpandableListView extends ExpandableListView implements Pullable {

    public XExpandableListView(Context context) {
        super(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false at the top. A hidden list, or an empty one that scrolls
        // neither way, allows pulls in both directions.
        return getVisibility() != VISIBLE || !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return getVisibility() != VISIBLE || !canScrollVertically(1);
    }
}
