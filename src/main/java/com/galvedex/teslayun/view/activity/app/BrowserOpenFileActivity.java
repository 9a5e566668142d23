/*
 * Shows a document named by the "fileUrl" intent extra inside a TBS reader view, downloading it
 * first when no cached copy exists. The local file name is the SHA-1 of the URL plus the URL's
 * extension under savePath, so the same URL always maps to the same cached file. initViewData
 * either opens that file directly or starts DownloadHelper with this activity as listener. The
 * download callbacks then drive the progress bar and open the reader once the file arrives.
 * onDestroy stops the reader view.
 */
package com.galvedex.teslayun.view.activity.app;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.FileUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.download.DownloadHelper;
import com.galvedex.teslayun.util.download.DownloadListener;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class BrowserOpenFileActivity extends BaseToolbarActivity implements TbsReaderView.ReaderCallback, DownloadListener {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Created in initViewData, so it can be null if the activity is destroyed before that;
     * onDestroy checks for this.
     */
    private TbsReaderView tbsReaderView;
    /**
     * 下载文档的保存目录
     */
    private final String savePath = FileUtil.getBasePath() + "/document";
    private String filePath;
    private String fileUrl;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private DownloadHelper mDownloadHelper;

    @Override
    public int contentViewResID() {
        return R.layout.activity_open_file;
    }

    @Override
    public void initViewData() {
        tbsReaderView = new TbsReaderView(this, this);
        frameLayout.addView(tbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        fileUrl = getIntent().getStringExtra("fileUrl");
        // For a URL ending in "report.pdf" this gives savePath + "/" + 40 hex SHA-1 digits +
        // ".pdf".
        filePath = savePath + "/" + getHashedFileName();

        // Download progress, completion and failure come back to this activity through the
        // DownloadListener methods.
        mDownloadHelper = new DownloadHelper("http://www.app-server.example:80/", this);
        if (FileUtils.isFileExists(filePath)) {
            openFileReader(filePath);
        } else {
            // Saves under the same directory and hashed name checked above, so a later visit opens
            // the cached copy.
            mDownloadHelper.downloadFile(fileUrl, savePath, getHashedFileName());
        }

    }

    public void openFileReader(String filePath) {
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", filePath);
        localBundle.putString("tempPath", getFilesDir().getAbsolutePath() + "腾讯文件TBS");
        // The file is opened, and the view made visible, only when preOpen accepts the extension;
        // otherwise nothing is shown and no message appears.
        boolean b = tbsReaderView.preOpen(getFileType(filePath), false);
        if (b) {
            tbsReaderView.setVisibility(View.VISIBLE);
            tbsReaderView.openFile(localBundle);
        }

    }

    /**
     * The hash is SHA-1 of the URL; the URL's extension is kept so the reader can pick a format.
     */
    private String getHashedFileName() {
        return EncryptUtils.encryptSHA1ToString(fileUrl) + "." + getFileType(fileUrl);
    }

    /**
     * Builds the same bundle as openFileReader but leaves the reader view's visibility unchanged.
     */
    private void openFile(String path) {
        //打开文件
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", getFilesDir().getAbsolutePath() + "腾讯文件TBS");
        boolean result = tbsReaderView.preOpen(getFileType(path), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * 获取文件类型
     *
     * @param path 文件路径或者名字
     * @return 类型
     */
    private String getFileType(String path) {
        // Takes everything after the last dot: "a/b.docx" gives "docx", "x.pdf?v=1" gives
        // "pdf?v=1", and a name with no dot is returned whole because lastIndexOf returns -1.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @Override
    public String setTitleName() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object obj1, Object obj2) {

    }

    @Override
    public void onStartDownload() {
        progressBar.setVisibility(View.VISIBLE);
        showProgress();
    }

    @Override
    public void onProgress(int progress) {
        // Values 99 and 100 hide the bar instead of updating it; 98 and below set the bar's
        // progress.
        if (progress > 98) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onFinishDownload(File file) {
        // The reader opens the path of the file the downloader reports, not the precomputed
        // filePath.
        dismissProgress();
        openFileReader(file.getPath());
    }

    @Override
    public void onFail(Throwable e) {
        // On failure the bar and progress dialog are cleared and the localized "apploadfailed"
        // text is shown; no retry is made.
        progressBar.setVisibility(View.GONE);
        Toaster.showShort(LanguageUtil.getLanguageContent("apploadfailed"));
        dismissProgress();
    }
}
