/*
 * Lists the agent's terminals in a swipeable, pageable list and lets a swipe action unbind one.
 * Every load and every unbind go through requestCardList, which builds a JSON request, stores it
 * under the requestData key and runs a NetCotnent task. That task's handleResult then replaces the
 * list for a first page, appends for a later page, or removes the unbound row. The page counter,
 * refreshType, the list and the adapter are shared between these paths, so appending and unbinding
 * rely on an earlier successful first-page load having set list and adapter. mHandler shows and
 * hides the progress dialog and ends the pull-to-refresh header or footer.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.XListView;
import com.tallanex.partner.R;
import com.tallanex.partner.adapter.TerminalTerminationAdapter;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.TerminalTerminationListInfo;
import com.tallanex.partner.jsondto.TerminalTerminationReponseDTO;
import com.tallanex.partner.jsondto.TerminalTerminationRequestDTO;
import com.tallanex.partner.jsondto.TerminalUpdateDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端解绑页面
 */
public class TerminalTerminationActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.et_mer)
    EditText mEtMer;
    @BindView(R.id.refresh_lv)
    SwipeMenuListView mrefresh_lv;
    /**
     * Placeholder image shown in place of the list when there is nothing to show; touching it
     * reloads the first page.
     */
    @BindView(R.id.iv)
    ImageView miv;
    private static final String TAG = TerminalTerminationActivity.class.getSimpleName();
    private Activity mContext = this;
    /**
     * Stays true until a first-page load succeeds, so onResume keeps requesting page one on every
     * resume until then.
     */
    private boolean isFirstInto = true;
    private TerminalTerminationAdapter adapter;
    /**
     * Rows currently shown: replaced on each first-page load, extended by each appended page and
     * shrunk by a successful unbind.
     */
    private List<TerminalTerminationListInfo> list;
    /**
     * Holds one appended page only long enough to copy it into list.
     */
    private List<TerminalTerminationListInfo> listMore;
    /**
     * Holds INFO_CODE for a first-page load or MORE_CODE for an appended page. stopRefresh() reads it to
     * stop the matching header or footer.
     */
    private int refreshType;
    /**
     * Request types shared by requestCardList and NetCotnent.handleResult. First-page loads pass
     * INFO_CODE.
     */
    private static final int TERMINATION_ITEM_CODE = 3;
    private static final int INFO_CODE = 1;
    private static final int MORE_CODE = 2;
    //当前的集合页数
    private int page = 1;
    /**
     * Server id of the terminal chosen by the last swipe action, sent by the unbind request.
     */
    private String id;
    /**
     * List index of that terminal, removed from list when the unbind succeeds.
     */
    private int mPosition;

    /**
     * Created on the activity's main thread, so it handles messages there. It reacts to three
     * message ids: show the progress dialog, dismiss it and end the refresh animation, or show the
     * placeholder image with a toast built from arg1 and end the refresh animation. Other ids are
     * ignored.
     */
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
                    stopRefresh();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        miv.setVisibility(View.VISIBLE);
                    }
                    miv.setClickable(true);
                    mrefresh_lv.setVisibility(View.GONE);
                    AppToast.showLongText(mContext, msg.arg1);
                    stopRefresh();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_termination);
        // Binding must follow setContentView so that the @BindView fields can be found, and every
        // later use of mTopBar, mEtMer, mrefresh_lv and miv depends on it.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        //添加Activity到集合中
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("终端解绑");

        // Touching the placeholder reloads the first page, and returning true consumes the touch.
        miv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                requestCardList(INFO_CODE);
                return true;
            }
        });
        setTerminationEvent();
    }

    private void setTerminationEvent() {
        // Enables the load-more footer, and registers this activity so it receives onRefresh and
        // onLoadMore from the list.
        mrefresh_lv.setPullLoadEnable(true);
        mrefresh_lv.setXListViewListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row gets one red action item 90 dp wide (for example 180 px at display density
            // 2.0, via dp2px), so menu index 0 is always this unbind action.
            @Override
            public void create(SwipeMenu menu) {
                // create "termination" item
                SwipeMenuItem terminationItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                terminationItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                // set item width
                terminationItem.setWidth(dp2px(90));
                // set item title
                terminationItem.setTitle("解绑");
                // set item title color and fontsize
                terminationItem.setTitleColor(Color.WHITE);
                terminationItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(terminationItem);
            }

        };
        // set creator
        mrefresh_lv.setMenuCreator(creator);
        // Index 0 is the only item the creator adds. Unbinding proceeds only when the stored agent
        // number is non-empty, exactly 6 characters long, and the row's status equals the literal
        // checked below. Otherwise a toast explains why, or nothing happens at all when the agent
        // number is empty.
        mrefresh_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                                   @Override
                                                   public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                                                  int index) {
                                                       switch (index) {
                                                           case 0:
                                                               String state = list.get(position).getStatus();
                                                               // id is set even when the checks below stop the
                                                               // request, and requestCardList reads it when the
                                                               // type is TERMINATION_ITEM_CODE.
                                                               id = list.get(position).getId();
                                                               if (!TextUtils.isEmpty(BuildConfig.getSharedPreferences("login_agentnum"))) {
                                                                   if (BuildConfig.getSharedPreferences("login_agentnum").length() == 6) {
                                                                       if ("正常工作".equals(state)) {
                                                                           // mPosition and id must both be set before the
                                                                           // request starts, since handleResult removes list
                                                                           // entry mPosition on success.
                                                                           mPosition = position;
                                                                           requestCardList(TERMINATION_ITEM_CODE);
                                                                       } else {
                                                                           AppToast.makeToast(mContext, "已解绑");
                                                                       }
                                                                   } else {
                                                                       AppToast.showLongText(mContext, "只有总代可以解绑");
                                                                   }
                                                               }
                                                               break;
                                                       }
                                                       return false;
                                                   }
                                               }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads automatically only until the first successful first-page load; after that,
        // returning to the activity keeps the list already shown.
        if (isFirstInto) {
            requestCardList(INFO_CODE);
        }
    }

    @OnClick(2131165835)
    void search() {
        // Page one is reloaded whether or not a merchant id is typed, and requestCardList adds
        // that id to the request only when it is non-blank.
        if (!TextUtils.isEmpty(mEtMer.getText().toString())) {
            page = 1;
            requestCardList(INFO_CODE);
        } else {
            page = 1;
            requestCardList(INFO_CODE);
        }
    }


    /**
     * 向服务端请求数据
     */
    private void requestCardList(int type) {
        // INFO_CODE resets page to 1 and replaces the list. MORE_CODE advances page before sending,
        // so page holds the last page requested.
        if (type == INFO_CODE) {
            // A trimmed, non-blank merchant id filters the request, and the agent number from
            // shared preferences is sent in every case.
            String url = "pmsAgentInfoAction/terminalSelect.action";
            TerminalTerminationRequestDTO requestDTO = new TerminalTerminationRequestDTO();
            refreshType = INFO_CODE;
            page = 1;
            if (!TextUtils.isEmpty(mEtMer.getText().toString().trim())) {
                requestDTO.setMercId(mEtMer.getText().toString().trim());
            }
            requestDTO.setPageNum(page);
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            // The JSON request travels as one form parameter named requestData, and type tells
            // handleResult how to parse the reply.
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        } else if (type == MORE_CODE) {
            String url = "pmsAgentInfoAction/terminalSelect.action";
            TerminalTerminationRequestDTO requestDTO = new TerminalTerminationRequestDTO();
            refreshType = MORE_CODE;
            // For example, after a first-page load page is 1, so the first load-more sends 2. If
            // that page fails, handleResult steps page back to 1, and the next attempt sends 2
            // again.
            page++;
            requestDTO.setPageNum(page);
            if (!TextUtils.isEmpty(mEtMer.getText().toString().trim())) {
                requestDTO.setMercId(mEtMer.getText().toString().trim());
            }
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        } else if (type == TERMINATION_ITEM_CODE) {
            //终端解绑
            String url = "pmsAgentInfoAction/terminalUpdate.action";
            // The unbind request carries only the terminal id captured at swipe time.
            TerminalUpdateDTO requestDTO = new TerminalUpdateDTO();
            requestDTO.setId(id);
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        }
    }

    public class NetCotnent extends NetAsyncTask {
        /**
         * Request type, which picks the branch taken in handleResult.
         */
        private int mType = 1;
        private Map<String, String> mParams;

        /**
         * Raw response text, written by the background step and read by handleResult.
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
            // Posts mParams to the given path under the base URL. The returned string reports only
            // whether a body came back: "0" for any non-null result and "1" for null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply for an appended page undoes the increment made by
            // requestCardList, so a lost request for page 3 sets page back to 2.
            if ((result == null || "".equals(result)) && mType == MORE_CODE) {
                page--;
            }
            // A null or empty result leaves the list and adapter unchanged for every type.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case INFO_CODE:
                        TerminalTerminationReponseDTO data = MyGson.fromJson(mContext, result,
                                TerminalTerminationReponseDTO.class);
                        if (data != null) {
                            int retcode = data.getRetCode();
                            if (retcode == 0) {
                                // Only a successful first-page reply clears isFirstInto, so a
                                // failure leaves onResume retrying.
                                isFirstInto = false;
                                list = data.getTerminalList();
                                // The switch between placeholder and list happens only when
                                // AUTHENTICATION_STATE is "60"; otherwise visibility is left as it
                                // was.
                                if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
                                    if (list.size() == 0) {
                                        miv.setVisibility(View.VISIBLE);
                                        mrefresh_lv.setVisibility(View.GONE);
                                    } else {
                                        miv.setVisibility(View.GONE);
                                        mrefresh_lv.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A new adapter is built and set on each first-page load,
                                // replacing the previous rows instead of merging them.
                                adapter = new TerminalTerminationAdapter(mContext);
                                adapter.setDatas(list);
                                mrefresh_lv.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {//数据请求失败，信息提示
                                AppToast.showLongText(mContext, data.getRetMessage());
                            }
                        }
                        break;
                    case MORE_CODE:
                        TerminalTerminationReponseDTO datamore = MyGson.fromJson(mContext, result,
                                TerminalTerminationReponseDTO.class);
                        if (datamore != null) {
                            int retcode = datamore.getRetCode();
                            if (retcode == 0) {
                                listMore = datamore.getTerminalList();
                                // Copying into list before clearing listMore keeps the new rows,
                                // since clearing empties only the page's own list. Appending
                                // relies on list and adapter from an earlier successful first-page
                                // load.
                                list.addAll(listMore);
                                listMore.clear();
                                adapter.setDatas(list);
                                adapter.notifyDataSetChanged();
                            } else {//数据请求失败，信息提示
                                // A server-side failure also rolls page back, so a retry asks for
                                // the same page.
                                page--;
                                AppToast.showLongText(mContext, datamore.getRetMessage());
                            }
                        }
                        break;
                    case TERMINATION_ITEM_CODE:
                        TerminalUpdateDTO dataTerminal = MyGson.fromJson(mContext, result,
                                TerminalUpdateDTO.class);
                        if (dataTerminal != null) {
                            int retCode = dataTerminal.getRetCode();
                            if (retCode == 0) {
                                AppToast.showLongText(mContext, "解绑成功");
                                // Removes the row at mPosition, the index recorded when the swipe
                                // action was tapped, and then redraws the list.
                                list.remove(mPosition);
                                adapter.setDatas(list);
                                adapter.notifyDataSetChanged();
                            } else {//数据请求失败，信息提示
                                AppToast.showLongText(mContext, dataTerminal.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }

    }

    private int dp2px(int dp) {
        // Scales dp by the display density and truncates toward zero. For example, 90 dp at
        // density 1.5 gives 135 px, and 15 dp at 1.5 gives 22 px from 22.5.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 停止刷新动作
     */
    private void stopRefresh() {
        // refreshType INFO_CODE ends the pull-down header. Any other value ends the load-more footer.
        if (refreshType == INFO_CODE) {
            mrefresh_lv.stopRefresh();
        } else {
            mrefresh_lv.stopLoadMore();
        }
    }

    private void onLoad() {
        // Stamps the list header with the current date and time in abbreviated form, and the list
        // shows it as the last refresh time.
        long time = System.currentTimeMillis();
        String str = DateUtils.formatDateTime(mContext, time,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mrefresh_lv.setRefreshTime(str);
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh records the time first, then reloads page one.
        onLoad();
        requestCardList(INFO_CODE);
    }

    @Override
    public void onLoadMore() {
        // Runs when the footer is pulled. Unlike onRefresh, it does not update the refresh time.
        requestCardList(MORE_CODE);
    }
}
