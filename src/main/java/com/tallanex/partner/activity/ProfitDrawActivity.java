/*
 * Shows an agent's profit withdrawal screen: on first resume it fetches the bound settlement card,
 * then lets the user pick a withdrawal range and a bank card in child activities and submits a
 * withdrawal. Both server calls go through requestDrawInfo, which wraps a JSON body under
 * "requestData" and runs a NetCotnent task, whose handleResult switches on the same type code to
 * update the views. The range screen's result fills cashOut and the shared map, the card screen's
 * result or the info reply sets clrMerc, and the withdrawal request reads all three. mHandler
 * receives the task's dialog and message signals.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.ProfitDrawInfoDTO;
import com.tallanex.partner.jsondto.ProfitDrawReponseDTO;
import com.tallanex.partner.jsondto.SeralizableMap;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.FormatTools;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.HttpEncode;
import com.tallanex.partner.widget.TopBarView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 分润提现页面
 */

public class ProfitDrawActivity extends BaseActivity {

    /**
     * Held as a field so the anonymous listener, the network task and the handler can reach the
     * activity as a Context.
     */
    private Context mContext = this;

    private static final String TAG = "ProfitDrawActivity";

    private Unbinder mUnbinder;

    /**
     * Request types: requestDrawInfo builds its request from them, and NetCotnent's handleResult
     * switches on the same values to pick the reply type.
     */
    private static final int DRAWINFO_CODE = 1;
    private static final int DRAW_CODE = 2;

    /**
     * Card number sent as cardNo in the withdrawal; set from the info reply or from the card
     * picker's result.
     */
    private String clrMerc;//结算商户
    private String cardName;//开户行
    private String shortNum;//卡号

    /**
     * Stays true until an info reply parses, so each resume fetches the card info again until one
     * arrives.
     */
    private boolean isFrist = true;//第一次进入

