/*
 * Finds the app's base storage directory and writes byte arrays or streams into files.
 * createParent makes any missing parent directories first. Write failures are logged and returned
 * as null or false instead of thrown.
 */
package com.galvedex.teslayun.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//应用文件目录与文件写入
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * 应用自己的外部文件目录（无需存储权限），不可用时用内部 files 目录。不带结尾的 "/"。
     */
    public static String getBasePath() {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        File dir = context.getExternalFilesDir(null);
        // A directory that does not exist and cannot be created by mkdirs also counts as
        // unavailable.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    /**
     * 把 bytes 写到 dir/name（目录不存在时创建），成功时返回该文件，失败为 null。
     */
    public static File getFile(byte[] bytes, String dir, String name) {
        File file = new File(dir, name);
        // If the parent directory can't be created, the write stops before any stream is opened.
        if (!createParent(file)) return null;
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
            os.flush();
            return file;
        } catch (IOException e) {
            Logs.e(TAG, "getFile: " + e.getMessage());
            return null;
        }
    }

    /**
     * 把流写到文件（写完不关闭 is），成功为 true。
     */
    public static boolean writeFile(InputStream is, File file) {
        if (!createParent(file)) return false;
        byte[] buf = new byte[8192];
        int len;
        try (OutputStream os = new FileOutputStream(file)) {
            while ((len = is.read(buf)) != -1) os.write(buf, 0, len);
            os.flush();
            return true;
        } catch (IOException e) {
            Logs.e(TAG, "writeFile: " + e.getMessage());
            return false;
        }
    }

    public static boolean createParent(File file) {
        File parent = file.getParentFile();
        // True when there is no parent (a bare name), when the parent already exists, or when
        // mkdirs creates it.
        return parent == null || parent.exists() || parent.mkdirs();
    }
}
