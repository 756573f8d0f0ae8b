/*
 * Shows the result screen after a payment, filling rows from string extras of the launching intent
 * and hiding rows whose extra is absent. onCreate inflates the layout and binds the views. It then
 * sets the title from business_code and registers the activity with CloseActivity and
 * InitApplication. After that it applies each extra in turn. Later steps can overwrite earlier
 * text; for example, balanceAmount replaces the amount that payAmount wrote into pay_money.
 * Pressing back closes the screen through CloseActivity instead of the default back handling.
 */
package com.tallanex.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.widget.TopBarView;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseActivity{

    @BindView(R.id.tv_success)
    TextView mTvSusess;
    @BindView(R.id.ll_business_name)
    LinearLayout mLlBusiness_name;
    @BindView(R.id.business_name)
    TextView mbusiness_name;
    @BindView(R.id.pay_money)
    TextView mpay_money;
    @BindView(R.id.tv_money)
    TextView mtv_money;
    @BindView(R.id.order_num)
    TextView morder_num;
    @BindView(R.id.deal_time)
    TextView mdeal_time;

    @BindView(R.id.ll_card_no)
    LinearLayout mllCardNo;

    @BindView(R.id.card_no)
    TextView mCardNo;

    @BindView(R.id.ll_pay_sucess_amount)
    LinearLayout mllAmount;

    @BindView(R.id.ll_trade_time)
    LinearLayout mlltradetime;

    @BindView(R.id.ll_order_num)
    LinearLayout mll_order_num;

    @BindView(R.id.tv_pay_sucess_amount)
    TextView mAmount;

    /**
     * Made visible only when the salesslip extra is non-empty; nothing in this class hides it.
     */
    @BindView(R.id.fl_sales_slip)
    FrameLayout mSalesSlip;
    @BindView(R.id.topbar)
    TopBarView mTopBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every bound field is null before this call.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        // Calling equals on the literal keeps a missing business_code from throwing; any value
        // other than A018 gets the default title.
        if ("A018".equals(getIntent().getStringExtra("business_code"))){
            mTopBar.setTitle(getResources().getString(R.string.pos_balance_title_success));
        }else{
            mTopBar.setTitle(getResources().getString(R.string.pay_success));
        }
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salesslip"))){
            mSalesSlip.setVisibility(View.VISIBLE);
        }


        // Only a null merchatName hides this row; an empty one still shows the row with blank
        // text.
        if (getIntent().getStringExtra("merchatName") != null){
            mbusiness_name.setText(getIntent().getStringExtra("merchatName"));
        }else {
            mLlBusiness_name.setVisibility(View.GONE);
        }

        // Always written, with the unit appended: a payAmount of "12.50" shows "12.50元". The
        // balanceAmount step below may overwrite it.
        mpay_money.setText(getIntent().getStringExtra("payAmount")+"元");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("tradingHours"))){
            mdeal_time.setText(getIntent().getStringExtra("tradingHours"));
        }else {
            mlltradetime.setVisibility(View.GONE);
        }
        // The row is hidden when cardNO is null or empty, which is the same test TextUtils.isEmpty
        // makes for the other rows.
        if (getIntent().getStringExtra("cardNO") != null 
                && !"".equals(getIntent().getStringExtra("cardNO"))){
            mCardNo.setText(getIntent().getStringExtra("cardNO"));
        }else {
            mllCardNo.setVisibility(View.GONE);
        }

        // Unlike the rows above, this one is only ever shown and never hidden, so the layout's own
        // visibility applies when amount is missing.
        if (getIntent().getStringExtra("amount") != null 
                && !"".equals(getIntent().getStringExtra("amount"))){
            mllAmount.setVisibility(View.VISIBLE);
            mAmount.setText(getIntent().getStringExtra("amount")+"元");
        }

        // A non-empty balanceAmount turns the screen into a balance result: it relabels the money
        // row, replaces the pay amount and changes the headline, overriding what was set earlier.
        if (getIntent().getStringExtra("balanceAmount") != null
                && !"".equals(getIntent().getStringExtra("balanceAmount"))){
            mtv_money.setText(getString(R.string.balance_amount));
            mpay_money.setText(getIntent().getStringExtra("balanceAmount")+"元");
            mTvSusess.setText(getString(R.string.check_success_tip1));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNumber"))){
            morder_num.setText(getIntent().getStringExtra("orderNumber"));
        }else {
            mll_order_num.setVisibility(View.GONE);
        }

        // getExtras returns null when the intent carries no extras, so the bundle is checked
        // before business_code is read.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            String bussinessCode = bundle.getString("business_code");
            if (null != bussinessCode && !"".equals(bussinessCode)){
                // Only A006 relabels the money row, and because this runs after the balanceAmount
                // step it also overrides that label.
                if (bussinessCode.equals("A006")){
                    mtv_money.setText("充值面额：");
                }
            }

        }

    }

    @OnClick(R.id.bt_sales_slip)
    public void salesSlip(){

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through CloseActivity and returns false without calling super.onKeyDown, so
        // the default back handling is skipped.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            CloseActivity.close(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
