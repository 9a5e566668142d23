/*
 * Checks a server for a newer app build and a newer wgt package, and downloads whichever is out of
 * date. checkVersion fires both checks; the app check shows an update dialog whose confirm button
 * creates a DownloadHandler and posts a start message to it. The handler's OkHttp callbacks post
 * progress, success or failure messages back to the handler, so dialog updates and installation
 * run in dispatchMessage. The static versionInfo, set by the latest successful app check, supplies
 * the download URL and force flag, so a check must succeed before a download starts. The wgt check
 * downloads silently and stores the new code only after the file is fully written.
 */
package com.galvedex.teslayun.presenter.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.constant.LocalPathConstant;
import com.galvedex.teslayun.model.database.helper.TrafficStatsDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.VersionVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.SharedPreferencesUtils;
import com.galvedex.teslayun.view.activity.setting.AboutActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

/**
 * 版本、版号相关
 */
public class VersionPresenter {

    /**
     * Shared-preferences key for the code of the last fully downloaded wgt package;
     * checkWgtVersion reads it and the wgt download writes it.
     */
    private static final String WGT_VERSION = "wgt_version";
    /**
     * Message codes switched on in DownloadHandler.dispatchMessage; they only need to be distinct
     * from each other.
     */
    private static final int CODE_DOWNLOAD_START = 99;
    private static final int CODE_DOWNLOAD_SUCCESS = 100;
    private static final int CODE_DOWNLOADING = 101;
    private static final int CODE_DOWNLOAD_FAILED = 102;

    /**
     * Drives the APK download, its progress dialog, the failure dialog and installation. It holds
     * the activity through a SoftReference, and every use checks for null or a destroyed activity
     * before touching UI.
     */
    private static class DownloadHandler extends Handler {
        SoftReference<Activity> softReference;
        /**
         * Set when the user picks background download; while true, progress messages update only
         * downloadingProgress and no dialog. Start and retry reset it.
         */
        private boolean isBackgroundDownload;
        private AppDialog downloadDialog;
        /**
         * Content length reported by the response body, used for progress percentages and for the
         * traffic record on success or failure.
         */
        private long apkFileSize;
        /**
         * Last percent received, kept even in background mode so a failure can estimate the bytes
         * already transferred.
         */
        private int downloadingProgress;
        /**
         * Localized "downloaded:" prefix, built once when the dialog is created and reused for
         * every progress update.
         */
        private String downloadingText;


        DownloadHandler(Activity activity) {
            softReference = new SoftReference<>(activity);
        }

