/*
 * Shows one message's title, date and body, all read from the intent extras set by
 * MessageListActivity; it makes no network request.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

/**
 * 消息详情. <br/>
 */
public class MessageDetailActivity extends BaseActivity  {
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.detail_title)
    TextView mTitle;

    @BindView(R.id.detail_date)
    TextView mDate;

    @BindView(R.id.detail_content)
    TextView mContent;

    private Context mContext = MessageDetailActivity.this;

    private boolean isFrist = true;

    private int mcount = 0;

    private static final String TAG = "MessageDetailActivity";

    private static final int MSG_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.home_message));
        setUpView();
    }

    /** 解决ui线程 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }

        }
    };

    /**
     * Missing extras give null strings. A missing content extra would display as five spaces
     * followed by "null", because it is concatenated.
     */
    private void setUpView() {
        Intent intent = getIntent();
        String msgTitle = intent.getStringExtra("msgTitle");
        String msgDate = intent.getStringExtra("msgDate");
        String msgContent = intent.getStringExtra("msgContent");
        // The "size" extra is read but its value is discarded.
        intent.getIntExtra("size", 0);
        mTitle.setText(msgTitle);
        mTitle.setTextColor(mTitle.getResources().getColor(R.color.black));
        mDate.setText(msgDate);
        // The five leading spaces indent the first line of the body.
        mContent.setText("     " + msgContent);

    }

}
