/*
 * Title bar view that inflates its own back button, title text, right text and right icon, and
 * offers setters for their text and visibility. A back press is handled only after setActivity
 * attaches an activity, which also shows the back button. The finish-all flag chooses between
 * calling finish on that activity and passing it to CloseActivity.close. Taps on the right text
 * and icon reach the shared listener, but it has no case for them.
 */
package com.tallanex.partner.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;

public class TopBarView extends LinearLayout {

    private LinearLayout mTopBack;
    public TextView mTvTitle;
    public TextView mTvRight;
    public ImageView mIvRight;
    private TextView mTvBack;
    private Activity mActivity;
    private boolean isAllFinish = false;

    /**
     * Delegates to the XML constructor, which creates the child views that every setter here
     * depends on.
     */
    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.top_bar_view, this, true);
        mTopBack = (LinearLayout) findViewById(R.id.top_back_btn);
        mTvBack = (TextView) findViewById(R.id.top_back_tv);
        mTvTitle = (TextView) findViewById(R.id.top_title);
        mTvRight = (TextView) findViewById(R.id.top_right_tv);
        mIvRight = (ImageView) findViewById(R.id.top_right_btn);

        // The listener field is initialised before this constructor body runs, so it is non-null
        // here.
        mTopBack.setOnClickListener(onClickListener);
        mTvRight.setOnClickListener(onClickListener);
        mIvRight.setOnClickListener(onClickListener);

    }

    public void setFinishAll(boolean isAllFinish) {
        this.isAllFinish = isAllFinish;
    }

    public TextView getmTvRight() {
        return mTvRight;
    }

    /**
     * This replaces only the reference; the new view gets no click listener and is not added to
     * the bar, though setRightText then writes to it.
     */
    public void setmTvRight(TextView mTvRight) {
        this.mTvRight = mTvRight;
    }

    /**
     * Until an activity is attached, a click on the back button does nothing.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        setLeftVisible(true);
    }

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only top_back_btn has a case, so clicks on any other view are ignored.
            switch (v.getId()) {
                case R.id.top_back_btn:
                    if (mActivity != null) {
                        if (isAllFinish) {
                            CloseActivity.close(mActivity);

                        } else {
                            mActivity.finish();

                        }
                    }
                    break;
            }
        }
    };

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightText(String title) {
        mTvRight.setText(title);
    }

    /**
     * type is a boxed Boolean, so passing null throws when it is unboxed.
     */
    public void setRightVisible(Boolean type) {
        if (type) {
            mIvRight.setVisibility(View.VISIBLE);
        } else {
            mIvRight.setVisibility(View.GONE);
        }
    }

    public void setLeftVisible(boolean type) {
        if (type) {
            mTopBack.setVisibility(View.VISIBLE);
        } else {
            mTopBack.setVisibility(View.GONE);
        }
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public void setmIvRight(ImageView mIvRight) {
        this.mIvRight = mIvRight;
    }

    public TextView getmTvBack() {
        return mTvBack;
    }

    public void setmTvBack(TextView mTvBack) {
        this.mTvBack = mTvBack;
    }

    public LinearLayout getmTopBack() {
        return mTopBack;
    }
    public void setmTopBack(LinearLayout mTopBack) {
        this.mTopBack = mTopBack;
    }
}
