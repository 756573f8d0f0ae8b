/*
 * Uploads files and requestData fields as one multipart POST on a background thread while a
 * horizontal progress dialog shows the share of bytes sent. onPreExecute creates the dialog,
 * writeTo feeds it through publishProgress during doInBackground, and onPostExecute passes the
 * response text to the subclass's handleResult before dismissing it. The result is null on any
 * exception or unsuccessful status.
 */
package com.tallanex.partner.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tallanex.partner.net.httputil.OkHttpUtil;
import com.tallanex.partner.utils.AppLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class HttpMultipartPost extends AsyncTask<String, Integer, String> {

    private Context context;
    private List<Map<String,String>> list;
    private ProgressDialog pd;
    /**
     * Length of the whole multipart body, part headers and boundaries included, used as the
     * divisor for progress.
     */
    private long totalSize;
    private String requestUrl;
    /**
     * Form field name for each file part; it is value unless the four-argument constructor
     * supplies another.
     */
    private String fileParams = "value";

    /**
     * 
     * @param context 上下文对象
     * @param list    需要接口所需要文件参数的信息的list  
     * @param requestUrl   请求的接口url
     */
    public HttpMultipartPost(Context context, List<Map<String,String>> list, String requestUrl){
        this.context = context;
        this.list = list;
        this.requestUrl = requestUrl;
    }

    /**
     * 适用于非value参数上传图片的方法
     * @param context
     * @param list
     * @param requestUrl
     * @param fileParams
     */
    public HttpMultipartPost(Context context, List<Map<String,String>> list, String requestUrl,String fileParams){
        this.context = context;
        this.list = list;
        this.requestUrl = requestUrl;
        this.fileParams = fileParams;
    }

    @Override
    protected void onPreExecute() {
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在上传...");
        pd.setCancelable(false);
        pd.show();
    }

    @Override
    protected String doInBackground(String... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        try {
            // Each map may add a file part (path, with name as the filename) and a requestData
            // text part; either is skipped when its value is null or empty.
            for (int i = 0 ;i< list.size(); i++){
                Map<String,String> map = list.get(i);
                if(!TextUtils.isEmpty(map.get("path"))) {
                builder.addFormDataPart(fileParams, map.get("name") , createProgressRequestBody(MediaType.parse("multipart/form-data"), new File(map.get("path"))));
                }
                if(!TextUtils.isEmpty(map.get("requestData"))){
                    builder.addFormDataPart("requestData",map.get("requestData"));
                }
            }
            RequestBody body = builder.build();
            // Must be set after build and before execute, because writeTo divides by it while the
            // request is sent.
            totalSize = body.contentLength();
            Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(body)
                    .build();
            Call call = OkHttpUtil.getInstance().getmOkHttpClient().newCall(request);
            Response response = call.execute();
            String result = null;
            if (response.isSuccessful()) {
                // 请求成功
                result = response.body().string();
            } else {
                // The body is closed to release the connection, and null goes on to handleResult.
                response.body().close();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Running total of file bytes written across all parts, so progress keeps climbing over
     * several files.
     */
    private long mCurrent;
    public RequestBody createProgressRequestBody(final MediaType contentType, final File file) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source;
                source = Okio.source(file);
                try {
                Buffer buf = new Buffer();
                contentLength();
                long readCount;
                while ((readCount = source.read(buf, 2048)) != -1) {
                    sink.write(buf, readCount);

                    mCurrent = mCurrent + readCount;
                    // With totalSize 10000 and mCurrent 2048, 2048/10000*100 is 20.48, truncated
                    // to 20.
                    publishProgress((int) ((float) mCurrent / totalSize * 100));
                }
                } finally {
                    source.close();
                }
            }
        };
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread; values[0] is the percentage published from writeTo.
        pd.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        AppLog.i("","result: "+ s);
        // handleResult runs while the dialog is still showing.
        handleResult(s);
        pd.dismiss();
    }

    @Override
    protected void onCancelled() {
        AppLog.i("","cancle");
    }

    protected abstract void handleResult(String result);


}
