/*
 * Receives the total bytes, the bytes downloaded so far, a done flag and the file name.
 */
package com.galvedex.teslayun.util.glide;

/**
 * @description 文件下载进度监听
 *
 */

public interface DownloadProgressListener {

    void progress(long totalByte, long downByte, boolean done, String fileName);

}
