/*
 * Home screen of the payment flow: a top bar titled with the app name, an image that starts
 * business "A000", and a line showing the current address. It drives the application's location
 * service through the lifecycle: stopped in onStop, and started again in onStart on every start
 * except the first. onResume shows the cached address and, on the first resume only, launches a
 * background check that shows an error dialog if no latitude arrived within 38 seconds.
 * toSelectItem picks the target screen from BuildConfig.AUTHENTICATION_STATE, and intentTo packs
 * the extras and starts it.
 */
package com.tallanex.partner.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.widget.CommentTipDialog;
import com.tallanex.partner.widget.TopBarView;

public class HomePayActivity extends BaseActivity {
    // 常量
    private String TAG = HomePayActivity.class.getName();
    // 数据
    private Bundle bundle = null;
    private Context mContext = this;
    private InitApplication initApp;
    private int positon;
    /**
     * Last back press that showed the toast; starting at 0 means the first press always shows it.
     */
    private long preTime;
    /**
     * True until the first onResume finishes; onStart reads it, so the location service is not
     * started here on the first start, only on later starts after onStop.
     */
    private boolean isFirstInto = true;
    // 控件
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.vp)
    ImageView vp_home;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Message code matched by handler.
     */
    private final int HOME_AD_RESULT = 3;
    private final int BANNER_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_pay_layout);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        initApp = InitApplication.getInstance();
        initApp.addActivity(this);
        // 初始化标题
        mTopBar.setTitle(getResources().getString(R.string.app_name));
        mTopBar.setRightText(getResources().getString(R.string.bill));
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, FrogetPasswordActivity.class));
            }
        });
        // The picture opens the payment business, which asks for real-name authentication first.
        vp_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSelectItem("A000", getResources().getString(R.string.app_name));
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {// 停止服务
        // Stopped on every onStop; onStart restarts it on later starts.
        initApp.getLocationService().stop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        if (!isFirstInto) {//再次默认为不是第一次进入
            // 启动定位服务
            initApp.getLocationService().start();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // replace removes every occurrence of the literal text from the address before it is
        // shown; a null address leaves the label unchanged.
        if (initApp.getAddr() != null)
            tvAddress.setText("我的位置：" + initApp.getAddr().replace("中国", ""));
        if (isFirstInto) {//默认为第一次进入

            // Runs off the main thread so the 38000 ms sleep does not block the UI; if the
            // activity is still alive and the application still has no latitude by then, the
            // failure dialog shows the stored location error code.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(38000);
                        if (!isFinishing() && initApp.getLatitude() == null) {
                            // Looper.prepare gives this worker thread a message queue so the
                            // dialog can be created here; Looper.loop then blocks and dispatches
                            // its events until the dismiss listener quits the looper, letting the
                            // thread end.
                            Looper.prepare();
                            final CommentTipDialog dialog = new CommentTipDialog(mContext, R.style.mydialog);
                            dialog.show();
                            dialog.setTipInfo("获取位置失败", "获取位置权限被禁止，请在手机设置或应用授权管理中打开,或者查看手机是否有gps功能，或者重新启动程序" + "\n" + "(错误码：" + initApp.getLocationError() + ")", "我知道了");
                            dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                                @Override
                                public void doClickListener() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    Looper.myLooper().quit();
                                }
                            });
                            Looper.loop();// 进入loop中循环，查看消息队列
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                }
            }).start();
            //再次设置为不是第一次进入
            isFirstInto = false;
        }
    }

    /**
     * 选择对应的条目
     *
     * @param businessCode 业务代码
     * @param businessName 业务名称
     */
    private void toSelectItem(String businessCode, String businessName) {
        // State "10" sends any of the eight listed codes to AuthenticationBeforeActivity, and
        // state "30" or "40" sends them to AuthenticationAfterActivity; any other state or code
        // starts nothing. For example, the image's "A000" with state "30" opens
        // AuthenticationAfterActivity, and every extra it passes is null.
        if (BuildConfig.AUTHENTICATION_STATE.equals("10") && ("A018".equals(businessCode) || "A000".equals(businessCode) || "A005".equals(businessCode) ||
                "A006".equals(businessCode) || "A022".equals(businessCode) || "A011".equals(businessCode) || "A013".equals(businessCode) || "A513".equals(businessCode)))
            intentTo(AuthenticationBeforeActivity.class, null, null, null);
        else if ((BuildConfig.AUTHENTICATION_STATE.equals("40") || BuildConfig.AUTHENTICATION_STATE.equals("30")) &&
                ("A018".equals(businessCode) || "A000".equals(businessCode) || "A005".equals(businessCode) ||
                        "A006".equals(businessCode) || "A022".equals(businessCode) || "A011".equals(businessCode) ||
                        "A013".equals(businessCode) || "A513".equals(businessCode)))
            intentTo(AuthenticationAfterActivity.class, null, null, null);
    }


    /**
     * 实现跳转的方法
     *
     * @param cla          目标类
     * @param phoneNum     手机号
     * @param businessName 业务名称
     * @param businessCode 业务代码
     */
    public void intentTo(Class<?> cla, String phoneNum,
                         String businessName, String businessCode) {
        // A fresh Bundle on each call replaces the field, so extras from an earlier jump are not
        // carried over; null arguments are stored as null values under the three keys.
        bundle = new Bundle();
        Intent intent = new Intent(mContext, cla);
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("business_name", businessName);
        bundle.putString("business_code", businessCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // The image is made visible on every back press, before the double-press check.
            vp_home.setVisibility(View.VISIBLE);
            if ((currentTime - preTime) >= 3000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                preTime = currentTime;
                return true;
            } else {
                sendBroadcast(new Intent().setAction("finish"));
                // Runs on the second press within 3000 ms, after the "finish" broadcast and before
                // the default back handling.
                AppToast.quitApp(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only HOME_AD_RESULT is matched and its branch does nothing; other codes fall through
            // with no effect.
            switch (msg.what) {
                case HOME_AD_RESULT:
                    break;
            }
        }

        ;
    };

}
