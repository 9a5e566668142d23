/*
 * Downloads one file at a time over Retrofit with an RxJava 1 chain: downloadFile cancels any
 * running download, reports the start, streams the body through writeFile off the main thread, and
 * delivers the File or the error once it is done. The single subscription field is shared state:
 * cancel unsubscribes it, and postProgress checks it so progress queued before a cancel is
 * dropped. Progress goes through mainHandler because writeFile runs on an io thread.
 */
package com.galvedex.teslayun.util.download;

import android.os.Handler;
import android.os.Looper;

import com.galvedex.teslayun.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件下载：用 DownloadService 取流，在 io 线程写到 savePath/fileName（先写 .tmp，完成后改名），
 * 所有 DownloadListener 回调都在主线程：onStartDownload → onProgress(0..100) → onFinishDownload(file) 或 onFail(e)。
 */
public class DownloadHelper {

    private final DownloadListener listener;
    private final DownloadService service;
    /**
     * Bound to the main Looper, so posts from the io thread run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Subscription subscription;

    /**
     * baseUrl 只是 Retrofit 需要的基地址（以 "/" 结尾）；下载地址是 downloadFile 给出的完整 url。
     */
    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.listener = listener;
        // The 60 s read timeout applies to each wait for data, not to the whole download, so a
        // large file that keeps arriving is not cut off.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    public void downloadFile(String url, String savePath, String fileName) {
        // Cancelling first means a second call drops the earlier download's callbacks instead of
        // running both.
        cancel();
        if (listener != null) listener.onStartDownload();
        final File file = new File(savePath, fileName);
        try {
            // The request and writeFile both run on io threads, and unsubscribeOn moves the
            // unsubscribe work to io when cancel is called on the main thread. A RuntimeException
            // thrown by writeFile ends the chain as an error.
            subscription = service.download(url)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(body -> writeFile(body, file))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseDownloadObserver<File>() {
                        @Override
                        protected void onDownloadError(Throwable e) {
                            if (listener != null) listener.onFail(e);
                        }

                        @Override
                        protected void onDownloadSuccess(File file) {
                            if (listener != null) listener.onFinishDownload(file);
                        }
                    });
        } catch (IllegalArgumentException e) { //url 为空或不合法
            // Posted rather than called directly, so onFail arrives on the main thread after
            // downloadFile returns, like the chain's other callbacks.
            mainHandler.post(() -> {
                if (listener != null) listener.onFail(e);
            });
        }
    }

    /**
     * 取消进行中的下载（不再回调）。
     */
    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        subscription = null;
    }

    private File writeFile(ResponseBody body, File file) {
        // Writing to a .tmp sibling means the final name only appears once the file is complete,
        // so a partial file never sits under it.
        File tmp = new File(file.getPath() + ".tmp");
        if (!FileUtil.createParent(file)) throw new IllegalStateException("cannot create " + file.getParent());
        // contentLength() is -1 when the server sends no length; the loop then posts no progress,
        // and only the final 100 is sent.
        long total = body.contentLength();
        long sum = 0;
        int lastProgress = -1;
        byte[] buf = new byte[8192];
        int len;
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(tmp)) {
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // sum * 100 is computed in long, so large files do not overflow: 8192 of
                    // 200000 bytes gives 4, and only a change of whole percent is posted, at most
                    // 101 posts in all.
                    int progress = (int) (sum * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postProgress(progress);
                    }
                }
            }
            os.flush();
        } catch (IOException e) {
            // The partial temp file is removed, and the IOException is wrapped because the map
            // lambda cannot throw checked exceptions.
            tmp.delete();
            throw new RuntimeException(e);
        } finally {
            // The body is closed on both the success and the failure path to release the
            // connection.
            body.close();
        }
        if (lastProgress != 100) postProgress(100);
        // renameTo is not guaranteed to replace an existing target, so an older file with the same
        // name is deleted first.
        if (file.exists()) file.delete();
        if (!tmp.renameTo(file)) throw new IllegalStateException("cannot rename to " + file);
        return file;
    }

    private void postProgress(int progress) {
        mainHandler.post(() -> {
            // Checked when the post runs on the main thread, so progress queued before cancel() is
            // not delivered.
            if (listener != null && subscription != null && !subscription.isUnsubscribed()) listener.onProgress(progress);
        });
    }
}