        /**
         * Every message goes through this switch; codes other than the four constants are ignored.
         */
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CODE_DOWNLOAD_START:
                    isBackgroundDownload = false;
                    // Resets the background flag so a new download shows its progress dialog
                    // again.
                    downloadAppNewVersion();
                    break;
                case CODE_DOWNLOADING:
                    // The activity may already be gone here; downloadFileProgress then skips
                    // creating a dialog but still records the percent.
                    downloadFileProgress(msg.arg1, softReference.get());
                    break;
                case CODE_DOWNLOAD_SUCCESS:
                    // obj carries the APK file path set by the download callback.
                    downloadFileSuccess(msg.obj.toString());
                    break;
                case CODE_DOWNLOAD_FAILED:
                    downloadFileFailed();
                    break;
                default:
                    break;
            }
        }

        /**
         * 在后台任务中去执行下载任务
         */
        private void downloadAppNewVersion() {
            try {
                // Reads the URL from the static versionInfo; any exception while building or
                // enqueuing is only printed by the outer catch and sends no message.
                Request request = new Request.Builder().url(versionInfo.getUrl()).build();
                // OkHttp runs these callbacks off the handler's thread, so results are passed back
                // as messages instead of touching the UI directly.
                new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DownloadHandler.this.sendEmptyMessage(CODE_DOWNLOAD_FAILED);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            if (!response.isSuccessful())
                                throw new IOException("HTTP " + response.code());
                            apkFileSize = response.body().contentLength();
                            File appFIle = LocalPathConstant.getAPKFile();
                            fos = new FileOutputStream(appFIle);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // Percent of bytes written so far; e.g. sum 1024 of apkFileSize
                                // 4096 gives 1024 / 4096 * 100 = 25. One message is sent per read
                                // of up to 2048 bytes, so many messages repeat the same percent.
                                int progress = (int) (sum * 1.0f / apkFileSize * 100);
                                //渐进过程中的下载进度
                                Message msg = new Message();
                                msg.what = CODE_DOWNLOADING;
                                msg.arg1 = progress;
                                DownloadHandler.this.sendMessage(msg);
                            }
                            // Flushed before the success message so the installer reads the
                            // complete file.
                            fos.flush();
                            //下载成功
                            Message message1 = new Message();
                            message1.what = CODE_DOWNLOAD_SUCCESS;
                            message1.obj = appFIle.getPath();
                            DownloadHandler.this.sendMessage(message1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DownloadHandler.this.sendEmptyMessage(CODE_DOWNLOAD_FAILED);
                        } finally {
                            if (is != null)
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            if (fos != null)
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //当前进度以及下载弹出框
        private void downloadFileProgress(int progress, Activity activity) {
            // Stored before the background check so the failure estimate stays current even with
            // no dialog visible.
            downloadingProgress = progress;
            if (!isBackgroundDownload) {
                // The dialog is created lazily on the first progress message and then reused for
                // later updates.
                if (downloadDialog == null && activity != null && !activity.isDestroyed()) {
                    downloadingText = LanguageUtil.getLanguageContent("appalreadyload", "已下载") + ":";
                    downloadDialog = new AppDialog(activity).title(LanguageUtil.getLanguageContent("appnewverisonload", "新版本下载中")).message(LanguageUtil.getLanguageContent("appalreadyload", "已下载") + ":0%");
                    // Forced updates get no background button; with setCancelable(false) the
                    // dialog then stays until success or failure dismisses it.
                    if (!"Y".equals(versionInfo.getForceFlag())) {//不是强制更新才能后台
                        downloadDialog.positiveBtn(LanguageUtil.getLanguageContent("appserverload", "后台下载"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                isBackgroundDownload = true;
                                dialog.dismiss();
                            }
                        });
                    }
                    downloadDialog.setCancelable(false);
                    downloadDialog.show();
                }

                if (downloadDialog != null) {
                    // For progress 42 the message becomes the prefix followed by "42%".
                    downloadDialog.message(downloadingText + progress + "%");
                }
            }
        }

        /**
         * 下载成功后关闭下载弹出框并安装
         */
        private void downloadFileSuccess(String path) {
            // The progress dialog is closed before the installer is launched; install errors are
            // only printed.
            if (downloadDialog != null)
                downloadDialog.dismiss();
            try {
                installApk(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Records the full APK size against the download URL under type "1", whether or not
            // installation was started.
            TrafficStatsDBHelper.getInstance().insertOrUpdateTrafficStats("1", versionInfo.getUrl(), apkFileSize);
        }

        /**
         * 下载失败，提醒弹出框，让用户再主动的决定是否继续传递
         */
        private void downloadFileFailed() {
            if (downloadDialog != null)
                downloadDialog.dismiss();
            Activity activity = softReference.get();
            // Without a live activity the failure is shown only as a toast and no retry is
            // offered.
            if (activity == null || activity.isDestroyed()) {
                Toaster.showLong(LanguageUtil.getLanguageContent("apploadfailed", "下载失败了"));
            } else {
                new AppDialog(activity).title(LanguageUtil.getLanguageContent("apploadfailed", "下载失败了")).negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).positiveBtn(LanguageUtil.getLanguageContent("retry", "重试"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        // Retry resets the background flag and restarts the same download path
                        // that the start message uses.
                        isBackgroundDownload = false;
                        downloadAppNewVersion();
                    }
                }).show();
            }
            // Records an estimate of the bytes received; e.g. apkFileSize 10,000,000 with last
            // progress 30 records 3,000,000.
            TrafficStatsDBHelper.getInstance().insertOrUpdateTrafficStats("1", versionInfo.getUrl(), (long) (apkFileSize * ((double) downloadingProgress / 100)));
        }

        //------------------------------安装----------------------------------

        private void installApk(String apkFilePath) {
            Activity activity = softReference.get();
            if (activity == null || activity.isDestroyed()) {
                Toaster.showLong(LanguageUtil.getLanguageContent("apploadfailed", "下载失败了"));
                return;
            }
            // Together the two checks require API 26 or later, where canRequestPackageInstalls is
            // available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= 26) {
                //来判断应用是否有权限安装apk
                boolean installAllowed = activity.getPackageManager().canRequestPackageInstalls();
                // Without install permission it opens this package's unknown-sources settings
                // page, but does not wait: it still falls through to installApp.
                if (!installAllowed) {
                    //处理没有权限的情况
                    Toaster.showLong(R.string.install_app_permission);
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    activity.startActivity(intent);
                }
            }
            // Hands the downloaded file path to the utilcode installer.
            AppUtils.installApp(apkFilePath);
        }
    }

    /**
     * Shared by the presenter and the static handler; each successful app check overwrites it,
     * including with null.
     */
    private static VersionVO versionInfo;
    private Activity activity;
    private DownloadHandler downloadHandler;
    /**
     * Optional listener, set only by the two-argument constructor.
     */
    private ICheckVersion iCheckVersion;

    public interface ICheckVersion {
        void checkUpdateSuccess(VersionVO versionVO);

        void checkUpdateFailed(String msg);
    }

    public VersionPresenter(Activity activity) {
        this.activity = activity;
    }

    public VersionPresenter(Activity mainActivity, ICheckVersion iCheckVersion) {
        this.activity = mainActivity;
        this.iCheckVersion = iCheckVersion;
    }

    //---------------检测版本是否要更新-----------------

    public void checkVersion() {
        // Both requests are sent back to back; neither waits for the other.
        checkAppVersion();
        checkWgtVersion();
    }

    public void checkAppVersion() {
        // The gate is cleared whenever the update dialog is dismissed, so the app check stays off
        // until something sets it true again.
        if (!AppConstant.IS_UPDATE)
            return;
        Map params = new HashMap();
        String localCode = AppUtils.getAppVersionName();
        // Sends the version name as "code"; typeId 0 selects the app check, while checkWgtVersion
        // uses 2.
        params.put("code", String.valueOf(localCode));
        params.put("typeId", 0);//表示app更新
        CMRequestFunc<VersionVO> func = new CMRequestFunc<VersionVO>(new RequestListener<VersionVO>() {
            @Override
            public void onRequestSuccess(VersionVO versionVO) {
                // Stored before notifying the listener so both the listener and a later download
                // see the same version data.
                versionInfo = versionVO;
                if (iCheckVersion != null) {
                    iCheckVersion.checkUpdateSuccess(versionVO);
                }
                // A null result means no update; the preference keyed by AboutActivity's class
                // name records whether one was offered.
                if (versionVO != null) {
                    String msg = versionVO.getVermsg();//更新说明信息
                    // Release notes follow the user's language: English or Traditional Chinese
                    // variants, otherwise the default text.
                    if("en_US".equals(LanguageUtil.getUserSetLanguage())){
                        msg = versionVO.getEnVermsg();
                    }else if("zh_TW".equals(LanguageUtil.getUserSetLanguage())){
                        msg = versionVO.getTwVermsg();
                    }
                    AppDialog dialog = new AppDialog(activity);
                    dialog.getTitleTV().setGravity(Gravity.LEFT);//标题左边对齐
                    dialog.getMessageTV().setGravity(Gravity.LEFT);//信息左边对齐
                    dialog.title(LanguageUtil.getLanguageContent("appnewversion", "新版本更新:") + versionVO.getCode());
                    dialog.message(msg);
                    // Forced updates have no cancel button and cannot be closed by back or by an
                    // outside touch.
                    if ("Y".equals(versionVO.getForceFlag())) {//强制更新
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                    } else {//普通更新
                        dialog.negativeBtn(LanguageUtil.getLanguageContent("unitlatertosayagain", ""), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.positiveBtn(LanguageUtil.getLanguageContent("unitupdatenow", ""), confirmDialog -> {
                        // A forced update keeps the dialog open while downloading; otherwise it is
                        // closed first.
                        if(!"Y".equals(versionVO.getForceFlag()))
                            confirmDialog.dismiss();
                        // A new handler is created per confirmation, bound to this presenter's
                        // activity.
                        downloadHandler = new DownloadHandler(activity);
                        downloadHandler.sendEmptyMessage(CODE_DOWNLOAD_START);
                    });
                    dialog.show();
                    // Registered after show; any dismissal, including the confirm path, clears
                    // IS_UPDATE.
                    dialog.setOnDismissListener(dialogInterface -> AppConstant.IS_UPDATE = false);
                    SharedPreferencesUtils.saveData(activity, AboutActivity.class.getName(), true);
                } else {
                    SharedPreferencesUtils.saveData(activity, AboutActivity.class.getName(), false);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (iCheckVersion != null) {
                    iCheckVersion.checkUpdateFailed(msg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, activity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkVersion(params);
            }
        };
        // The app check runs without a progress indicator; the wgt check keeps the request
        // default.
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    public void checkWgtVersion() {
        Map params = new HashMap();
        String localCode = SharedPreferencesUtils.getStrData(activity, WGT_VERSION);
        // A missing stored code becomes empty, so any non-empty server code triggers a download.
        if (localCode == null)
            localCode = "";
        params.put("code", localCode);
        params.put("typeId", 2);//表示wgt更新
        // Effectively final copy so the anonymous listener can read it.
        String finalLocalCode = localCode;
        CMRequestFunc<VersionVO> func = new CMRequestFunc<VersionVO>(new RequestListener<VersionVO>() {
            @Override
            public void onRequestSuccess(VersionVO versionVO) {
                //与本地比较code，如果发生变化就后台下载，
                if (versionVO != null && !finalLocalCode.equals(versionVO.getCode())) {
                    // Downloads only when the server code differs from the stored one, e.g. stored
                    // "3" and server "4".
                    downloadWgtNewVersion(versionVO);
                }
            }

            @Override
            public void onRequestCancel() {

            }

            // Failures and cancels of the wgt check are silent.
            @Override
            public void onRequestFailure(String msg) {

            }
        }, activity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkVersion(params);
            }
        };
        CMRequestServer.getInstance().request(func);
    }

    //------------------下载wgt更新文件----------------------

    /**
     * 在后台任务中去执行下载任务
     */
    private void downloadWgtNewVersion(VersionVO versionVO) {
        try {
            Request request = new Request.Builder().url(versionVO.getUrl()).build();
            // No handler and no UI here; failures are only printed.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        File wgtFile = LocalPathConstant.getWGTFile();
                        fos = new FileOutputStream(wgtFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // The stored code changes only after a complete write and flush, so a
                        // failed download keeps the old code and the next check tries again.
                        SharedPreferencesUtils.saveData(activity, WGT_VERSION, versionVO.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null)
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        if (fos != null)
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
