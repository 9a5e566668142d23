/*
 * Shows the front camera preview and samples one frame every 500 ms on a background looper. Each
 * frame goes through on-device face detection and then a remote face service. ChildThreadHandler
 * owns the sampling loop: PREVIEW arms a one-shot preview callback, and onPreviewFrame posts the
 * NV21 bytes back as GET_PHOTO_DATA. That message converts, rotates and counts faces, then either
 * compares the frame with a stored face URL or checks liveness and uploads the photo through the
 * presenter. MainHandler receives status messages on the UI thread. The static
 * faceRecognizeSuccess flag acts as a busy gate shared by all of them: it is set while a frame or
 * its result is pending and cleared to let the next frame through.
 */
package com.galvedex.teslayun.view.activity.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.aip.face.AipFace;
import com.baidu.aip.face.FaceVerifyRequest;
import com.baidu.aip.face.MatchRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.constant.LocalPathConstant;
import com.galvedex.teslayun.model.event.RemoteControlEB;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.FaceVerifyResultVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.face.FaceRecognitionPresenter;
import com.galvedex.teslayun.util.FileUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 人脸识别和添加人脸
 */
public class FaceRecognitionActivity extends BaseActivity implements SurfaceHolder.Callback, FaceRecognitionPresenter.ISubmitFaceRecognition {

    private static final String TAG = "FaceRecognitionActivity";
    /**
     * Message codes: PREVIEW and GET_PHOTO_DATA are handled by ChildThreadHandler, and FACE_COUNT,
     * FACE_RECOGNIZING and FACE_RECOGNIZE_FAILED by MainHandler.
     */
    private static final int FACE_COUNT = 2;
    private static final int GET_PHOTO_DATA = 1;
    private static final int PREVIEW = 0;
    private static final int FACE_RECOGNIZING = 3;
    private static final int FACE_RECOGNIZE_FAILED = 4;

