/*
 * Shows the help center menu, where each of three entries opens another screen. The merchant and
 * agent entries both open AssistActivity, with a display extra of 4 or 6, and the third entry
 * opens AllQuestionActivity.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.widget.TopBarView;

/**
 * <br/>功能简述:帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

	private static final String TAG = "HelpCenterActivity";
	@BindView(R.id.topbar)
	TopBarView mTopBar;

	/** 当前Activity上下文 */
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		InitApplication.getInstance().addActivity(this);
		// Must run after setContentView and before mTopBar is used below.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		mTopBar.setTitle("帮助中心");
	}

	/**
	 * 商户注册账户指南
	 */

	@OnClick(R.id.merchnatguide)
	public void merchnatguide() {
		Intent intent=new Intent(mContext, AssistActivity.class);
		intent.putExtra("display",4);
		startActivity(intent);
	}
	/**
	 * 代理商注册账户指南
	 */
	@OnClick(R.id.agent_guide)
	public void agent_guide() {
		Intent intent=new Intent(mContext, AssistActivity.class);
		intent.putExtra("display",6);
		startActivity(intent);
	}
	/**
	 * 查看所有解决办法
	 */
	@OnClick(R.id.all_qus)
	public void all_qus() {
		Intent intent=new Intent(mContext,AllQuestionActivity.class);
		startActivity(intent);
	}

}
