/*
 * On start it reads the extras, shows the amount and selects bank transfer, which fetches the
 * receiving account for that type. Switching the type redraws the radio marks and fetches again.
 * Picking an image copies it into a cache file and shows a thumbnail, and confirm uploads that
 * file Base64-encoded. Both requests pass through request(), which wraps the fields as JSON in one
 * requestData form field, and through NetCotnent. NetCotnent's handleResult either fills the
 * account labels or, after a successful payment, closes the screen. type, voucher and voucherFile
 * are the state these steps share.
 */
package com.tallanex.partner.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.BaseDTO;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.PaymentDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.ImageUtil;
import com.tallanex.partner.widget.FontTextView;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 线下转账: the order is paid by a bank or Alipay transfer to the account the server gives
 * (lineDownAccount.action); a photo of the transfer voucher is sent with the order number
 * (lineDownPay.action) and the order waits for its review.
 */
public class LineDownActivity extends BaseActivity {
    /**
     * ACCOUNT_CODE and PAY_CODE choose both the action URL and how NetCotnent reads the reply;
     * PHOTO_CODE marks the picker's result.
     */
    private static final int ACCOUNT_CODE = 1;
    private static final int PAY_CODE = 2;
    private static final int PHOTO_CODE = 3;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.rb_yinlian)
    FontTextView rb_yinlian;
    @BindView(R.id.rb_zfb)
    FontTextView rb_zfb;
    @BindView(R.id.tv_money_amount)
    TextView tv_money_amount;
    @BindView(R.id.tv_amount_name)
    TextView tv_amount_name;
    @BindView(R.id.tv_amount_txt)
    TextView tv_amount_txt;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.tv_bank_txt)
    TextView tv_bank_txt;
    @BindView(R.id.tv_open_bank)
    TextView tv_open_bank;
    @BindView(R.id.tv_openbank_txt)
    TextView tv_openbank_txt;
    @BindView(R.id.iv_photo_brief)
    ImageView iv_photo_brief;

    private Context mContext = this;
    private Bundle bundle;
    /**
     * Sent as "type" with every request, so the account fetched and the payment recorded follow
     * the current choice.
     */
    private int type = 1; //1 银行转账 2 支付宝转账
    /**
     * voucher is the shown thumbnail and the gate for showBrief and confirm; voucherFile holds the
     * full bytes that get uploaded.
     */
    private Bitmap voucher; //转账凭证
    private File voucherFile;

    /**
     * NetCotnent is given this handler; the two dialog ids show and hide the progress dialog.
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
        setContentView(R.layout.activity_line_down);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // The extras must be present, with business_name and receiverMoney here and orderNum and
        // from used later.
        bundle = getIntent().getExtras();
        mTopBar.setTitle(bundle.getString("business_name"));
        tv_money_amount.setText("¥" + bundle.getString("receiverMoney"));
        // Bank transfer is the default, and selecting it makes the first account request.
        selectYinLian();
    }

    /**
     * Switches to type 1, bank transfer.
     */
    void selectYinLian() {
        select(1);
    }

    /**
     * Switches to type 2.
     */
    void selectZFB() {
        select(2);
    }

    /** Shows the account of the chosen way of transfer. */
    private void select(int type) {
        // This is set first because request reads this.type when it builds its map.
        this.type = type;
        rb_yinlian.setBackgroundResource(type == 1 ? R.mipmap.icon_radio_select : R.mipmap.icon_radio_unselect);
        rb_zfb.setBackgroundResource(type == 2 ? R.mipmap.icon_radio_select : R.mipmap.icon_radio_unselect);
        tv_bank_num.setText(type == 1 ? R.string.transfer_account_num : R.string.transfer_zfb_num);
        // The bank name row is only shown for type 1.
        tv_open_bank.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tv_openbank_txt.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Each switch fetches the account for the new type again.
        request(ACCOUNT_CODE, null);
    }

    /**
     * Opens the system picker for any image type.
     */
    void selectPhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the previous voucher as it was.
        if (requestCode == PHOTO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each pick overwrites the same cache file, so only the latest image is kept for
            // upload.
            voucherFile = new File(getCacheDir(), "voucher.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(voucherFile)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                // A failed copy clears voucherFile, so the thumbnail step below gives null and the
                // toast appears.
                voucherFile = null;
            }
            // voucher is only non-null when voucherFile was written; a failed pick therefore also
            // drops an earlier voucher.
            voucher = voucherFile == null ? null : ImageUtil.getLocalThumbImg(voucherFile.getPath(), 320f, 640f, "jpg");
            if (voucher == null) {
                AppToast.showLongText(mContext, getString(R.string.voucher_unreadable));
            } else {
                iv_photo_brief.setImageBitmap(voucher);
            }
        }
    }

    /** The chosen voucher, large. */
    void showBrief() {
        // Without a chosen voucher there is nothing to enlarge.
        if (voucher == null) {
            AppToast.showLongText(mContext, getString(R.string.voucher_missing));
            return;
        }
        // The full bitmap is shown in a plain dialog whose only content is one ImageView.
        Dialog dialog = new Dialog(this, R.style.dialog);
        ImageView image = new ImageView(this);
        image.setImageBitmap(voucher);
        dialog.setContentView(image);
        dialog.show();
    }

    void confirm() {
        // Because voucher implies voucherFile, passing this check guarantees the file path read
        // below.
        if (voucher == null) {
            AppToast.showLongText(mContext, getString(R.string.voucher_missing));
            return;
        }
        try {
            // NO_WRAP keeps the Base64 text on one line inside the JSON; a read failure shows the
            // unreadable toast instead of sending.
            request(PAY_CODE, Base64.encodeToString(Files.readAllBytes(voucherFile.toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            AppToast.showLongText(mContext, getString(R.string.voucher_unreadable));
        }
    }

    /**
     * Builds the inner fields and sends them as JSON in one requestData parameter. For example, an
     * account fetch for type 2 sends {"type":"2"}.
     */
    private void request(int code, String voucherData) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        String url = "pmsOrderMainAction/lineDownAccount.action";
        if (code == PAY_CODE) {
            url = "pmsOrderMainAction/lineDownPay.action";
            // agent_no is taken from the stored preference named agent_name.
            map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            map.put("orderNum", bundle.getString("orderNum"));
            map.put("voucher", voucherData);
        }
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(map));
        // The action path reaches handleNetworkProcess as params[0].
        new NetCotnent(mHandler, code, params).execute(url);
    }

    /**
     * mType remembers which request this is, so handleResult parses the right reply type.
     */
    private class NetCotnent extends NetAsyncTask {
        private String result;
        private int mType;
        private Map<String, String> mParams;

        public NetCotnent(Handler uiHandler, int type, Map<String, String> params) {
            super(uiHandler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The reply is kept in result for handleResult, which runs afterwards.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when a body came back and "1" when it is null.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply shows nothing and changes nothing.
            if (result == null || "".equals(result)) return;
            if (mType == ACCOUNT_CODE) {
                PaymentDTO dto = MyGson.fromJson(mContext, result, PaymentDTO.class);
                // retCode 0 fills the account name, number and bank name; any other code with a
                // parsed reply shows the server's message.
                if (dto != null && dto.getRetCode() == 0) {
                    tv_amount_txt.setText(dto.getSettlementname());
                    tv_bank_txt.setText(dto.getClrMerc());
                    tv_openbank_txt.setText(dto.getBankName());
                } else if (dto != null) {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            } else {
                BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
                if (dto != null) {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                    // Only a successful payment leaves the screen; after a failure the user stays
                    // to retry.
                    if (dto.getRetCode() == 0) {
                        // getInt gives 0 when from is absent, so only callers passing 1 are sent
                        // to the order list.
                        if (bundle.getInt("from") == 1) { //来自订单页面: 回到我的订单
                            startActivity(new Intent(mContext, MyOrderListActivity.class));
                        }
                        finish();
                    }
                }
            }
        }
    }
}
