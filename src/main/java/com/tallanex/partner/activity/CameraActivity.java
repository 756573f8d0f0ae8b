/*
 * Shows a camera preview that focuses when tapped, with buttons to close, switch cameras and
 * shoot; CameraPreview reports each shot through onCameraStopped. The JPEG is written to the app's
 * external pictures folder under a millisecond-timestamp name, and its path is returned with
 * RESULT_OK. A failed write shows a toast and restarts the preview for another try.
 */
package com.tallanex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.partner.R;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.widget.CameraPreview;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照：预览、切换前后摄像头、拍照，照片保存后以 "path" 返回给调用者
 */
public class CameraActivity extends BaseActivity implements CameraPreview.OnCameraStatusListener {

    @BindView(R.id.camera_surfaceView)
    CameraPreview mCameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // The listener is set after bind, because mCameraPreview is only filled by
        // ButterKnife.bind.
        mCameraPreview.setOnCameraStatusListener(this);
    }

    //点击预览时对焦
    @OnClick(R.id.camera_surfaceView)
    public void surfaceView() {
        mCameraPreview.autoFocus();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.change_camera)
    public void onChangeCameraClicked(View v) {
        mCameraPreview.changeCameraFacing();
    }

    @OnClick(R.id.take_pictureIv)
    public void onTakePhotoClicked(View v) {
        mCameraPreview.takePicture();
    }

    /**
     * data 为相机给出的 JPEG；为 null 时相机没有打开，直接关闭
     */
    @Override
    public void onCameraStopped(byte[] data, int w, int h) {
        // No result is set on this path, so the caller gets the default canceled result.
        if (data == null) {
            finish();
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            AppToast.showLongText(this, "照片保存失败，请检查存储权限");
            // The preview is restarted so the user can shoot again instead of leaving the screen.
            mCameraPreview.startCameraPreview();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    @Override
    public void onAutoFocus(boolean success) {
    }
}
