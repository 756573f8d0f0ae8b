/*
 * Sets up a static screen: it loads its layout, registers with InitApplication, binds the top bar
 * and gives it this activity and a fixed title.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.widget.TopBarView;

public class AllQuestionActivity extends BaseActivity {

    private static final String TAG = "AllQuestionActivity";
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_question);
        InitApplication.getInstance().addActivity(this);
        // bind must come after setContentView so that mTopBar can be found in the inflated layout.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("全部问题");
    }
}
