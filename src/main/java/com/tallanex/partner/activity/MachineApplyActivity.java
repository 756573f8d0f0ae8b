/*
 * Machine order list. onCreate sets up a grid with an empty adapter, then posts the stored agent
 * number to the server through NetCotnent. If the reply parses with return code 0, its product
 * list goes into the grid; any other code shows the server message as a toast. Each cell's button
 * builds a PosDTO holding only the product name and opens the order screen with it.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.CommonAdapter;
import com.tallanex.partner.adapter.ViewHolder;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.EnsureOrderDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PosDTO;
import com.tallanex.partner.jsondto.Product;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 机具申请: the machines on offer (machineApplication.action); applying for one opens
 * OrderEnsureActivity with it, where the quantity, the address and the way to pay are chosen.
 */
public class MachineApplyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.grid_pos)
    GridView grid_pos;

    private Context mContext = this;
    /**
     * Starts with an empty list and is filled only by NetCotnent.handleResult.
     */
    private CommonAdapter<Product> adapter;

    /**
     * Has no default branch, so codes other than these three are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_apply);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getString(R.string.machine_apply));

        adapter = new CommonAdapter<Product>(this, new ArrayList<Product>(), R.layout.item_machine_apply) {
            @Override
            public void convert(ViewHolder helper, final Product item, int position) {
                // Picks the picture by testing whether the pos_name1 text contains the product
                // name, then the pos_name2 text. A name found in both gets pos_1. An empty name
                // also matches the first test, since every string contains the empty string.
                if (getString(R.string.pos_name1).contains(item.getName())) {
                    helper.getView(R.id.iv_pos).setBackgroundResource(R.mipmap.pos_1);
                } else if (getString(R.string.pos_name2).contains(item.getName())) {
                    helper.getView(R.id.iv_pos).setBackgroundResource(R.mipmap.pos_2);
                } else {
                    // Zero removes any background, so a name that matches neither test shows no
                    // machine picture.
                    helper.getView(R.id.iv_pos).setBackgroundResource(0);
                }
                helper.setText(R.id.tv_pos_name, item.getName());
                // For a price of 299 the label reads ¥299/台.
                helper.setText(R.id.tv_pos_privce, "¥" + item.getPrice() + "/台");
                // Each convert call makes a new listener that captures this row's final item, so
                // the button applies for the product shown in that cell.
                helper.getView(R.id.pos_Btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        apply(item);
                    }
                });
            }
        };
        grid_pos.setAdapter(adapter);

        Map<String, String> map = new HashMap<>();
        // The agent number is read from the preference key agent_name and sent under agent_no.
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        Map<String, String> params = new HashMap<>();
        // The whole request goes as one form field, requestData, whose value is the JSON object
        // with the single key agent_no.
        params.put("requestData", MyGson.toJson(map));
        // The action path reaches handleNetworkProcess as params[0]; the form fields travel
        // through the constructor instead.
        new NetCotnent(mHandler, params).execute("pmsOrderMainAction/machineApplication.action");
    }

    /** The order screen takes the machine by name, in a Bundle under "bundle". */
    private void apply(Product product) {
        PosDTO pos = new PosDTO();
        pos.setName(product.getName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos", pos);
        Intent intent = new Intent(this, OrderEnsureActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * The result field is written by the network step and read by handleResult.
     */
    private class NetCotnent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" whenever any response string came back, even one that later fails to
            // parse, and "1" only for a null result.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // An empty or missing body leaves the grid as it was and shows no message.
            if (result == null || "".equals(result)) return;
            EnsureOrderDTO dto = MyGson.fromJson(mContext, result, EnsureOrderDTO.class);
            // A null dto is ignored without any message.
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    // Only return code 0 hands the product list to the adapter; any other code
                    // shows the server's message instead.
                    adapter.setmDatas(dto.getProduct());
                } else {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }
}
