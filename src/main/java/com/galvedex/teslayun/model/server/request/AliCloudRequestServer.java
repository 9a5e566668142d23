/*
 * Uploads crash-log files to Alibaba Cloud OSS and deletes each local copy once its upload
 * succeeds. uploadFileToAliyun checks the configured key id, secret and bucket, then builds one
 * OSS client per call. It queues one asynchronous put per existing file, under a folder named
 * after the logged-in user id or, when there is none, the device id. Results come only through the
 * OSS callbacks, which log and delete; the caller gets nothing back.
 */
package com.galvedex.teslayun.model.server.request;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.Logs;

import java.io.File;
import java.util.List;

/**
 * 阿里云OSS上传 (崩溃日志). Each file goes to the log bucket under crash/&lt;user or device&gt;/&lt;name&gt;
 * and is deleted locally once stored. All values are placeholders, like ThirdPlatformConstant:
 * until real keys replace them nothing is sent and the upload reports failure in the log.
 */
public class AliCloudRequestServer {

    private static final String TAG = "AliCloudRequestServer";

    public static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String OSS_BUCKET_NAME = "YOUR_OSS_BUCKET_NAME";
    public static final String OSS_ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String OSS_ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    /**
     * 崩溃日志目录
     */
    private static final String CRASH_DIR = "crash/";

    private Context context;

    public AliCloudRequestServer(Context context) {
        // Holding the application context instead of the caller's keeps an activity from being
        // retained by the client and its pending uploads.
        this.context = context.getApplicationContext();
    }

    private static boolean hasCredentials() {
        // True only when none of the three settings begins with "YOUR_". Otherwise
        // uploadFileToAliyun logs and returns, and every file stays on disk.
        return !OSS_ACCESS_KEY_ID.startsWith("YOUR_") && !OSS_ACCESS_KEY_SECRET.startsWith("YOUR_")
                && !OSS_BUCKET_NAME.startsWith("YOUR_");
    }

    /**
     * 上传文件到阿里云: asynchronous; a stored file is deleted, a failed one stays for the next
     * start.
     */
    public void uploadFileToAliyun(List<File> files) {
        if (files == null || files.isEmpty()) {
            return;
        }
        if (!hasCredentials()) {
            Logs.w(TAG, "uploadFileToAliyun failed: no OSS credentials, " + files.size() + " file(s) kept");
            return;
        }
        OSS oss;
        try {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
            // Client creation is guarded so that a failure here only skips this round of uploads
            // and does not reach the caller.
            oss = new OSSClient(context, OSS_ENDPOINT, credentialProvider);
        } catch (Exception e) {
            Logs.e(TAG, "uploadFileToAliyun failed: " + e);
            return;
        }
        // The folder is computed once for the whole batch. For example, user id 42 gives
        // crash/42/, so a file a.log is stored as crash/42/a.log.
        String folder = CRASH_DIR + getUploaderName() + "/";
        for (final File file : files) {
            // Null entries, directories and files deleted since the list was made are skipped, and
            // the rest of the batch goes on.
            if (file == null || !file.isFile()) {
                continue;
            }
            PutObjectRequest request = new PutObjectRequest(OSS_BUCKET_NAME, folder + file.getName(), file.getAbsolutePath());
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    Logs.i(TAG, "uploaded " + putObjectRequest.getObjectKey());
                    // This is the only place a file is deleted, so a failed upload leaves it in
                    // place to be sent again later.
                    FileUtils.delete(file);
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                    // Uses the client exception's message when there is one; otherwise it prints
                    // the service exception as text, which is "null" when that is absent too.
                    Logs.e(TAG, "upload " + putObjectRequest.getObjectKey() + " failed: "
                            + (clientException != null ? clientException.getMessage() : String.valueOf(serviceException)));
                }
            });
        }
    }

    private static String getUploaderName() {
        try {
            // Any exception from the user lookup, such as a database that cannot be opened yet,
            // falls through to the device id.
            User user = UserDBHelper.getInstance().queryLoginUser();
            if (user != null && user.getId() != null) {
                return String.valueOf(user.getId());
            }
        } catch (Exception e) {
            // no database yet
        }
        return DeviceUtils.getUniqueDeviceId();
    }
}