    //调用前置摄像头
    private static Camera camera;
    /**
     * Preview size chosen in surfaceChanged; the NV21 decode in GET_PHOTO_DATA needs these to
     * equal the preview size actually set on the camera.
     */
    private static int cameraSizeWidth;
    private static int cameraSizeHeight;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.takePhotoHintTV)
    MTextView takePhotoHintTV;
    @BindView(R.id.faceTV)
    MTextView faceTV;
    private HandlerThread mHandlerThread;
    /**
     * JPEG bytes of the rotated frame, kept so onlineFaceVerify can save the same image to disk
     * after the liveness check passes.
     */
    private static ByteArrayOutputStream bos;
    private static GensetVO gensetVO;
    private static AipFace client;
    private static MainHandler mMainHandler;
    /**
     * Busy gate: while true, GET_PHOTO_DATA drops incoming frames, so at most one frame is being
     * recognized or awaiting a server result.
     */
    private static boolean faceRecognizeSuccess = false;
    private static FaceRecognitionPresenter faceRecognitionPresenter;
    private static FaceVO faceVO;
    /**
     * Read from the intent and passed on in RemoteControlEB after a successful face match.
     */
    private static String controlCommand;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_face_recognition;
    }

    @Override
    public void initViewData() {
        BarUtils.setStatusBarColor(this, 0);
        initSurfaceHolder();
    }

    /**
     * Statics are overwritten here for each new activity, so values from an earlier instance do
     * not carry over.
     */
    private void initSurfaceHolder() {
        surfaceView.getHolder().addCallback(this);
        // Reset because the static flag can still be true from a previous instance that finished
        // mid-recognition.
        faceRecognizeSuccess = false;
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        faceVO = (FaceVO) getIntent().getSerializableExtra(FaceVO.class.getName());
        controlCommand = getIntent().getStringExtra("controlCommand");

        faceRecognitionPresenter = new FaceRecognitionPresenter(this, this);
        //初始化百度人脸识别SDK
        String appID = AppUtils.getAppPackageName();
        String apiKey = "YOUR_BAIDU_API_KEY";
        String secretKey = "YOUR_BAIDU_SECRET_KEY";
        client = new AipFace(appID, apiKey, secretKey);

        // Started last, so the presenter, client and intent data already exist when the first
        // frame arrives 500 ms later.
        initThread();
    }

    /**
     * 初始化开子线程拿摄像头的小图片数据并进行人脸识别
     */
    private void initThread() {
        // A dedicated looper keeps JPEG conversion, face detection and the blocking client calls
        // off the UI thread.
        mHandlerThread = new HandlerThread("auto-take-photo");
        mHandlerThread.start();
        ChildThreadHandler mChildHandler = new ChildThreadHandler(this, mHandlerThread.getLooper());
        // The first PREVIEW is delayed 500 ms; after that the handler re-posts itself.
        mChildHandler.sendEmptyMessageDelayed(PREVIEW, 500);
        // Built on the main thread without a looper argument, so it dispatches on the main looper.
        mMainHandler = new MainHandler(this);
    }

    @Override
    public void submitFaceRecognitionSuccess() {
        // The gate stays closed while the dialog is up, so no further frames are submitted; the
        // button reopens it before finishing.
        faceRecognizeSuccess = true;
        AppDialog appDialog = new AppDialog(this);
        appDialog.title(LanguageUtil.getLanguageContent("addfacesuccess", "人脸照片上传成功！"))
                .message(LanguageUtil.getLanguageContent("faceauthorityhint", "请等待管理员审核"))
                .centerBtn(LanguageUtil.getLanguageContent("systemtipbtn", "知道了"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        faceRecognizeSuccess = false;
                        finish();
                    }
                });
        appDialog.setCancelable(false);
        appDialog.show();
    }

    @Override
    public void submitFaceRecognitionFailed(String errorMessage) {
        Toaster.showLong(errorMessage);
        // Reopening the gate lets the next sampled frame be tried again.
        faceRecognizeSuccess = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            // Rotates the on-screen preview by 90 degrees for portrait; frame data is rotated
            // separately in GET_PHOTO_DATA.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (IOException ioe) {
            // On failure the camera is nulled so the PREVIEW loop skips arming the callback.
            camera.release();
            camera = null;
            ioe.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> cameraSizes = parameters.getSupportedPictureSizes();
        // Picks just above the middle of the list, clamped to the last index, e.g. 10 sizes gives
        // min(6, 9) = 6 and 1 size gives min(1, 0) = 0.
        int mediumSizeIndex = Math.min((cameraSizes.size() / 2) + 1, cameraSizes.size() - 1);
        Camera.Size pictureSize = cameraSizes.get(mediumSizeIndex);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        Logs.i(TAG, "实际设置的width=" + pictureSize.width + "  height= " + pictureSize.height);

        // Height over width, e.g. 2340 / 1080 ≈ 2.17, compared below with camera sizes given as
        // landscape width over height.
        float screenProp = (float) ScreenUtils.getScreenHeight() / (float) ScreenUtils.getScreenWidth();
        Logs.i(TAG, "屏幕高宽比=" + screenProp);

        List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
        int previewMediumSizeIndex = Math.min((previewSizeList.size() / 2) + 1, previewSizeList.size() - 1);
        Camera.Size previewSize = previewSizeList.get(previewMediumSizeIndex);

        int sizeCount = previewSizeList.size();
        // Starts huge so the first size is always taken; with <=, a later size with an equally
        // close ratio replaces an earlier one.
        float minProp = Integer.MAX_VALUE;
        for (int i = 0; i < sizeCount; i++) {
            Camera.Size poviewSize = previewSizeList.get(i);
            // E.g. 1920x1080 gives 1.78, a difference of about 0.39 from a 2.17 screen; the size
            // with the smallest difference wins.
            float itemProp = (float) poviewSize.width / (float) poviewSize.height;
            if (Math.abs(screenProp - itemProp) <= minProp) {
                previewSize = poviewSize;
                minProp = Math.abs(screenProp - itemProp);
            }
            Logs.i(TAG, "pictureSizeList-------width=" + poviewSize.width + "  height= " + poviewSize.height + " 宽高比=" + itemProp);
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        Logs.i(TAG, "预览尺寸width=" + previewSize.width + "  height= " + previewSize.height + " 宽高比=" + minProp);

        camera.setParameters(parameters);

        cameraSizeWidth = previewSize.width;
        cameraSizeHeight = previewSize.height;
        // Started only after the dimensions are stored, so frames never arrive before
        // cameraSizeWidth and cameraSizeHeight match them.
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logs.i(TAG, "-------surfaceDestroyed");
        // Nulling the static camera makes later PREVIEW ticks skip, since they check for null.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops pending PREVIEW messages and ends the 500 ms sampling loop.
        mHandlerThread.quit();
    }


    @OnClick(R.id.deleteIV)
    void clickDeleteIV() {
        finish();
    }


    /**
     * Runs on the HandlerThread looper and is also the camera's one-shot preview callback, feeding
     * frames back into its own queue.
     */
    private static class ChildThreadHandler extends Handler implements Camera.PreviewCallback {

        WeakReference<Context> contextWeakReference;

        ChildThreadHandler(Context context, Looper looper) {
            super(looper);
            contextWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PREVIEW:
                    try {
                        if (camera != null) {
                            // One-shot, so each tick delivers at most one frame to onPreviewFrame.
                            camera.setOneShotPreviewCallback(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    // Re-posted regardless of the outcome, so sampling continues until the looper
                    // quits.
                    sendEmptyMessageDelayed(PREVIEW, 500);
                    break;

                case GET_PHOTO_DATA:
                    Message faceRecognitionMessage = new Message();
                    faceRecognitionMessage.what = FACE_RECOGNIZING;
                    // Sent before the gate check, so the "recognizing" hint shows even when this
                    // frame is dropped.
                    mMainHandler.sendMessage(faceRecognitionMessage);

                    if (faceRecognizeSuccess) return;
                    faceRecognizeSuccess = true;

                    byte[] data = (byte[]) msg.obj;
                    Bitmap bitmap = null;
                    YuvImage image = null;
                    ByteArrayOutputStream stream = null;
                    try {
                        // Preview frames arrive in NV21, and the width and height must match the
                        // preview size or the buffer will not fit.
                        image = new YuvImage(data, ImageFormat.NV21, cameraSizeWidth, cameraSizeHeight, null);
                        stream = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, cameraSizeWidth, cameraSizeHeight), 100, stream);

                        // Decoded at half size in each dimension, e.g. 640x480 becomes 320x240.
                        bitmap = byteToBitmap(stream.toByteArray());
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        Log.i(TAG, "bitmapWidth=" + bitmapWidth + " bitmapHeight=" + bitmapHeight);
                        // 从手机旋转90度角,所以顺时针旋转360 - 90 = 270
                        Matrix matrix = new Matrix();
                        // Rotating by 270 degrees about the centre turns the front-camera frame
                        // upright; with createBitmap the output swaps dimensions, e.g. 320x240
                        // becomes 240x320.
                        matrix.setRotate(270, bitmapWidth / 2f, bitmapHeight / 2f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                        stream.close();

                        // 人脸检测需要使用RGB_565
                        Bitmap faceBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                        // Detects up to 5 faces; the result array below must have the same length.
                        FaceDetector mFaceDetector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), 5);
                        FaceDetector.Face[] mFace = new FaceDetector.Face[5];

                        mFaceDetector.findFaces(faceBitmap, mFace);

                        // findFaces leaves unused slots null, so counting the non-null entries
                        // gives the number of faces found.
                        int realFaceCount = 0;
                        for (int i = 0; i < 5; i++) {
                            if (mFace[i] != null) {
                                realFaceCount++;
                            }
                        }
                        Logs.e(TAG, "----------->人脸数量=" + realFaceCount);
                        Message message = new Message();
                        message.arg1 = realFaceCount;
                        message.what = FACE_COUNT;
                        mMainHandler.sendMessage(message);

                        // A frame is sent onward only if it has at least one face and a genset is
                        // present; otherwise the gate reopens for the next frame.
                        if (realFaceCount > 0 && gensetVO != null) {
                            bos = new ByteArrayOutputStream();
                            // The rotated ARGB bitmap is compressed, not the RGB_565 copy, and the
                            // bytes are stored in bos for onlineFaceVerify.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);    //将位图压缩到指定的输出流
                            String faceSting = EncodeUtils.base64Encode2String(bos.toByteArray());

                            // Face status "2" with a stored URL means compare against that photo;
                            // in every other case the frame is checked for liveness and uploaded.
                            if (faceVO != null && "2".equals(faceVO.getFaceStatus()) && StringUtils.isNotBlank(faceVO.getFaceUrl())) {
                                faceMatch(faceSting);
                            } else {
                                onlineFaceVerify(faceSting);
                            }

                        } else {
                            faceRecognizeSuccess = false;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including a null bitmap from a failed decode, reopens the
                        // gate so the next frame is tried.
                        faceRecognizeSuccess = false;
                    } finally {
                        try {
                            if (bitmap != null) {
                                // The rotated bitmap is no longer needed once its JPEG is in bos.
                                bitmap.recycle();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null) {
                LogUtils.e("没有照片预览数据");
                return;
            }
            Message message = new Message();
            message.obj = data;
            message.what = GET_PHOTO_DATA;
            sendMessage(message);
        }


        /**
         * Returns the decoded bitmap, which may be null if the bytes cannot be decoded.
         */
        private Bitmap byteToBitmap(byte[] imgByte) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            InputStream input;
            SoftReference<Bitmap> softRef;
            Bitmap bitmap;
            input = new ByteArrayInputStream(imgByte);
            softRef = new SoftReference<>(BitmapFactory.decodeStream(
                    input, null, options));
            bitmap = softRef.get();
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * 人脸识别
         */
        private void onlineFaceVerify(String image) {
            // Blocks this looper until the client replies; passing requires a liveness value above
            // 0.9.
            FaceVerifyRequest faceVerifyRequest = new FaceVerifyRequest(image, "BASE64");
            List<FaceVerifyRequest> faceList = new ArrayList<>();
            faceList.add(faceVerifyRequest);
            JSONObject responeObj = client.faceverify(faceList);
            if (responeObj != null) {
                FaceVerifyResultVO faceVerifyResultVO = new Gson().fromJson(responeObj.toString(), FaceVerifyResultVO.class);
                if (bos != null && faceVerifyResultVO != null && faceVerifyResultVO.getResult() != null && faceVerifyResultVO.getResult().getFace_liveness() > 0.9) {
                    faceRecognizeSuccess = true;
                    // A random file name avoids collisions; the presenter later calls
                    // submitFaceRecognitionSuccess or Failed, and the gate stays closed until
                    // then.
                    String fileNameStr = UUID.randomUUID().toString() + ".jpg";
                    FileUtil.getFile(bos.toByteArray(), LocalPathConstant.PATH_PHOTO, fileNameStr);
                    faceRecognitionPresenter.submitFaceRecognition(gensetVO.getId(), new File(LocalPathConstant.PATH_PHOTO, fileNameStr));
                } else {
                    faceRecognizeSuccess = false;
                }
            } else {
                faceRecognizeSuccess = false;
            }
        }

        /**
         * 比较人脸照片
         */
        private void faceMatch(String image) {
            // Compares the captured base64 frame with the stored face URL; a score above 90 counts
            // as a match.
            MatchRequest base64Match = new MatchRequest(image, "BASE64", null, null,
                    "NORMAL");
            MatchRequest urlMatch = new MatchRequest(faceVO.getFaceUrl(), "URL", null, null,
                    "NORMAL");

            ArrayList<MatchRequest> facesList = new ArrayList<MatchRequest>();
            facesList.add(base64Match);
            facesList.add(urlMatch);

            JSONObject responeObj = client.match(facesList);
            if (responeObj != null) {
                FaceVerifyResultVO faceVerifyResultVO = new Gson().fromJson(responeObj.toString(), FaceVerifyResultVO.class);
                if (faceVerifyResultVO != null && faceVerifyResultVO.getResult() != null && faceVerifyResultVO.getResult().getScore() > 90) {
                    LogUtils.i(faceVerifyResultVO.getResult().getScore());
                    faceRecognizeSuccess = true;
                    // On a match the control command is posted for the genset's class type and the
                    // screen is closed, with the gate left set so no further frames are used.
                    EventBus.getDefault().post(new RemoteControlEB(false, null, controlCommand, gensetVO.getClassType()));
                    AppManager.getAppManager().finishActivity();
                } else {
                    // The gate stays set until the failure dialog's retry button clears it.
                    mMainHandler.sendEmptyMessage(FACE_RECOGNIZE_FAILED);
                }

            } else {
                mMainHandler.sendEmptyMessage(FACE_RECOGNIZE_FAILED);
            }
        }
    }

    /**
     * Applies status messages from the child thread to the activity's views on the main thread.
     */
    private static class MainHandler extends Handler {

        WeakReference<Activity> contextWeakReference;
        private AppDialog failAppDialog;

        MainHandler(Activity context) {
            contextWeakReference = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity has been collected are ignored.
            if (contextWeakReference.get() == null) return;
            switch (msg.what) {
                case FACE_RECOGNIZE_FAILED:
                    // Only one failure dialog at a time; further failure messages are dropped
                    // while it is showing.
                    if (failAppDialog != null && failAppDialog.isShowing()) return;
                    if (contextWeakReference.get() == null) return;

                    failAppDialog = new AppDialog(contextWeakReference.get())
                            .message(LanguageUtil.getLanguageContent("facecomparefail", "人脸认证失败"))
                            .positiveBtn(LanguageUtil.getLanguageContent("retry", "重试"), new AppDialog.OnClickListener() {
                                @Override
                                public void onClick(AppDialog dialog) {
                                    dialog.dismiss();
                                    // Retry just reopens the gate, and the next PREVIEW tick
                                    // supplies a fresh frame.
                                    faceRecognizeSuccess = false;
                                }
                            })
                            .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), new AppDialog.OnClickListener() {
                                @Override
                                public void onClick(AppDialog dialog) {
                                    dialog.dismiss();
                                    AppManager.getAppManager().finishActivity();
                                }
                            });
                    // Showing a dialog on a destroyed activity is skipped.
                    if (contextWeakReference.get() != null && !contextWeakReference.get().isDestroyed()) {
                        failAppDialog.show();
                    }
                    break;

                case FACE_COUNT:
                    TextView faceTV = contextWeakReference.get().findViewById(R.id.faceTV);
                    faceTV.setVisibility(View.VISIBLE);
                    // arg1 carries the detected count, e.g. "1 Face".
                    faceTV.setText(msg.arg1 + " Face");
                    break;


                case FACE_RECOGNIZING:
                    TextView takePhotoHintTV = contextWeakReference.get().findViewById(R.id.takePhotoHintTV);
                    takePhotoHintTV.setText(LanguageUtil.getLanguageContent("facebrushing", "人脸识别中..."));
                    break;
                default:
                    break;
            }
        }
    }
}
