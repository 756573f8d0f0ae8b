/*
 * Decides at launch whether to show the guide pages or go straight on to LoadingActivity. It first
 * makes sure the app's root directory exists, then reads the is_first preference. On first use it
 * adds a GuideLayout holding three full-screen images and clears the flag right away. Otherwise it
 * sends a message to mHandler, whose callback starts LoadingActivity with a copy of the launch
 * intent and finishes this activity. A tap on the third image reaches the same callback through
 * startMain, and the back key is swallowed on this screen.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.DRUiUtility;
import com.tallanex.partner.utils.FileManager;
import com.tallanex.partner.widget.GuideLayout;
import com.tallanex.partner.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <br/>功能简述: 引导页面
 */
public class GuideActivity extends BaseActivity {
	private ViewGroup mViewGroup;
	private InitApplication initApp;

	private LoadingDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);

		InitApplication.getInstance().addActivity(this);

		mViewGroup = (ViewGroup) findViewById(R.id.guide_rootlayout);
		DRUiUtility utility = DRUiUtility.getUiUtilityInstance();
		utility.setContext(this);

		// A failure here is only printed, so the guide or the loading screen still follows.
		try{
            /*创建文件夹*/
			initCreatRootDir(GuideActivity.this);
		}catch(Exception e) {
			e.printStackTrace();
		}
		if (isFirstUse()) {
			addGuideLayout();
			// The flag is cleared as soon as the guide appears, so isFirstUse already reads false
			// by the time the third image is tapped.
			updateFistUsePreference();
		} else {
			// Sending through the handler starts LoadingActivity only after onCreate has returned.
			mHandler.sendEmptyMessage(0);
		}


	}


    /**
     * @Description: 创建文件夹
     *
     * @param ctx
     * @return
     */
	public static File initCreatRootDir(Context ctx) {
		// Returns the File for the root path whether the directory already existed or was just
		// made.
		String rootPath = FileManager.getRootPath(ctx);
		File file = new File(rootPath);
        if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

    /**
     * <br/>功能简述: 判断是否是第一次使用
     */
    private boolean isFirstUse() {
        // Defaults to true when the preference was never written, so a fresh install counts as
        // first use.
        return BuildConfig.isBooleanPreferences("is_first", true);
    }

    /**
     * <br/>功能简述: 更新是否第一次使用的标识
     */
    private void updateFistUsePreference() {
        BuildConfig.setBooleanPreferences("is_first", false);

    }

    /**
     * Only the third page gets a click listener, so the guide can only be left from its last
     * image.
     */
    private List<View> initGuideView() {
        List<View> list = new ArrayList<View>();
        View view1 = new ImageView(this);
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view1.setBackgroundResource(R.mipmap.guide_one);
        View view2 = new ImageView(this);
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view2.setBackgroundResource(R.mipmap.guide_two);
        View view3 = new ImageView(this);
        view3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view3.setBackgroundResource(R.mipmap.guide_three);
        view3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startMain();
            }
        });
        list.add(view1);
        list.add(view2);
        list.add(view3);
        return list;
    }

    private void addGuideLayout() {
        GuideLayout guideLayout = new GuideLayout(this);
        guideLayout.init(initGuideView());
        mViewGroup.addView(guideLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * <br/>功能简述: 进入启动页面
     */
    private void startMain() {
        // After the first onCreate the flag is already false, so this normally goes straight to
        // startMainEvent; otherwise it polls through mRunnable.
        if (!isFirstUse()) {
            startMainEvent();
        } else {
            mHandler.post(mRunnable);
        }
    }

    /**
     * <br/>功能简述: 自动延时进行
     */
    private Runnable mRunnable = new Runnable() {
        // Checks again every 200 ms while the flag still reads true, then sends the same message
        // the non-first-use launch does.
        @Override
        public void run() {
            // 仍为首次使用时延时再检查
            if (isFirstUse()) {
                mHandler.postDelayed(mRunnable, 200);
            } else {
                // 发送消息
                mHandler.sendEmptyMessage(0);
            }
        }

    };
    /**
     * <br/>功能简述: 封装延迟处理逻辑
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message starts LoadingActivity, whatever its what value. Returning false also
            // lets Handler's own empty handleMessage run.
            startMainEvent();
            return false;
        }
    });

    /**
     * <br/>功能简述: 进入加载页面
     */
    private void startMainEvent() {
        //获取InitApplication
        initApp = (InitApplication) getApplication();
        //打开加载页面
        Intent intent = new Intent(getIntent());
        // The copied launch intent keeps its extras, flags and data; only the target class
        // changes.
        intent.setClass(getApplicationContext(), LoadingActivity.class);
        startActivity(intent);
        // Finishing takes the guide off the back stack, so Back from the loading screen does not
        // come back here.
        finish();
    }

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    /**
     * <br/>功能简述: 按键事件，屏蔽返回键
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		switch (keyCode) {
		// Returning true marks Back as handled, so it does nothing here; other keys get the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			flag = true;
			break;

		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}

		return flag;
	}
}
