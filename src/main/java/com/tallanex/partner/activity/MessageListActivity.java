/*
 * Loads the notice list once and shows it. Tapping a row marks it read in preferences, lowers the
 * badge count and opens MessageDetailActivity with that message's fields. request() starts a
 * NetCotnent task that posts to the notice action with no form parameters. handleResult then
 * replaces list and builds a new adapter over it. Row clicks index into that same list, so the
 * list field and the adapter must stay in step.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.MessageListAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MsgListInfo;
import com.tallanex.partner.jsondto.MsgReponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息列表. <br/>
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.msg_list)
    ListView mLv;

    private Context mContext = this;

    private boolean isFrist = true;

    private List<MsgListInfo> list = null;

    private MessageListAdapter adapter;

    private static final String TAG = "MessageListActivity";

    private static final int MSG_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        initView();
        setUpView();
    }

    private void initView() {
        mTopBar.setTitle(getResources().getString(R.string.home_message));
        mLv.setFooterDividersEnabled(false);
        // Starts empty so list is never null before the first reply arrives.
        list = new ArrayList<>();
    }

    private void setUpView() {
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preference key "tuisong-" plus the message id records whether this message
                // has been opened, so the badge is lowered only on the first open.
                boolean isYes = BuildConfig.isBooleanPreferences("tuisong-" + list.get(position).getId(), false);
                if (!isYes) {
                    BuildConfig.setBooleanPreferences("tuisong-" + list.get(position).getId(), true);
                    // 设置角标
                    String bCount = BuildConfig.getSharedPreferences("badgecount");
                    // No count stored yet reads as 0.
                    int mCount = bCount.isEmpty() ? 0 : Integer.valueOf(bCount);
                    // Example: a stored "3" becomes 2 and "2" is broadcast. With nothing stored
                    // the value becomes -1. It is saved as "-1" and no broadcast is sent, because
                    // of the check below.
                    mCount--;
                    BuildConfig.setSharedPreferences("badgecount", String.valueOf(mCount));
                    if (mCount >= 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.tallanex.partner.myAction");
                        intent.putExtra("count", String.valueOf(mCount));
                        getApplicationContext().sendBroadcast(intent);
                    }
                }
                // Opens the detail screen whether or not the message was already read.
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                String msgDate = list.get(position).getCreateTime();
                String msgContent = list.get(position).getContent();
                String msgTitle = list.get(position).getTitle();
                intent.putExtra("msgDate", msgDate);
                intent.putExtra("msgContent", msgContent);
                intent.putExtra("msgTitle", msgTitle);
                intent.putExtra("size", list.size());
                startActivity(intent);
            }
        });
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

    @Override
    protected void onResume() {
        super.onResume();
        // isFrist is cleared only in handleResult after a non-empty reply. Until then, each resume
        // sends the request again.
        if (isFrist) {
            request(MSG_CODE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws rows from the adapter's current data when the user comes back from the detail
        // screen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class NetCotnent extends NetAsyncTask {

        private int mType = MSG_CODE;

        private String result;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mType = type;
            mParams = params;
            setDialogId(MSG_CODE);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the current list and adapter untouched and isFrist
            // unchanged.
            if (result != null && !"".equals(result)) {
                MsgReponseDTO data = MyGson.fromJson(mContext, result, MsgReponseDTO.class);
                switch (mType) {
                    case MSG_CODE:
                        int retCode = data.getRetCode();
                        if (retCode == 0) {
                            // The server's list replaces the field, and a new adapter is built on
                            // it, so row positions in clicks match this list.
                            list = data.getList();
                            // 为list设置适配器
                            adapter = new MessageListAdapter(mContext, list);
                            mLv.setAdapter(adapter);
                        } else {
                            AppToast.showLongText(mContext, data.getRetMessage());
                        }
                        isFrist = false;
                        break;
                }
            }
        }

    }

    private void request(int mType) {
        String url = "pmsAppNoticeAction/pmsAppNotice.action";
        // Params are null, so the POST carries no form fields, only the action path.
        new NetCotnent(mHandler, mType, null).execute(url); // 请求数据
    }
}
