/*
 * SurfaceView that runs a camera preview and takes still pictures. The surface callbacks control
 * the camera's lifetime: surfaceCreated opens the default camera and starts the preview,
 * surfaceChanged reapplies parameters and restarts the preview, and surfaceDestroyed releases the
 * camera. changeCameraFacing swaps between front and back cameras. takePicture autofocuses, then
 * captures, and the JPEG bytes reach the OnCameraStatusListener together with a portrait width and
 * height. All of these paths share mCamera and check it for null before use.
 */
package com.tallanex.partner.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tallanex.partner.utils.AppLog;
import com.tallanex.partner.utils.AppToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * A SurfaceView for showing camera preview
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final SurfaceHolder mHolder;
    private Camera mCamera = null;
    private OnCameraStatusListener listener;
    private static final String TAG = "CameraPreview";
    private final static int SDK_INT; // Android system SDK version
    private Context mContext;
    /**
     * Set to 1 in surfaceCreated, and flipped between 1 and 0 by changeCameraFacing. When it is 0,
     * takePicture captures even if focus fails.
     */
    public int cameraPosition = 1;//0代表前置摄像头，1代表后置摄像头
    /**
     * setCameraParms sets these from the chosen picture size with width and height swapped. Each
     * picture is reported with them. They stay 0 if the camera offers no more than one size.
     */
    int pictureWidth = 0;
    int pictureHeight = 0;
    static {
        int sdkInt;
        try {
            // Build.VERSION.SDK is a string. If it does not parse, 10000 is used instead.
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    private int maxPictureSize = 5000000;

    public interface OnCameraStatusListener {//定义一个回调接口
        /**
         * Besides reporting a picture, this is called with null data and a 0x0 size when
         * surfaceCreated cannot open the camera.
         */
        void onCameraStopped(byte[] data, int w, int h);

        void onAutoFocus(boolean success);
    }

    /**
     * implement surface holder callback methods
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // The surface can change before any camera is open, for example after surfaceCreated
        // failed, so there is nothing to configure.
        if (mCamera == null) {
            return;
        }

        Log.d(TAG, "camera size: " + w + " :　" + h);
        // stop preview before making changes
        try {
            // The preview is stopped before the parameters change. The exception is ignored
            // because the preview may not be running yet.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // set preview size and make any resize, rotate or
        // reformatting changes here

        // start preview with new settings
        try {
            // Parameters are applied before the display is attached and the preview starts, then a
            // focus pass is requested.
            setCameraParms();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            autoFocus();

        } catch (Exception e) {
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * constructor
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // Read once here. autoFocus does nothing when the device lacks this feature.
        isSupportAutoFocus = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);

        // deprecated setting, but required on Android versions prior to 3.0
        if (android.os.Build.VERSION.SDK_INT < 11) {
            // Push buffers are requested only below API 11.
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        mHolder.addCallback(this);

    }

    @SuppressLint("NewApi")
    public void surfaceCreated(SurfaceHolder holder) {

        // The Surface has been created, acquire the camera and tell it where
        // to draw.
        try {
            // Camera.open() with no index opens the first back-facing camera, so the position is
            // reset to back.
            cameraPosition = 1;
            // A camera left from an earlier surface is released first, because a camera still held
            // cannot be opened again.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
            }
            mCamera = Camera.open();
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure, including a denied camera permission, shows a toast and reports null
            // data with a 0x0 size.
            AppToast.showLongText(mContext,"相机权限被禁止");
            if (listener != null) {
                listener.onCameraStopped(null,0,0);
            }
        }
    }

    protected void setDisplayOrientation(Camera camera, int angle) {
        // setDisplayOrientation is called through reflection, and every exception is ignored. If
        // the call fails, the preview just stays unrotated.
        Method downPolymorphic;
        try {
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, angle);
        } catch (Exception e1) {
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        // Because the CameraDevice object is not a shared resource, it's very
        // important to release it when the activity is paused.
        if (mCamera != null) {
            // Order matters: the preview callback is removed and the preview stopped before
            // release. mCamera is then set to null so that the other methods skip the released
            // camera.
            try {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
              AppLog.umeng(mContext,e.getMessage() );
            }

        }
    }

    public void startCameraPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // Releases the camera without stopping the preview first. The null that follows makes
            // every later method skip the camera until a surface is created again.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

   @SuppressLint("NewApi")
    public void changeCameraFacing() {
        // Walks the camera indices and stops at the first one facing the opposite way from
        // cameraPosition. It releases the current camera, opens that index, reattaches the holder,
        // reapplies the parameters, restarts the preview and flips cameraPosition. Example: back
        // camera (1) with cameras 0=back and 1=front. Index 0 is skipped, index 1 is opened, and
        // the position becomes 0. If no opposite camera exists, nothing changes.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = 0;
        cameraCount = Camera.getNumberOfCameras(); // get cameras number

        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo

            if (cameraPosition == 1) {

                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                    // 现在是后置
                    if (mCamera == null) { // 释放mCamera 时有可能引起空指针
                        // With no open camera, the switch to front stops here. The switch to back
                        // instead breaks out of the loop without opening anything.
                        return;
                    }
                    // 代表摄像头的方位，CAMERA_FACING_FRONT前置
                    // CAMERA_FACING_BACK后置

                    // 现在是后置，变更为前置
                    mCamera.setPreviewCallback(null);

                    // 弹出当前Camera
                    mCamera.stopPreview();// 停掉原来摄像头的预览
                    mCamera.release();
                    mCamera = null;
                    // 切换前后摄像头
                    mCamera = Camera.open(camIdx); // 重新开sd

                    try {
                        mCamera.setPreviewDisplay(mHolder);
                        setCameraParms();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();// 通过surfaceview显示取景画面
                    cameraPosition = 0;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { // 现在是前置，
                    // 变更为后置
                    if (mCamera != null) {
                        // 代表摄像头的方位，CAMERA_FACING_FRONT前置
                        // CAMERA_FACING_BACK后置

                        // 弹出当前Camera
                        mCamera.setPreviewCallback(null);
                        mCamera.stopPreview();// 停掉原来摄像头的预览
                        mCamera.release();
                        mCamera = null;
                        // 切换前后摄像头
                        mCamera = Camera.open(camIdx); // 重新开sd
                        try {
                            mCamera.setPreviewDisplay(mHolder);
                            setCameraParms();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mCamera.startPreview();// 通过surfaceview显示取景画面
                        cameraPosition = 1;
                    }
                    break;
                }
            }

        }
    }

    private Boolean isSupportAutoFocus = false;

    public void autoFocus() {
        // The autofocus result is discarded. This only triggers a focus pass.
        if(isSupportAutoFocus && mCamera != null){
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                }
            });
        }
    }

    /**
     * Captures from inside the autofocus callback. When a listener is set, success is forced to
     * true, so the capture always happens. Without a listener the capture depends on the focus
     * result, unless the front camera (0) is active. Each failure path shows a toast asking the
     * user to retake the picture.
     */
    public void takePicture() {

        if (mCamera != null) {
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (listener != null) {
                            success = true;
                            try {
                                listener.onAutoFocus(success);
                            } catch (Exception e) {
                                e.printStackTrace();
                                success = true;
                            }
                        }

                        if (success || cameraPosition==0) {
                            try {
                                camera.takePicture(null, null, mPicture);
                            } catch (Exception e) {
                                AppToast.showLongText(mContext,"对焦未成功，请重拍！");
                            }
                            //设置成了每次对焦成功就拍照
                        }else{
                            //设置成了每次对焦不成功就重新拍摄对焦
                            AppToast.showLongText(mContext,"焦距不准，请重拍！");
                        }
                    }
                });
            } catch (Exception e) {
                AppToast.showLongText(mContext,"对焦失败，请重拍！");
            }

        }
    }

    /**
     * The preview is stopped after capture, so the frame stays frozen until startCameraPreview is
     * called. The bytes are then sent with the swapped portrait size.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            AppLog.e("callback",""+listener);
            camera.stopPreview();
            if (listener != null) {
                listener.onCameraStopped(data,pictureWidth,pictureHeight);
            }
        }
    };

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        // A null argument is ignored and the previous listener is kept.
        if (listener != null)
            this.listener = listener;
    }


    /**
     * Rotates the display by 90 degrees. It picks a picture size only when more than one is
     * supported, and sets JPEG quality to 100. A failed setParameters is printed and otherwise
     * ignored, so the preview continues with the old parameters.
     */
    private void setCameraParms() {
        if (mCamera != null) {
            setDisplayOrientation(mCamera, 90);
            Camera.Parameters myParam = mCamera.getParameters();
            List<Camera.Size> list = myParam.getSupportedPictureSizes();
            if (list.size() > 1) {
                int index = getPictureSize(list);
                int w=list.get(index).width;
                int h=list.get(index).height;

                // Supported sizes are landscape while the display is rotated 90 degrees. For
                // example, 3264x2448 is reported as 2448 wide and 3264 high.
                pictureWidth=h;//预览图片是宽大于高
                pictureHeight=w;

                myParam.setPictureSize(w, h); // 设置保存的图片尺寸尺寸
            }
            myParam.setJpegQuality(100); //设置照出的照片图片的质量
            try{
            mCamera.setParameters(myParam);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The first pass takes the first size whose width is strictly between 1500 and 3500 and
     * exceeds its height by more than 50. Otherwise the list order decides. Example with 8 sizes
     * in ascending order: start at min(7, 8-8/4)=6 and walk down to index 1, looking for a size
     * wider than it is tall. In descending order: start at 8/4=2 and walk up to 7. If no such size
     * is found, the starting index is returned.
     */
    private int getPictureSize(List<Camera.Size> list0) {
        List<Camera.Size> list = list0;

        int density = getResources().getDisplayMetrics().widthPixels;


        int index = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).width > 1500 && list.get(i).width < 3500 && list.get(i).width-list.get(i).height > 50) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            if (list.get(list.size() - 1).width > list.get(0).width) {
                index = Math.min(list.size() - 1, list.size() - list.size() / 4);
                for (int i = index; i > 0; i--) {
                    if (list.get(i).width > list.get(i).height) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = list.size() / 4;
                for (int i = index; i < list.size(); i++) {
                    if (list.get(i).width > list.get(i).height) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }
}
