package com.tallanex.partner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.tallanex.partner.app.InitApplication;

import java.io.File;

public class BuildConfig {

    public static final String VERSION_TYPE = "100407";
    public static final String PACKTIME = "20170808";
    public static final String APP_TYPE = "1";
    //调试开关
    public static final boolean DEBUG = false;
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "OuDa";
    public static final String BROADCAST_CLICK_INTENT = "click_intent";
    public static String BACK_MASSAGE;
    /**
     * 用户登陆信息
     */
    public static int CITY_ID;
    public static String USER_NAME = "";
    public static String SHORT_NAME = "";
    public static String MERC_ID = "";
    public static String AGENT_NUNBER = "";
    public static String AGENT_NAME = "";
    public static String CREATE_NAME = "";
    public static String AUTHENTICATION_STATE = "";
    public static int PRO_ID = 0;
    public static String PRO_TEXT = "";
    public static String CITY_TEXT = "";
    //本地保存文件
    public static final String LOGIN_PREFERENCE = "ouda.preferences";
    public static final String OUDA_PREFERENCE = "ouda.preferences";
    //保存登陆信息
    public static final String LOGIN_MERCID = "login_mercid";
    public static final String LOGIN_PASSWORD = "login_pwd";
    public static final String LOGIN_GENTNAME = "agent_name";
    public static final String LOGIN_AGENTNUM = "login_agentnum";
    public static final String LOGIN_IS_AUTO_LOGIN = "is_auto_login";
    public static final String AUTH_STATUS = "authstatus";
    public static final String IS_FIRST_POPUP = "is_first_popup";
    public static final String PUSH_COUNT = "count";
    public static final String GUIDE_IS_FIRST = "is_first";
    public static final String REQUESE_DATA = "requestData";

    /**
     * 读取键值对
     *
     * @param key   键
     * @return 值，不存在时为空串
     */
    public static String getSharedPreferences(String key) {
        return InitApplication.getInstance().getSharedPreferences(OUDA_PREFERENCE, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存键值对
     */
    public static void setSharedPreferences(String key, String value) {
        SharedPreferences sp = InitApplication.getInstance().getSharedPreferences(OUDA_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * 读取Boolean键值
     */
    public static boolean isBooleanPreferences(String key, Boolean value) {
        SharedPreferences sp = InitApplication.getInstance().getSharedPreferences(OUDA_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }

    /**
     * 保存Boolean键值
     */
    public static void setBooleanPreferences(String key, Boolean value) {
        SharedPreferences sp = InitApplication.getInstance().getSharedPreferences(OUDA_PREFERENCE, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    public static int LIST_BOTTOM_SIZE = 0;
    public static Context CONTEXT = null;
    public static Context HOME_CONTEXT = null;

    /**
     * handler
     */
    public static final int HANDLER_WHAT = 1;

    /**
     * 分页数
     */
    public static int PAGE_SIZE = 10;
}
