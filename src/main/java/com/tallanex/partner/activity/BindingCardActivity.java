/*
 * Shows the agent's bound bank cards and hands the tapped card back to whichever screen started
 * it. Each onResume, and each RESULT_OK return from the add-card screen, calls requestCardList.
 * That posts the agent number read from shared preferences through the NetCotnent task. On retCode
 * 0, handleResult replaces the list and builds a fresh adapter. Progress-dialog and error messages
 * arrive at mHandler, keyed by resource ids, and tapping a row returns the card name, full card
 * number and displayed short number as the result.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.CardListAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.BindingBankCardListRequestDTO;
import com.tallanex.partner.jsondto.BindingBankCardListResponseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PmsMerchantBindingcardInfo;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingCardActivity extends  BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.iv_line)
    ImageView miv_line;
    @BindView(R.id.iv)
    ImageView miv;
    @BindView(R.id.dot)
    ImageView ivDot;

    private SwipeMenuListView mrefresh_lv;

    /**
     * Set to this at construction, so the network task, handler and toasts all use this activity
     * as their context.
     */
    private Context mContext = this;

    private static final String TAG = "DrawingsActivity";

    private List<PmsMerchantBindingcardInfo> list;
    private List<PmsMerchantBindingcardInfo> listMore;

    private boolean isFirstInto = true;


    private int page=1;

    private CardListAdapter adapter;

    /**
     * Request types passed to requestCardList and NetCotnent; only INFO_CODE has a branch in
     * requestCardList and in handleResult.
     */
    private static final int INFO_CODE = 1;
    private static final int MORE_CODE = 2;
    private static final int DELETE_ITEM_CODE =3;

    private String cardNum;  //得到银行卡号

    private String clrMerc;
    private String shortnum;

    private int refreshType;

    /**
     * Row index of the last swipe-delete tap, recorded alongside cardNum.
     */
    private int mPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawings_money);
        ButterKnife.bind(this);
        mrefresh_lv = (SwipeMenuListView) findViewById(R.id.refresh_lv);
        // Both pull gestures are off, so the list is reloaded by onResume and onActivityResult
        // instead.
        mrefresh_lv.setPullLoadEnable(false);
        mrefresh_lv.setPullRefreshEnable(false);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("选择银行卡");
        mTopBar.setRightVisible(false);
        // Row taps are wired once here; the adapter itself is rebuilt on every successful load.
        setRefreshItemClick();
        // 隐藏更多按钮
        mTopBar.mIvRight.setVisibility(View.GONE);
    }

    //删除事件
    private void setDeleteEvent() {
        // Builds one red delete item for every row's swipe menu, 90dp wide with a white 16-size
        // title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mrefresh_lv.setMenuCreator(creator);

        // listener item click event
        mrefresh_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        mPosition = position;
                        // The swipe position indexes list directly, then the row's card number is
                        // stored before requesting with DELETE_ITEM_CODE.
                        cardNum = list.get(position).getClrMerc();
                        requestCardList(DELETE_ITEM_CODE);
                        break;
                }
                return false;
            }
        });
    }

    private int dp2px(int dp) {
        // Scales dp by the display density and truncates to int, e.g. 90dp at density 2.0 gives
        // 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    //跳转到添加银行卡界面
    @OnClick(R.id.addbank)
    public void addBank(){
        // Marks the dot as selected before opening the add-card screen.
        ivDot.setImageResource(R.mipmap.selected);
        Intent intent = new Intent(BindingCardActivity.this, AddCardActivity.class);
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add-card request reloads; onResume also runs after this
        // callback, so a successful add requests the list twice.
        if (resultCode == Activity.RESULT_OK && requestCode==1){
            requestCardList(INFO_CODE);
        }
    }

    private void setRefreshItemClick() {
        mrefresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                    long id) {
                // Name and short number are read from the tapped row's own views rather than from
                // the data list.
                TextView cardName = (TextView) view.findViewById(R.id.card_name);
                TextView cardNumView = (TextView) view.findViewById(R.id.card_num);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_select);
                iv.setImageResource(R.mipmap.selected);
                Intent toIntent = new Intent();
                toIntent.putExtra("cardName", cardName.getText().toString().trim());
                // The data index is position minus one, e.g. tapping position 1 reads list.get(0).
                toIntent.putExtra("cardNum",list.get(position-1).getClrMerc());
                // shortNum is the card number text as displayed in the row, while cardNum above is
                // the full value from the data.
                toIntent.putExtra("shortNum", cardNumView.getText().toString().trim());
                // The result must be set before finish so the caller receives it.
                setResult(Activity.RESULT_OK, toIntent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so the list is fetched without any
        // other trigger.
        requestCardList(INFO_CODE);
    }

    /**
     * 获取银行卡列表
     *
     * @param type
     */
    @SuppressWarnings("deprecation")
    private void requestCardList(int type) {
        // Any type other than INFO_CODE builds no request and returns without doing anything.
        if (type == INFO_CODE) {
            String url = "pmsAgentBindingcardInfoAction/selectBank.action";
            BindingBankCardListRequestDTO requestDTO = new BindingBankCardListRequestDTO();

            // The agent number comes from the shared-preference key login_agentnum.
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));

            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            // The whole DTO is sent as JSON in the single form parameter requestData.
            params.put("requestData", jsondata);

            // The task gets mHandler so its base class can post dialog and text messages, and it
            // carries type on to handleResult.
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        }


    }
    /**
     * 解析请求的数据
     */
    public class NetCotnent extends NetAsyncTask {

        /**
         * The default of 1 is always overwritten by the constructor.
         */
        private int mType = 1;

        private Map<String, String> mParams;

        /**
         * Raw response body, written by the background step and read later in handleResult.
         */
        private String result;
        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // POSTs to the base URL from ActionOfUrl plus the action path passed as urls[0].
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urls[0],mParams);
            // Any non-null body counts as success ("0"), and null counts as failure ("1").
            return (result != null) ? "0" : "1";
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void handleResult() {
            // A null or empty body skips parsing, so the current list and adapter stay as they
            // were.
            if (result != null && !"".equals(result)) {
                BindingBankCardListResponseDTO data = MyGson.fromJson(mContext, result, BindingBankCardListResponseDTO.class);

                    switch (mType) {
                        case INFO_CODE:
                            if (data != null) {
                                int retCode = data.getRetCode();
                                if (retCode == 0) {
                                    list = data.getList();
                                    // Visibility of the empty-state image and the list changes
                                    // only when AUTHENTICATION_STATE equals "60"; otherwise only
                                    // the adapter is replaced.
                                    if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
                                        if (list.size() == 0) {
                                            miv.setVisibility(View.VISIBLE);
                                            mrefresh_lv.setVisibility(View.GONE);
                                        } else {
                                            miv.setVisibility(View.GONE);
                                            mrefresh_lv.setVisibility(View.VISIBLE);
                                            mTopBar.setRightVisible(false);
                                        }
                                    }

                                    // A new adapter is made on every successful load, replacing
                                    // the previous one and its data.
                                    adapter = new CardListAdapter(mContext);
                                    adapter.setDatas(list);
                                    mrefresh_lv.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // A non-zero retCode shows the server's message and keeps the
                                    // previously loaded list.
                                    AppToast.showLongText(mContext, data.getRetMessage());
                                }
                            }
                            break;
                    }

            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * these messages run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message codes are view resource ids that NetAsyncTask posts around the request.
                case R.id.ui_dismiss_dialog: {
                    HProgress.dismiss();
                }
                break;
                case R.id.ui_show_dialog: {
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                }
                break;
                case R.id.ui_show_text: {
                    if (mContext != null) {
                        // A text message also hides the list before msg.arg1 is passed to the
                        // toast.
                        mrefresh_lv.setVisibility(View.GONE);// 没数据则隐藏ListView
                    }
                    AppToast.showLongText(mContext, msg.arg1);
                }
                break;
                default:
                    break;
            }
        }
    };


    private void onLoad() {
        // Formats the current time with date and time, abbreviated, as the list's last-refresh
        // label.
        String refreshTime = android.text.format.DateUtils.formatDateTime(
                mContext, System.currentTimeMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_TIME
                        | android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_ABBREV_ALL);

        mrefresh_lv.setRefreshTime(refreshTime);
    }
}
