/*
 * Order-list screen with four tabs ("全部" all, "待付款" awaiting payment, "待发货" awaiting shipment,
 * "待收货" awaiting receipt) over a pager. Each tab click handler shows its own underline, hides the
 * other three and selects the matching page. Pages come from FragmentFactory with an offset of 5,
 * so factory keys 5 to 8 feed this pager. On create the screen registers itself with CloseActivity
 * and with the application's activity list.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.fragment.FragmentFactory;
import com.tallanex.partner.widget.CustomViewPager;
import com.tallanex.partner.widget.TopBarView;

public class MyOrderListActivity extends BaseFragmentActivity {
    private static final String TAG = "MyOrderListActivity";

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.id_os_tv)
    TextView mTabOSTv;
    @BindView(R.id.id_super_tv)
    TextView mTabSuperTv;
    @BindView(R.id.id_order_tv)
    TextView mTabOrderTv;
    @BindView(R.id.id_active_tv)
    TextView mTabActiveTv;

    @BindView(R.id.id_page_vp)
    CustomViewPager mPageVp;

    @BindView(R.id.id_active_merchant_ll)
    LinearLayout id_active_merchant_ll;
    @BindView(R.id.id_order_message_ll)
    LinearLayout id_order_message_ll;
    @BindView(R.id.id_super_notice_ll)
    LinearLayout id_super_notice_ll;
    @BindView(R.id.id_os_notice_ll)
    LinearLayout id_os_notice_ll;

    @BindView(R.id.id_tab_line_1)
    ImageView id_tab_line_1;
    @BindView(R.id.id_tab_line_2)
    ImageView id_tab_line_2;
    @BindView(R.id.id_tab_line_3)
    ImageView id_tab_line_3;
    @BindView(R.id.id_tab_line_4)
    ImageView id_tab_line_4;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(MyOrderListActivity.this);
        mTopBar.setTitle("我的订单");
        initView();
        init();
    }

    private void initView() {
        mTabActiveTv.setText("全部");
        mTabOrderTv.setText("待付款");
        mTabSuperTv.setText("待发货");
        mTabOSTv.setText("待收货");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    private void init() {
        mPageVp.setScanScroll(false);
        mPageVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page positions 0 to 3 map to factory keys 5 to 8; for example position 2 requests
            // key 7.
            return FragmentFactory.creatFragment(position + 5);
        }

        @Override
        public int getCount() {
            // Must match the four tab handlers, which select pages 0 to 3.
            return 4;
        }
    }


    /**
     * Tab 1 of 4: shows only underline 1 and selects page 0, which the adapter builds from factory
     * key 5; the other three handlers follow the same pattern for pages 1 to 3.
     */
    @OnClick(R.id.id_active_merchant_ll)
    public void ranking_1() {
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(0);
    }

    @OnClick(R.id.id_order_message_ll)
    public void ranking_2() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);

        mPageVp.setCurrentItem(1);
    }

    @OnClick(R.id.id_super_notice_ll)
    public void ranking_3() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(2);
    }

    @OnClick(R.id.id_os_notice_ll)
    public void ranking_4() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);

        mPageVp.setCurrentItem(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
