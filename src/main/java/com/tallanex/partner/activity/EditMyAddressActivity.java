/*
 * Form screen for creating or changing one shipping address. The "type" intent extra picks the
 * mode in onCreate, and submitAdd reads it again: edit mode fills the fields from a passed Address
 * and offers delete, while add mode offers the default-address toggle instead. The area dialog
 * writes the chosen province and city back through the SelectAreaInterface callbacks. The finish
 * action checks the form and posts it through NetCotnent, which sets result 100 and closes the
 * screen when the server answers with retCode 0.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.Address;
import com.tallanex.partner.jsondto.AgentProfitDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.net.SelectAreaInterface;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.AreaDialog;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives area picks from AreaDialog through the SelectAreaInterface methods below; the text
 * callbacks fill the two labels that submitAdd reads.
 */
public class EditMyAddressActivity extends BaseActivity implements SelectAreaInterface {
    private Context mContext = this;
    private static final String TAG = "EditMyAddressActivity";

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.deleteBtn)
    Button deleteBtn;
    @BindView(R.id.marea_province)
    TextView marea_province;
    @BindView(R.id.marea_city)
    TextView marea_city;
    @BindView(R.id.rl_province_city)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_set_moren)
    FontTextView tv_set_moren;
    @BindView(R.id.rl_moren)
    RelativeLayout rl_moren;
    @BindView(R.id.tv_receiver_name)
    EditText tv_receiver_name;
    @BindView(R.id.tv_receiver_phone)
    EditText tv_receiver_phone;
    @BindView(R.id.tv_area_detail)
    EditText tv_area_detail;


    /**
     * Only "edit" and "add" are handled; for any other value neither branch runs in onCreate or in
     * submitAdd.
     */
    private String type = "edit";
    /**
     * Request kinds that NetCotnent switches on; submitAdd passes ADD for both inserts and
     * updates, and delete passes DELETE.
     */
    public static final int ADD = 1;
    public static final int EDIT = 2;
    public static final int DELETE = 3;
    private AreaDialog dialog;
    /**
     * Set only in edit mode from the "address" extra; it supplies the id for update and delete,
     * and delete does nothing while it is null.
     */
    private Address address;
    /**
     * Makes initData fill the fields from address only on its first call, whether that comes from
     * onCreate or onResume.
     */
    private boolean isDataLoaded = false;
    private String provinceId;
    private String cityId;
    private String bankCode;
    /**
     * Default-address flag, sent as status "1" or "0"; it starts false and only the toggle in
     * onCreate flips it.
     */
    private boolean isMoren = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_edit_address);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        // The title, the delete button and the toggle row's visibility all follow from this value.
        type = getIntent().getStringExtra("type");
        if (type.equals("edit")) {
            mTopBar.setTitle("修改地址");
            deleteBtn.setVisibility(View.VISIBLE);
            rl_moren.setVisibility(View.GONE);
            // initData and the later update or delete requests read this object's fields and id.
            address = (Address) getIntent().getSerializableExtra("address");
            // Fills the fields now and sets isDataLoaded, so the onResume call that follows leaves
            // them alone.
            initData();
        } else if (type.equals("add")) {
            mTopBar.setTitle("新增地址");
            deleteBtn.setVisibility(View.GONE);
            rl_moren.setVisibility(View.VISIBLE);
        }
        mTopBar.setRightText("完成");
        // The top bar's right text acts as the submit button in both modes.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAdd();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; it reports the pick back to this activity
                // through the SelectAreaInterface callbacks.
                dialog = new AreaDialog(EditMyAddressActivity.this, R.style.mydialog, EditMyAddressActivity.this);
                dialog.show();
            }
        });
        tv_set_moren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon together, so the icon shown matches the status
                // that submitAdd will send.
                isMoren = !isMoren;
                if (isMoren) {
                    tv_set_moren.setBackgroundResource(R.mipmap.icon_moren);
                } else {
                    tv_set_moren.setBackgroundResource(R.mipmap.icon_un_moren);
                }
            }
        });
    }

    /**
     * Checks the form from top to bottom and stops at the first failure with a toast, so each tap
     * shows at most one message. Edit mode posts to updateAddress with the stored id, add mode
     * posts to insertAddress, and both send the same fields.
     */
    private void submitAdd() {
        //向服务器发送添加地址或修改地址信息
        String receiver = tv_receiver_name.getText().toString().trim();
        String phone_num = tv_receiver_phone.getText().toString().trim();
        String marea = marea_province.getText().toString().trim();
        String city = marea_city.getText().toString().trim();
        String area_detail = tv_area_detail.getText().toString().trim();
        if (receiver == null || receiver.equals("")) {
            AppToast.showLongText(mContext, "发货人姓名不能为空");
            return;
        } else if (!FormatTools.checkPhone(phone_num)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        } else if (marea == null || marea.equals("")) {
            AppToast.showLongText(mContext, "省市不能为空");
            return;
        } else if (area_detail == null || area_detail.equals("")) {
            AppToast.showLongText(mContext, "详细地址不能为空");
            return;
        }
        String url = "";
        Map<String, String> params = new HashMap<>();
        if (type.equals("edit")) {
            url = "pmsMerchantAddressAction/updateAddress.action";
            params.put("id", address.getId());
        } else if (type.equals("add")) {
            url = "pmsMerchantAddressAction/insertAddress.action";
        }
        params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        params.put("name", receiver);
        params.put("mobile", phone_num);
        // Province and city text are joined with no separator: province "A" and city "B" are sent
        // as "AB".
        params.put("city", marea + city);
        params.put("address", area_detail);
        params.put("status", isMoren ? "1" : "0");
        // The JSON is built before requestData is added, so it holds only the address fields,
        // while params carries both the plain fields and this JSON copy.
        String jsondata = MyGson.toJson(params);
        params.put("requestData", jsondata);
        // Update requests are tagged ADD as well, so they get the same success handling as
        // inserts.
        new NetCotnent(mHandler, ADD, params).execute(new String[]{url});

    }

    /**
     * Sends only the id, wrapped in requestData; in add mode address is null and the tap does
     * nothing.
     */
    private void delete() {
        if (address != null) {
            Map<String, String> params = new HashMap<>();
            String url = "pmsMerchantAddressAction/deleteAddress.action";
            Map<String, String> map = new HashMap<>();
            map.put("id", address.getId());
            String jsondata = MyGson.toJson(map);
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, DELETE, params).execute(new String[]{url});
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In edit mode the fields are filled from address only once, so text typed before
        // leaving the screen is kept; in add mode address is null and nothing changes.
        initData();
    }

    /**
     * Reacts to three UI message ids: show progress, dismiss progress, or toast the string
     * resource whose id is in arg1.
     */
    private Handler mHandler = new Handler() {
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
     * Copies name, mobile, city and address into the form; the stored city goes into the province
     * label, so the city label stays empty when editing.
     */
    private void initData() {
        if (address != null && !isDataLoaded) {
            isDataLoaded = true;
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getMobile());
            marea_province.setText(address.getCity());
            tv_area_detail.setText(address.getAddress());
        }
    }

    /**
     * The numeric ids are kept as strings; the submitted form uses only the label texts.
     */
    @Override
    public void provinceValueListener(int value) {
        this.provinceId = value + "";

    }

    @Override
    public void cityValueListener(int value) {
        this.cityId = value + "";

    }

    /**
     * submitAdd checks and joins these labels, so a pick from the dialog replaces any text that
     * initData loaded.
     */
    @Override
    public void provinceTextValueListener(String value) {
        marea_province.setText(value);
    }

    @Override
    public void cityTextValueListener(String value) {
        marea_city.setText(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs one POST per instance, keeps the raw body in result, and lets mType choose how
     * handleResult reads it.
     */
    private class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = ADD;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            this.mType = type;
            mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            // The action path arrives as the first execute argument; the body is the params map
            // built by the caller.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            // Returns "0" when any body came back and "1" when the call gave null.
            if (null != result) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body shows nothing here.
            if (result != null && (!"".equals(result))) {
                switch (mType) {
                    case ADD: {
                        AgentProfitDTO agentProfitDTO = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                        if (agentProfitDTO != null) {
                            int retcode = agentProfitDTO.getRetCode();
                            if (retcode == 0) {
                                // Result code 100 is set before finish, so the starting activity
                                // receives it.
                                setResult(100);
                                finish();
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            } else {
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            }
                        }

                        break;
                    }
                    case DELETE: {
                        AgentProfitDTO agen = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                        if (agen != null) {
                            int retcode = agen.getRetCode();
                            if (retcode == 0) {
                                // This Intent only travels back as result data through setResult;
                                // it does not start MyAddressActivity.
                                Intent intent = new Intent(EditMyAddressActivity.this, MyAddressActivity.class);
                                setResult(100, intent);
                                finish();
                                AppToast.showLongText(mContext, agen.getRetMessage());
                            } else {
                                AppToast.showLongText(mContext, agen.getRetMessage());
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
