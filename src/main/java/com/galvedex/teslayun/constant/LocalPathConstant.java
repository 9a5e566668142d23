/*
 * Builds the app's local storage paths under FileUtil's base directory and returns the download
 * files for the installer package and the wgt package. The paths are static finals, fixed when the
 * class loads, so a later change of the base path is not picked up.
 */
package com.galvedex.teslayun.constant;

import com.galvedex.teslayun.util.FileUtil;

import java.io.File;

//本地文件路径
public class LocalPathConstant {

    //人脸照片目录
    public static final String PATH_PHOTO = FileUtil.getBasePath() + "/photo";

    //下载的安装包与 uni 小程序更新包目录
    public static final String PATH_DOWNLOAD = FileUtil.getBasePath() + "/download";

    public static final String APK_NAME = "teslayun.apk";

    public static final String WGT_NAME = "teslayun.wgt";

    /**
     * 新版本安装包文件（目录已创建）。
     */
    public static File getAPKFile() {
        return getFile(PATH_DOWNLOAD, APK_NAME);
    }

    /**
     * uni 小程序 wgt 更新包文件（目录已创建）。
     */
    public static File getWGTFile() {
        return getFile(PATH_DOWNLOAD, WGT_NAME);
    }

    /**
     * Both getters pass PATH_DOWNLOAD, so the two files sit side by side. The parent directory is
     * prepared before the File is returned.
     */
    private static File getFile(String dir, String name) {
        File file = new File(dir, name);
        FileUtil.createParent(file);
        return file;
    }
}