    /**
     * Keyed by agent number, as returned by the range screen; only the part of each value before
     * the first "&" is sent. Replaced only by a non-empty map.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Flags from the range screen; a first flag of "0" means personal profit is included.
     */
    private ArrayList<String> listFlag = new ArrayList<String>();


    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.bankcard)
    TextView bankCard;
    @BindView(R.id.cashout)
    TextView cashOut;
    @BindView(R.id.miaoshu)
    TextView tvMiaoShu;
    @BindView(R.id.text_range)
    TextView text_range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_draw);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist)
            requestDrawInfo(DRAWINFO_CODE);
    }

    /**
     * 可提现信息与分润提现
     *
     * @param type
     */
    private void requestDrawInfo(int type) {
        if (type == DRAWINFO_CODE) {
            // Info request: only the logged-in agent number goes in the body.
            String url = "pmsAgentInfoAction/drawingsShow.action";
            ProfitDrawInfoDTO requestDTO = new ProfitDrawInfoDTO();
            requestDTO.setAgentNumber(BuildConfig.getSharedPreferences("login_agentnum"));
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});
        } else if (type == DRAW_CODE) {//提现
            Map<String, String> params = new HashMap<>();
            String url = "CashProfitAction/ForProfitToCash.action";
            try {
                // The stored login password is decoded before sending; if decoding throws, the
                // stack trace is printed and the request goes out without a password.
                params.put("password", new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd")));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The amount is the shown cash-out text, and it is attached only if the map holds the
            // logged-in agent's own number as a key.
            for (String key : map.keySet()) {

                if (BuildConfig.getSharedPreferences("login_agentnum").equals(key)) {
                    params.put("amount", cashOut.getText().toString().trim());
                }
            }
            params.put("cardNo", clrMerc);
            if (map.isEmpty() || map == null) {

            } else {
                //请求参数
                for (String key : map.keySet()) {

                    // Every other key becomes a parameter of its own; e.g. map
                    // {"A1":"12.00&x","B2":"3.50&y"} with agent "A1" yields amount=<cashOut text>
                    // and B2=3.50.
                    if (!BuildConfig.getSharedPreferences("login_agentnum").equals(key)) {
                        params.put(key, map.get(key).split("&")[0]);
                    }
                }
            }
            // The flat parameters are nested under "cashprofit" and serialized, then the same map
            // is emptied and reused for the outer "requestData" field; the clear must follow
            // toJson because cashProfit holds that very map.
            Map<String, Object> cashProfit = new HashMap<String, Object>();
            cashProfit.put("cashprofit", params);
            String jsondata = MyGson.toJson(cashProfit);
            params.clear();
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type, params).execute(new String[]{url});

        }
    }


    /**
     * 初始化
     */
    private void initView() {
        // The right-hand text of the top bar opens the profit details screen.
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mTopBar.setRightVisible(false);
        mTopBar.mTvRight.setText("明细");
        mTopBar.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProfitDetailsActivity.class);
                startActivity(intent);
            }
        });
        mTopBar.setActivity(this);
        mTopBar.setTitle("分润提现");
    }

    /**
     * 绑定银行卡
     */
    @OnClick(R.id.bankcard)
    public void bankcard() {
        Intent intent = new Intent(mContext, BindingCardActivity.class);
        // Request code 2 is matched in onActivityResult with result -1 (Activity.RESULT_OK) to
        // read the chosen card.
        startActivityForResult(intent, 2);

    }

    /**
     * 提现范围
     */
    @OnClick(R.id.draw_range)
    public void draw_range() {
        Intent intent = new Intent(mContext, DrawRangeActivity.class);
        // Request code 1 is matched in onActivityResult together with a result code of 1.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == resultCode && 1 == requestCode) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // The extras must hold a SeralizableMap under "orderinfo" and Doubles under "balance"
            // and "money"; other types fail these casts.
            SeralizableMap seralizableMap = (SeralizableMap) bundle.get("orderinfo");
            Double balance = (Double) bundle.get("balance");
            Double money = (Double) bundle.get("money");
            cashOut.setText(FormatTools.getFormatAmt("" + money));
            // Describes the amount as the balance less 5%; the shown figure itself comes from
            // "money" and is not computed here.
            tvMiaoShu.setText("可提金额=分润余额(" + balance + ")*(1-5%)");
            listFlag = data.getStringArrayListExtra("listflag");
            // "listflag" must hold at least one entry. A first flag of "0" with two or more
            // entries labels the range personal plus subordinate, "0" alone personal only, and any
            // other first flag subordinate only.
            if ("0".equals(listFlag.get(0)) && listFlag.size() >= 2) {
                text_range.setText(" 个人分润+下级分润  >");
            } else if ("0".equals(listFlag.get(0)) && listFlag.size() == 1) {
                text_range.setText(" 个人分润  >");
            } else {
                text_range.setText(" 下级分润  >");
            }
            // An empty map from the range screen leaves the previous selection in place.
            if (!seralizableMap.getMap().isEmpty()) {
                map = seralizableMap.getMap();
            }
        }
        if (-1 == resultCode && requestCode == 2) {
            if (data == null) {
                return;
            }
            clrMerc = data.getStringExtra("cardNum");
            cardName = data.getStringExtra("cardName");
            shortNum = data.getStringExtra("shortNum");
            if (TextUtils.isEmpty(cardName) || TextUtils.isEmpty(shortNum)) {

            } else {
                // Left unchanged if either name or number is empty. The label shows the text after
                // the first '号' in shortNum; with none, indexOf gives -1 and the whole string is
                // used, e.g. "X" and "ab号6789" give "X(6789)".
                bankCard.setText(cardName + "(" + shortNum.substring(shortNum.indexOf('号') + 1) + ")");
            }

        }
    }

    /**
     * 确认提现
     */
    @OnClick(R.id.confirm_draw)
    public void confirm_draw() {
        // The cash-out text must parse as a double; "0" and "0.00" both count as zero and only
        // show a toast.
        if (0 == Double.valueOf(cashOut.getText().toString().trim())) {
            AppToast.makeToast(mContext, "可提金额为0");
        } else {
            requestDrawInfo(DRAW_CODE);
        }

    }

    /**
     * Runs one POST for a request type and hands the parsed reply to the views through
     * handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType = 1;

        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type,
                          Map<String, String> params) {
            super(uiHandler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Posts to the fixed base URL with the action path given as the first argument; the
            // raw reply is kept in result, and the returned "1" or "0" only reports whether a
            // reply came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    urls[0], mParams);

            if (result == null)
                return "1";
            return "0";

        }

        @Override
        protected void handleResult() {
            // No reply, or an empty one, leaves the screen unchanged and, for the info request,
            // keeps isFrist true.
            if (result == null || "".equals(result))
                return;
            switch (mType) {
                case DRAWINFO_CODE:
                    ProfitDrawInfoDTO data = MyGson.fromJson(mContext, result,
                            ProfitDrawInfoDTO.class);
                    if (data != null) {
                        int retCode = data.getRetCode();
                        if (retCode == 0) {
                            // A successful info reply shows the card's tail and sets the card
                            // number the withdrawal will send.
                            bankCard.setText(data.getBankTail());
                            clrMerc = data.getClrMerc();
                        } else {
                            AppToast.showLongText(mContext, data.getRetMessage());
                        }
                        // Set for any parsed reply, success or error, so the info is not fetched
                        // again on later resumes.
                        isFrist = false;
                    }
                    break;
                case DRAW_CODE:
                    ProfitDrawReponseDTO datamsg = MyGson.fromJson(mContext, result,
                            ProfitDrawReponseDTO.class);
                    if (datamsg != null) {
                        int retCode = datamsg.getRetCode();
                        if (retCode == 0) {
                            AppToast.makeToast(mContext, "提款成功");
                        } else {
                            AppToast.showLongText(mContext, datamsg.getRetMessage());
                        }

                    }
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    /**
     * Acts on the dialog and message signals the network task sends with these codes; msg.arg1 is
     * passed straight to the toast.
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
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

}
