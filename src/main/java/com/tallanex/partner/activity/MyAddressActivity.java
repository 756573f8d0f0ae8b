/*
 * Shows the partner's saved delivery addresses in a pull-to-refresh list and lets the user add,
 * edit, delete, set a default, or pick one to return to the caller. Every server call goes through
 * the inner NetCotnent task, whose type code (ADDLIST, SETMOREN or ADDDEL) decides how
 * handleResult parses the reply. mHandler receives the task's UI messages to show or hide progress
 * and stop the refresh header. mDatas is shared by the adapter, the click handlers and the task,
 * and after each list load it is replaced by a reordered copy with the default address on top. A
 * successful default change triggers a fresh list load.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.CommonAdapter;
import com.tallanex.partner.adapter.ViewHolder;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.Address;
import com.tallanex.partner.jsondto.AddressDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.CustomDialog;
import com.tallanex.partner.widget.TopBarView;
import com.tallanex.partner.widget.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAddressActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = "MyAddressActivity";
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.common_listview_show)
    ListView commonListviewShow;
    @BindView(R.id.common_pull_refresh_view_show)
    PullToRefreshView commonPullRefreshViewShow;

    private Context mContext = this;

    private CommonAdapter<Address> adaper;

    /**
     * Type codes passed to NetCotnent; handleResult switches on them to pick how a reply is
     * handled, so each must stay distinct.
     */
    public  static final int ADDDEL=3;
    public  static final int SETMOREN=2;
    public static final int ADDLIST=1;
    /**
     * Backing list for the adapter; row positions and delPosition index into it, so it must match
     * what the adapter shows.
     */
    ArrayList<Address> mDatas = new ArrayList<Address>();
    /**
     * Lets onResume load the list only on the first resume; later reloads come from pull-down,
     * onActivityResult or a default change.
     */
    private  Boolean isFirst=true;

    /**
     * Receives progress and status messages from the network task; every branch except show_dialog
     * also ends the header refresh so the pull indicator does not stay open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_update_ui:
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                case R.id.ui_show_text:
                    if (mContext != null) {
                        // msg.arg1 is handed straight to the toast helper, so the text shown
                        // depends on what the sender put in arg1.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                     commonPullRefreshViewShow.onHeaderRefreshComplete();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Row index saved by deleRequest and read back when the delete reply arrives; it holds only
     * the most recently requested row.
     */
    private int delPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(MyAddressActivity.this);
        mTopBar.setTitle("收货地址");
        mTopBar.setRightVisible(true);
        // Right top-bar icon opens the editor in add mode with request code 100; the reload is
        // decided in onActivityResult.
        mTopBar.getmIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent=new Intent(MyAddressActivity.this,EditMyAddressActivity.class);
                 intent.putExtra("type","add");
                startActivityForResult(intent,100);
            }
        });

        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){
        requestInfo(ADDLIST);
        }
        isFirst=false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only the result code is checked, so a return from either the add request (100) or the
         // edit request (1000) reloads the list when it carries result code 100.
         if(resultCode==100){
             requestInfo(ADDLIST);
         }
    }

    /**
     * Builds the list request: the agent number stored in shared preferences under "agent_name" is
     * wrapped as JSON in a single requestData parameter. Only ADDLIST fills the url and params
     * here; the type is also handed to NetCotnent to choose how the reply is parsed.
     */
    private void requestInfo(int type) {
        String url="";
        Map<String, String> params = new HashMap<String, String>();
        if(ADDLIST==type) {
            url="pmsMerchantAddressAction/selectAddress.action";
            Map<String, String> map = new HashMap();
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }


        new NetCotnent(mHandler,type,params).execute(url);
    }
    /**
     * position must be a valid index into mDatas; that row's id is sent, and the index is kept in
     * delPosition so the row can be removed on success.
     */
    private void deleRequest(int type, final int position) {
        delPosition=position;
        String url="";
        Map<String, String> params = new HashMap<String, String>();
         if(ADDDEL==type) {
            url="pmsMerchantAddressAction/deleteAddress.action";
            Map<String, String> map = new HashMap();
            map.put("id", mDatas.get(position).getId());
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
        }


        new NetCotnent(mHandler,type,params).execute(url);
    }
    private void initData() {
        // Binds each Address to a row; position is captured by the click handlers so edit and
        // delete act on mDatas at that index.
        adaper=new CommonAdapter<Address>(this,mDatas,R.layout.adapter_my_address) {
            @Override
            public void convert(ViewHolder helper, final Address item, final int position) {
                helper.setText(R.id.tvew_personal_show, "收货人：" + item.getName());
                helper.setText(R.id.tvew_phone_show, item.getMobile());
                helper.setText(R.id.tvew_address_show, "收货地址：" + item.getCity() + item.getAddress());
                // Status "0" shows the not-default icon and any other value shows the default
                // icon; getStatus() must not be null here.
                if (item.getStatus().equals("0")) {
                    helper.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_un_moren);
                } else {
                    helper.getView(R.id.tv_moren).setBackgroundResource(R.mipmap.icon_moren);
                }

                // Tapping the icon flips this address's default flag on the server.
                helper.getView(R.id.tv_moren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMoren(item);
                    }
                });
                helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(MyAddressActivity.this,EditMyAddressActivity.class);
                        intent.putExtra("type","edit");
                        Bundle bundle=new Bundle();
                        // Passes the Address as a Serializable extra under "address"; request code
                        // 1000.
                        bundle.putSerializable("address",mDatas.get(position));
                        intent.putExtras(bundle);
                        startActivityForResult(intent,1000);
                    }
                });
                helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmation dialog; only OK sends the delete, and both buttons dismiss
                        // it.
                        final CustomDialog dialog = new CustomDialog(MyAddressActivity.this, R.style.customDialog, R.layout.dialog);
                        dialog.show();

                        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleRequest(ADDDEL, position);
                                dialog.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                });

            }
        };
        commonListviewShow.setAdapter(adaper);
        commonPullRefreshViewShow.setOnHeaderRefreshListener(this);
        // Footer paging is disabled and hidden, and the refresh indicators are reset right after
        // being started; the first load happens in onResume.
        commonPullRefreshViewShow.headerRefreshing();
        commonListviewShow.setOnItemClickListener(this);

        commonPullRefreshViewShow.setFooterRefresh(false);
        commonPullRefreshViewShow.setFooterInvisible();
        commonPullRefreshViewShow.onHeaderRefreshComplete();
        commonPullRefreshViewShow.onFooterRefreshComplete();
        // A row tap returns the chosen Address to the caller: it goes into a Bundle under "data",
        // the Bundle into the extra "bundle", with result code 100, and then the screen closes.
        commonListviewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MyAddressActivity.this,OrderEnsureActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",mDatas.get(position));
                intent.putExtra("bundle",bundle);
                setResult(100,intent);
               finish();
            }
        });
    }

    /**
     * Sends the whole address back with its status flipped: "0" becomes "1" and any other value
     * becomes "0", so a row with status "0" is sent as "1". The params map is turned into JSON
     * before requestData is added, so the JSON holds only the flat fields while the request
     * carries both. The reply is handled under SETMOREN, which reloads the list on success.
     */
    private void setMoren(Address item) {
        String url = "pmsMerchantAddressAction/updateAddress.action";
        Map<String, String> params = new HashMap<>();
         params.put("id",item.getId());
        params.put("agent_no",  BuildConfig.getSharedPreferences("agent_name"));
        params.put("name", item.getName());
        params.put("type", "0");
        params.put("mobile", item.getMobile());
        params.put("city", item.getCity());
        params.put("address", item.getAddress());
        boolean  isNotDefault=item.getStatus().equals("0");
        params.put("status", isNotDefault? "1":"0");
        String jsondata = MyGson.toJson(params);
        params.put("requestData", jsondata);
        new NetCotnent(mHandler, SETMOREN, params).execute(url);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        commonPullRefreshViewShow.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads the whole list.
        requestInfo(ADDLIST);
    }

    /**
     * One-shot async request: handleNetworkProcess runs the POST and keeps the raw reply in
     * result, then handleResult parses it according to mType.
     */
    private class NetCotnent extends NetAsyncTask {
        private String result;
        //请求类型，根据不同的内容进行解析
        private int mType = 1;

        private Map<String, String> mParams;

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
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute(); it is posted to the shared
            // POST_URL together with mParams.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when a reply arrived and "1" when none did; the reply body itself stays
            // in result for handleResult.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty reply is dropped without a message, leaving the list as it was.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case ADDLIST:
                        commonPullRefreshViewShow.onHeaderRefreshComplete();
                        commonPullRefreshViewShow.onFooterRefreshComplete();
                        AddressDTO dto1 = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                if (dto1.getMerchantAddress() != null && dto1.getMerchantAddress().size() > 0) {
                                    // The server list replaces mDatas and is reordered by getList
                                    // before the adapter receives it; setAdapter is then called
                                    // again with the same adapter.
                                    mDatas = dto1.getMerchantAddress();
                                    mDatas=getList(mDatas);
                                     adaper.setmDatas(mDatas);
                                    commonListviewShow.setAdapter(adaper);
                                } else {
                                    // An empty server list clears the rows and shows a "no data"
                                    // toast.
                                    mDatas.clear();
                                     adaper.setmDatas(mDatas);
                                    commonListviewShow.setVisibility(View.VISIBLE);
                                    AppToast.makeToast(mContext, "暂无数据");
                                }
                            } else {
                                AppToast.showLongText(mContext, dto1.getRetMessage());
                            }
                        }
                        break;
                    case SETMOREN:
                        AddressDTO dto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                // On success the list is reloaded so icons and order reflect the
                                // new default.
                                requestInfo(ADDLIST);
                            } else {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;

                    case ADDDEL:
                        AddressDTO dto2 = MyGson.fromJson(mContext, result, AddressDTO.class);

                        if (dto2 != null) {
                            if (dto2.getRetCode() == 0) {
                                // The default flag is read before removal because delPosition no
                                // longer points at that row afterwards.
                                boolean isMoren=mDatas.get(delPosition).getStatus().equals("1");
                                mDatas.remove(delPosition);

                                // If the default row was deleted and rows remain, the first
                                // remaining row is sent to setMoren. The adapter is given the
                                // shortened list now, and the success reload refreshes it later.
                                if(isMoren && mDatas.size() > 0) {
                                    adaper.setmDatas(mDatas);
                                    setMoren(mDatas.get(0));
                                }else{
                                    // Reorders the remaining rows into a new list so any default
                                    // stays on top.
                                    mDatas=getList(mDatas);
                                     adaper.setmDatas(mDatas);
                                }
                            } else {
                                AppToast.showLongText(mContext, dto2.getRetMessage());
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    // Puts the default address ("1") first
    private ArrayList<Address> getList(ArrayList<Address> mDatas) {
        // Builds a new list: each status "1" address is inserted at index 0 and the rest are
        // appended in order. For example [A "0", B "1", C "0"] gives [B, A, C]; with two defaults
        // X then Y, Y ends up first. A null or empty input gives an empty list.
        ArrayList<Address>mList=new ArrayList<>();
        if(mDatas!=null&&mDatas.size()>0) {
            for (Address add : mDatas) {
                if (add.getStatus().equals("1")) {
                    mList.add(0, add);
                } else {
                    mList.add(add);
                }
            }
        }
           return  mList;
    }
}
