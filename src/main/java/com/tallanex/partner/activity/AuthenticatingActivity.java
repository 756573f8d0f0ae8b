/*
 * Shows the name and ID card number passed in the "name" and "idcard" extras as the authentication
 * result. It records state "60" and the name in static BuildConfig fields, which
 * AuthenticationAfterActivity reads. The back key calls CloseActivity.close and skips the
 * superclass.
 */
package com.tallanex.partner.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.widget.TopBarView;

public class AuthenticatingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.tv_username)
    TextView mtv_username;
    @BindView(R.id.tv_useridcard)
    TextView mtv_useridcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticating);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));
        mtv_useridcard.setText(getIntent().getStringExtra("idcard"));
        mtv_username.setText(getIntent().getStringExtra("name"));
        // "60" is the value AuthenticationAfterActivity shows as a successful authentication.
        BuildConfig.AUTHENTICATION_STATE="60";
        BuildConfig.USER_NAME = getIntent().getStringExtra("name");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK== keyCode) {
            CloseActivity.close(this);
            // Returning false without calling super skips the default back handling, leaving
            // CloseActivity.close as the only action taken.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
