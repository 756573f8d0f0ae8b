/*
 * Collects up to six identity photos through CameraActivity, previews them, uploads them in one
 * multipart request, then submits real-name authentication details. Each take-photo button stores
 * a slot index in type before it opens the camera. onActivityResult uses that index to store a
 * path/name map in mList and to show a thumbnail in the matching preview. The submit button runs
 * upLoadPic, which checks the required slots, posts the photos with HttpMutipart and, on a zero
 * retCode, calls requestSend. requestSend's NetCotnent task posts the Intent extras plus the
 * device location and opens AuthenticatingActivity on success. isUpload stops a later submit from
 * uploading the photos again.
 */
package com.tallanex.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.app.CloseActivity;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.RealNameAuthenticationUploadFilesRequestDTO;
import com.tallanex.partner.jsondto.RealNameAuthenticationUploadFilesResponseDTO;
import com.tallanex.partner.jsondto.UploadFilesResponseDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.HttpMultipartPost;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.BuildConfig;
import com.tallanex.partner.utils.HProgress;
import com.tallanex.partner.utils.ImageUtil;
import com.tallanex.partner.widget.ShowPhotoPopup;
import com.tallanex.partner.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍照认证
 *
 */

public class TakePhotoActivity extends BaseActivity {


    /**
     * Request code passed to startActivityForResult in takePhoto; onActivityResult only handles
     * results carrying this code.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1; //相机拍照
    private static final String TAG = "TakePhotoActivity";

    /**
     * Slot indexes 0–5. Each value is written to type and is also the position in mList, so the
     * upload file name and the preview view chosen in onActivityResult both follow from it.
     */
    private static final int type_0 = 0;
    private static final int type_1 = 1;
    private static final int type_2 = 2;
    private static final int type_3 = 3;
    private static final int type_4 = 4;
    private static final int type_5 = 5;
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.takePhotoOne)
    ImageView mTakePhotoOne;

    @BindView(R.id.takePhotoConpleteBtn)
    Button mTakePhotoConpleteBtn;

    @BindView(R.id.photo_one)
    ImageView mphoto_one;
    @BindView(R.id.photo_two)
    ImageView mphoto_two;
    @BindView(R.id.photo_three)
    ImageView mphoto_three;
    @BindView(R.id.photo_five)
    ImageView mphoto_five;
    @BindView(R.id.photo_six)
    ImageView mphoto_six;
    @BindView(R.id.photo_fore)
    ImageView mphoto_fore;
    @BindView(R.id.takePhotoTwo)
    ImageView mTakePhotoTwo;
    @BindView(R.id.takePhotoThree)
    ImageView mTakePhotoThree;
    @BindView(R.id.takePhotoFore)
    ImageView mTakePhotoFore;
    @BindView(R.id.takePhotoFive)
    ImageView mTakePhotoFive;
    @BindView(R.id.takePhotoSix)
    ImageView mTakePhotoSix;
    /**
     * Path of the most recent photo returned by the camera; it is overwritten on each result.
     */
    private String mPhotoUri;
    /**
     * Set by a take-photo click just before the camera starts, and read back in onActivityResult
     * to decide which slot the returned photo fills.
     */
    private int type;
    private Context mContext = this;
    /**
     * Six slots, one per photo type. Null means that photo has not been taken yet; otherwise the
     * map holds "path" and "name".
     */
    private ArrayList<Map<String, String>> mList;
    /**
     * Request type handed to NetCotnent; NEXT_CODE is the only type its handleResult acts on.
     */
    private final static int NEXT_CODE = 2;
    /**
     * Becomes true once the photo upload returns retCode 0. Later submits then skip the upload and
     * go straight to requestSend.
     */
    private boolean isUpload = false;
    /**
     * UI handler given to NetCotnent. It shows a text toast, shows the progress dialog or
     * dismisses it, depending on msg.what.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // arg1 is passed straight to AppToast.showLongText as the text to show.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {

                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticationbyphoto);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle(getResources().getString(R.string.authentication_photo));
        mList = new ArrayList<Map<String, String>>();

        // Pre-fills six nulls so that mList.set(type, ...) in onActivityResult has a valid index.
        // Without them, set on an empty ArrayList would throw IndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            mList.add(null);
        }
    }


    @Override
    protected void onStop() {
        // The location service runs only between onStart and onStop. requestSend reads the
        // latitude it produces from the application.
        InitApplication.getInstance().getLocationService().stop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        InitApplication.getInstance().getLocationService().start();
        super.onStart();
    }


    /**
     * 查看大图
     */
    @OnClick(R.id.photo_one)
    public void photo_one(View v) {
        // Each preview's position matches a take-photo slot. For example, photo_fore passes 3, the
        // same slot takePicFore fills through type_3.
        showBigPhoto(v, 0);
    }

    @OnClick(R.id.photo_two)
    public void photo_two(View v) {
        showBigPhoto(v, 1);
    }

    @OnClick(R.id.photo_three)
    public void photo_three(View v) {
        showBigPhoto(v, 2);
    }

    @OnClick(R.id.photo_fore)
    public void photo_four(View v) {
        showBigPhoto(v, 3);
    }


    @OnClick(R.id.photo_five)
    public void photo_five(View v) {
        showBigPhoto(v, 4);
    }

    @OnClick(R.id.photo_six)
    public void photo_six(View v) {
        showBigPhoto(v, 5);
    }

    /**
     * 拍照
     */
    @OnClick(R.id.takePhotoOne)
    public void takePicOne() {
        // type must be set before takePhoto so the result is filed under slot 0 when the camera
        // returns.
        type = type_0;
        takePhoto();
    }

    @OnClick(R.id.takePhotoTwo)
    public void takePicTwo() {
        type = type_1;
        takePhoto();
    }

    @OnClick(R.id.takePhotoThree)
    public void takePicThree() {
        type = type_2;
        takePhoto();
    }

    @OnClick(R.id.takePhotoFore)
    public void takePicFore() {
        type = type_3;
        takePhoto();
    }

    @OnClick(R.id.takePhotoFive)
    public void takePicFive() {
        type = type_4;
        takePhoto();
    }

    @OnClick(R.id.takePhotoSix)
    public void takePicSix() {
        type = type_5;
        takePhoto();
    }


    private void takePhoto() {
        Intent intent = new Intent(TakePhotoActivity.this, CameraActivity.class);
        // The camera activity is expected to return the saved file path in the "path" extra.
        startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
    }

    /**
     * 提交
     */
    @OnClick(R.id.takePhotoConpleteBtn)
    public void conplete() {
        // Submit delegates to upLoadPic, which decides between uploading and resending the
        // details.
        upLoadPic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with no Intent shows the storage-permission message. Results that are not
        // OK fall through and are ignored.
        if (resultCode == RESULT_OK && data == null) {
            Toast.makeText(mContext, "照片返回失败，请检查存储权限之后重试", Toast.LENGTH_LONG).show();
        } else {
            if (resultCode == RESULT_OK) {


                switch (requestCode) {


                    case SELECT_PIC_BY_TACK_PHOTO:
                        mPhotoUri = data.getStringExtra("path");

                        if (mPhotoUri != null) {
                            File file = new File(mPhotoUri);
                            // The slot is recorded only when the file exists on disk, so
                            // showBigPhoto and upLoadPic treat a missing file as not taken.
                            if (file.exists()) {

                                Map<String, String> photo = new HashMap<String, String>();
                                photo.put("path", mPhotoUri);

                                // Fixed upload file name per slot, e.g. slot 3 is sent as
                                // cardpositive.jpg.
                                if (type == type_0) {
                                    photo.put("name", "hand.jpg");
                                } else if (type == type_1) {
                                    photo.put("name", "positive.jpg");
                                } else if (type == type_2) {
                                    photo.put("name", "reverse.jpg");
                                } else if (type == type_3) {
                                    photo.put("name", "cardpositive.jpg");
                                } else if (type == type_4) {
                                    photo.put("name", "cardreverse.jpg");
                                } else if (type == type_5) {
                                    photo.put("name", "businesslicense.jpg");
                                }
                                mList.set(type, photo);

                            } else {
                                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
                            }

                            // Decodes a thumbnail bounded by 320 and 640 and shows it in the
                            // preview for the same slot. A null bitmap leaves the preview
                            // unchanged.
                            Bitmap mBitmap = ImageUtil.getLocalThumbImg(
                                    mPhotoUri, 320f, 640f, "jpg");
                            if (mBitmap != null) {
                                if (type == type_0) {

                                    mphoto_one.setImageBitmap(mBitmap);
                                } else if (type == type_1) {

                                    mphoto_two.setImageBitmap(mBitmap);
                                } else if (type == type_2) {

                                    mphoto_three.setImageBitmap(mBitmap);
                                } else if (type == type_3) {

                                    mphoto_fore.setImageBitmap(mBitmap);
                                } else if (type == type_4) {

                                    mphoto_five.setImageBitmap(mBitmap);
                                } else if (type == type_5) {

                                    mphoto_six.setImageBitmap(mBitmap);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
                        }
                        break;

                }


            }
        }
    }

    /**
     * 进行网络请求,提交数据
     */
    public void getJson() {
        // Runs upLoadPic on a new thread instead of the caller's thread.
        new Thread(new Runnable() {
            public void run() {
                upLoadPic();
            }
        }).start();
    }

    /**
     * 查看照片大图
     *
     * @param v
     * @param position
     */
    private void showBigPhoto(View v, int position) {
        // Taps on previews whose slot is still null do nothing.
        if (mList.size() > position && mList.get(position) != null) {

            BitPhoto(v, position);

        }
    }

    private void BitPhoto(View v, int position) {
        String path = mList.get(position).get("path");
        ShowPhotoPopup mPop = new ShowPhotoPopup(
                (Activity) mContext, path, false, null);
        mPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 提交数据，上传图片
     */
    private void upLoadPic() {
        // Before a successful upload, the photos are validated and posted; afterwards only the
        // details request is repeated.
        if (!isUpload) {
            for (int i = 0; i < mList.size(); i++) {
                Map<String, String> photo = mList.get(i);
                // Slots 0–4 are required and slot 5 may be empty. mList only has indexes 0–5, so
                // index 5 is the only slot exempted. The first empty required slot shows a message
                // and aborts the submit.
                if (photo == null && i != 5 && i != 6) {
                    AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
                    return;
                }
            }
            String url = "loan/upload";
            url = ActionOfUrl.getURL(
                    ActionOfUrl.JsonAction.POST_URL, url);
            Map<String, String> params;


            params = new HashMap<String, String>();
            // The phone number comes from BuildConfig.CREATE_NAME when that is non-empty,
            // otherwise from the stored AGENT_NUNBER preference.
            if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
                params.put("mobilePhone", BuildConfig.CREATE_NAME);
            } else {
                params.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUNBER));
            }

            // The parameters travel as one JSON string under the "requestData" form key.
            String jsondata = MyGson.toJson(params);
            Map<String, String> formParams = new HashMap<String, String>();
            formParams.put("requestData", jsondata);
            // Works on a copy so mList keeps its six slots for a retry. If slot 5 is empty, the
            // copy holds five photo maps plus formParams as a sixth element. If slot 5 is filled,
            // it holds six photo maps plus formParams, seven in all.
            ArrayList<Map<String, String>> mlist = new ArrayList<Map<String, String>>();
            mlist.addAll(mList);
            if (mlist.get(5) == null) {
                mlist.remove(5);
            }
            mlist.add(mlist.size(), formParams);

            // "file" is passed as the picKey for the photo parts.
            HttpMutipart uploadTask = new HttpMutipart(mContext, mlist, url, "file");
            uploadTask.execute();
        } else {
            requestSend(NEXT_CODE);
        }
    }


    /**
     * 提交认证图片
     */
    public class HttpMutipart extends HttpMultipartPost {


        public HttpMutipart(Context context, List<Map<String, String>> lparams,
                            String url, String picKey) {
            super(context, lparams, url, picKey);
        }

        @Override
        protected void handleResult(String result) {

            // A null or empty response shows the upload-failed message and leaves isUpload false,
            // so the next submit uploads again.
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
            } else {
                UploadFilesResponseDTO baseDto = MyGson.fromJson(
                        mContext, result, UploadFilesResponseDTO.class);
                if (baseDto != null) {
                    int retCode = baseDto.getRetCode();
                    // On retCode 0 the details request starts and isUpload is set. Any other code
                    // logs the server message and shows it. A null DTO shows nothing.
                    if (retCode == 0) {//上传成功之后，申请入网
                        requestSend(NEXT_CODE);
                        isUpload = true;
                    } else {
                        AppLog.umeng(mContext, "认证图片上传失败" +
                                "" + baseDto.getRetMessage());
                        AppToast.showLongText(mContext, baseDto.getRetMessage());
                    }
                }
            }

        }
    }


    /**
     * 请求网络，提交资料
     *
     * @param type 请求类型
     */
    private void requestSend(int type) {
        // Relative action path; the base is added by NetCotnent through
        // ActionOfUrl.JsonAction.POST_URL.
        String url = "pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action";

        RealNameAuthenticationUploadFilesRequestDTO requestDTO = new RealNameAuthenticationUploadFilesRequestDTO();
        // Every field comes from the extras of the Intent that launched this activity, using the
        // keys exactly as written (e.g. "emil").
        requestDTO.setCrpIdNo(getIntent().getStringExtra("idcard"));
        requestDTO.setShortName(getIntent().getStringExtra("name"));
        requestDTO.setMerc_name(getIntent().getStringExtra("merc_name"));
        requestDTO.setCrpIdTyp(getIntent().getStringExtra("idtype"));
        requestDTO.setEmail(getIntent().getStringExtra("emil"));
        requestDTO.setProvinceId(getIntent().getStringExtra("pro"));
        requestDTO.setCityId(getIntent().getStringExtra("city_id"));
        requestDTO.setCreditCard(getIntent().getStringExtra("credit_card"));
        requestDTO.setHeadquartersName(getIntent().getStringExtra("bank_name"));
        requestDTO.setBankCode(getIntent().getStringExtra("bank_code"));
        requestDTO.setBankCardNumber(getIntent().getStringExtra("card_num"));

        InitApplication application = InitApplication.getInstance();
        // With no latitude, the location error is shown and no request is sent. The user can
        // submit again once location is available.
        if (application.getLatitude() == null) {
            AppToast.showLongText(mContext, "获取位置失败，获取位置权限被禁止，请在手机设置或应用授权管理中打开（" + application.getLocationError() + ")");
        } else {
            requestDTO.setBdlat(application.getLatitude());
            requestDTO.setBdlng(application.getLontitude());

            String strAddr = application.getAddr();
            if (strAddr != null) {
                try {
                    // Keeps the text after the first '国'. For "X国Y" the result is "Y"; if '国' is
                    // absent, indexOf gives -1, so the start is 0 and the whole address is kept.
                    String strNewAddr = strAddr.substring(strAddr.indexOf('国') + 1, strAddr.length());
                    if (strNewAddr != null) {
                        requestDTO.setAddress(strNewAddr);
                    }
                } catch (Exception e) {

                }
            }
            // Serialized with latitude and longitude always set, and with the address only when
            // that step succeeded.
            String jsondata = MyGson.toJson(requestDTO);
            AppLog.i("认证请求：", jsondata);

            // 配置待提交的数据
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);
            // The request type is passed through so handleResult can branch on it.
            new NetCotnent(mHandler, type, params)
                    .execute(url);
        }
    }


    /**
     * 请求网络
     *
     */
    public class NetCotnent extends NetAsyncTask {

        private Map<String, String> mParams;
        /**
         * Written on the background thread in handleNetworkProcess and read later in handleResult.
         */
        private String result;
        private int mType = 1;

        public NetCotnent(Handler uiHandler, int requstCode, Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            this.mType = requstCode;
            setDialogId(1);

        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            // Posts the form parameters to the action path given as the first execute argument.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            // Returns "0" when any response arrived and "1" otherwise. handleResult does not use
            // this value; it checks the result field instead.
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty responses are dropped silently, with no message to the user.
            if (result != null && !"".equals(result)) {
                switch (mType) {

                    case NEXT_CODE:
                        AppLog.i(TAG,"实名认证：" + result);
                        RealNameAuthenticationUploadFilesResponseDTO baseDto = MyGson.fromJson(
                                mContext, result, RealNameAuthenticationUploadFilesResponseDTO.class);
                        if (baseDto != null) {
                            //提交成功
                            int retCode = baseDto.getRetCode();
                            // On success it shows a confirmation and opens AuthenticatingActivity,
                            // forwarding the name and idcard extras from this activity's launching
                            // Intent. Any other code shows the server's message.
                            if (retCode == 0) {
                                AppToast.showLongText(mContext, getString(R.string.upload_photo));
                                Intent intent = new Intent(mContext, AuthenticatingActivity.class);
                                intent.putExtra("name", getIntent().getStringExtra("name"));
                                intent.putExtra("idcard", getIntent().getStringExtra("idcard"));
                                startActivity(intent);
                            } else {
                                AppToast.showLongText(mContext, baseDto.getRetMessage());
                            }

                        }
                        break;

                    default:

                        break;
                }

            }
        }
    }
}
