/*
 * Bridges DTOs and the encoded wire format. toJson turns an object into JSON with Gson and passes
 * it through HttpEncode.createEncode. The fromJson overloads run HttpEncode.parseDecode, parse the
 * text with a lenient Gson reader, and then read retCode from the same text. A retCode of 13 shows
 * a CommentTipDialog whose button finishes the activity held in BuildConfig.HOME_CONTEXT, opens
 * LoginActivity and finishes the calling activity. Failures end in an R.string.exception_parse
 * toast instead of a thrown exception, so callers must expect null.
 */
package com.tallanex.partner.jsondto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.tallanex.partner.R;
import com.tallanex.partner.activity.LoginActivity;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HttpEncode;
import com.tallanex.partner.widget.CommentTipDialog;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGson {

  /**
   * Tag for the AppLog lines that record request and response bodies.
   */
  static String TAG = "MyGson";
  /**
   * Logs the plain JSON, then returns the encoded text. If createEncode throws any of the listed
   * exceptions, the method returns an empty string, because encode keeps its starting value.
   */
  public static String toJson(Object src) {
    Gson gsonquery=new Gson();
    String jsondata=gsonquery.toJson(src);
    String encode = "";
    AppLog.i(TAG,"请求："+jsondata);

    HttpEncode test = new HttpEncode();
    try {
      encode = test.createEncode(jsondata);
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
    return encode;
  }

  /**
   * classOfT must be a Type, such as a Class, or the cast below throws ClassCastException, which
   * is not caught. Unlike the Type overload, this one passes encode to parseDecode unchanged,
   * without removing quotes.
   */
  public static Object fromJson(final Context context,String encode, Object classOfT) {
    Object json = null;
    HttpEncode test = new HttpEncode();
    // Stays empty when parseDecode throws, so a decode failure lands in the empty check below.
    String back = "";
    try {
      back = test.parseDecode(encode);
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // A failed decode and an empty decoded body both get the parse toast and a null result.
    if ("".equals(back)){
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
      return json;
    }
    AppLog.i(TAG,"返回："+back);
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new StringReader(back));
      // Lenient mode lets Gson accept relaxed JSON, such as unquoted names or single-quoted
      // strings.
      reader.setLenient(true);
      Type typeOfT = (Type) classOfT;
      json = gson.fromJson(reader, typeOfT);
      // The text is parsed a second time with org.json only to read retCode. A missing retCode
      // makes getInt throw JSONException, which shows the toast but still returns the object Gson
      // already built.
      JSONObject jsonObject = new JSONObject(back);
      // Checked only after parsing: an activity that is finishing gets null back even for a good
      // response, and no dialog is attempted.
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
          return null;
        }
      }
      // retCode 13: session expired, send the user back to login
      if (jsonObject.getInt("retCode") == 13) {
        // The dialog is shown before its text and listener are set.
        final CommentTipDialog dialog = new CommentTipDialog(context, R.style.mydialog);
        dialog.show();
        dialog.setTipInfo("提示", "会话失效，请重新登录", "确定");
        dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
          @Override
          public void doClickListener() {
            // HOME_CONTEXT is shared static state; it is finished only when set, and the login
            // screen is then started from this context.
            if (BuildConfig.HOME_CONTEXT != null){
              ((Activity) BuildConfig.HOME_CONTEXT).finish();
            }
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
          }
        });
        // Null tells the caller to skip normal handling while the dialog waits for the user.
        return null;
      }
    } catch (JSONException e) {
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
    } catch (JsonParseException e) {
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
    }
    return json;
  }

  /**
   * The Object overload's flow for a response class, typed as that class, so callers need no cast.
   */
  @SuppressWarnings("unchecked")
  public static <T> T fromJson(final Context context, String encode, Class<T> classOfT) {
    // The cast to Object is what selects the Object overload; without it, this call would resolve
    // to itself and recurse forever.
    return (T) fromJson(context, encode, (Object) classOfT);
  }

  /**
   * Variant that takes a Type directly, as needed for generic types such as a list of DTOs. It
   * also catches every Exception from parsing, not only JSONException.
   */
  public static Object fromJson(final Context context,String encode, Type type) {
    Object json = null;
    HttpEncode test = new HttpEncode();
    String back = "";
    try {
      // Removes every double quote before decoding, so an input of "abc" (with quotes) becomes
      // abc. This lets a payload that arrived as a JSON string literal decode as bare text.
      back = test.parseDecode(encode.replace("\"",""));
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    if ("".equals(back)){
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
      return json;
    }
    AppLog.i(TAG,"返回："+back);

    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new StringReader(back));
      reader.setLenient(true);
      json = gson.fromJson(reader, type);
      JSONObject jsonObject = new JSONObject(back);
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
          return null;
        }
      }
      // retCode 13: session expired, send the user back to login
      if (jsonObject.getInt("retCode") == 13) {
        final CommentTipDialog dialog = new CommentTipDialog(context, R.style.mydialog);
        dialog.show();
        dialog.setTipInfo("提示", "会话失效，请重新登录", "确定");
        dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
          @Override
          public void doClickListener() {
            if (BuildConfig.HOME_CONTEXT != null){
              ((Activity) BuildConfig.HOME_CONTEXT).finish();
            }
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
          }
        });
        return null;
      }
    } catch (JSONException e) {
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
    } catch (Exception e){
      AppToast.showLongText(context,context.getResources().getString(R.string.exception_parse));
    }
    return json;
  }
}
