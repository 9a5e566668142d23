/*
 * Loads images into ImageViews with Glide and saves downloaded images to app storage. Every load
 * passes through load, which skips the request when the context or view is missing or the activity
 * is destroyed. The server variants first turn relative paths into full addresses with
 * getServerUrl, and defaultOptions uses one drawable as the placeholder, error and fallback image.
 */
package com.galvedex.teslayun.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvedex.teslayun.model.listener.OnListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.request.RequestServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Glide 4 图片加载。"Server" 方法的地址若不带协议（相对路径），按服务器地址补全；placeholder 同时用作加载失败和地址为空时的图。
 */
public class GlideUtil {

    private static final String TAG = "GlideUtil";

    /**
     * 相对路径补上服务器地址（经 RequestServer.serverUrl，即 teslayun.server 设置），完整地址（http://、file://、data: 等）原样返回；空为 null。
     */
    public static String getServerUrl(String url) {
        if (StringUtils.isBlank(url)) return null;
        url = url.trim();
        if (url.contains("://") || url.startsWith("data:")) return url;
        // A leading slash is dropped, so "/img/a.png" and "img/a.png" give the same address after
        // SERVER_URL.
        return RequestServer.serverUrl(IRequestServer.SERVER_URL + (url.startsWith("/") ? url.substring(1) : url));
    }

    /**
     * Activity 已销毁时 Glide 会抛异常，这种情况不加载。
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) return false;
        // Contexts that are not activities, such as the application context, always pass.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    private static RequestOptions defaultOptions(int defaultImage) {
        RequestOptions options = new RequestOptions();
        // Zero means no drawable, so no placeholder, error or fallback image is set.
        if (defaultImage != 0) options = options.placeholder(defaultImage).error(defaultImage).fallback(defaultImage);
        return options;
    }

    private static void load(Context context, Object model, ImageView imageView, RequestOptions options) {
        if (!canLoad(context, imageView)) return;
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    public static void loadServerImage(Context context, String url, ImageView imageView) {
        loadServerImage(context, url, imageView, 0);
    }

    public static void loadServerImage(Context context, String url, ImageView imageView, int defaultImage) {
        load(context, getServerUrl(url), imageView, defaultOptions(defaultImage));
    }

    /**
     * 不设占位图，也不做渐显动画（状态图标频繁刷新时不闪）；加载失败时图片为空。
     */
    public static void loadServerImageForNoDefault(Context context, String url, ImageView imageView) {
        load(context, getServerUrl(url), imageView, new RequestOptions().dontAnimate());
    }

    public static void loadServerCircleImage(Context context, String url, ImageView imageView) {
        loadServerCircleImage(context, url, imageView, 0);
    }

    public static void loadServerCircleImage(Context context, String url, ImageView imageView, int defaultImage) {
        load(context, getServerUrl(url), imageView, defaultOptions(defaultImage).circleCrop());
    }

    /**
     * 本地图片（Uri、File、路径、资源 id 或完整地址）圆形显示。
     */
    public static void loadLocalCircleImage(Context context, Object model, ImageView imageView, int defaultImage) {
        load(context, model, imageView, defaultOptions(defaultImage).circleCrop());
    }

    /**
     * 居中裁剪后加 radius 像素的圆角。
     */
    public static void loadRadiusImage(Context context, String url, ImageView imageView, int defaultImage, int radius) {
        // Math.max keeps the radius at least 1, because Glide's RoundedCorners rejects a radius of
        // 0 or less.
        load(context, getServerUrl(url), imageView, defaultOptions(defaultImage).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))));
    }

    /**
     * 下载图片并保存到 FileUtil.getBasePath()/image 下（同名覆盖），在主线程回调 onSuccess(保存的文件) 或 onFail()。
     */
    public static void saveImageUrlToGallery(Context context, String url, OnListener listener) {
        // Application context, since the background work may finish after the calling screen is
        // gone.
        final Context app = context.getApplicationContext();
        final String model = getServerUrl(url);
        // A blank address fails at once on the calling thread, without starting any background
        // work.
        if (model == null) {
            if (listener != null) listener.onFail();
            return;
        }
        Observable.fromCallable(() -> {
            // submit().get() blocks until Glide has the file in its own cache, which is why this
            // runs on Schedulers.io().
            File cache = Glide.with(app).downloadOnly().load(model).submit().get();
            File file = new File(FileUtil.getBasePath() + "/image", getImageFileName(model));
            try (InputStream is = new FileInputStream(cache)) {
                // A false from writeFile becomes an exception, so the error path below reports
                // onFail.
                if (!FileUtil.writeFile(is, file)) throw new IllegalStateException("write failed: " + file);
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (listener != null) listener.onSuccess(file);
                }, throwable -> {
                    // Download, copy and write failures all end here.
                    Logs.e(TAG, "saveImageUrlToGallery: " + throwable);
                    if (listener != null) listener.onFail();
                });
    }

    /**
     * Takes the last path segment after cutting off any query and fragment, and turns characters
     * not allowed in file names into "_". An empty name, or any data: address, becomes IMG_ plus
     * the current milliseconds, and a name without an extension gets ".jpg". Example:
     * "a/b/cat.png?w=1" gives "cat.png", and "a/b/" gives IMG_<millis>.jpg.
     */
    private static String getImageFileName(String url) {
        String name = "";
        if (!url.startsWith("data:")) {
            name = url;
            int end = name.length();
            if (name.indexOf('?') >= 0) end = Math.min(end, name.indexOf('?'));
            if (name.indexOf('#') >= 0) end = Math.min(end, name.indexOf('#'));
            name = name.substring(0, end);
            name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[\\\\:*?\"<>|]", "_");
        }
        if (name.isEmpty()) name = "IMG_" + System.currentTimeMillis();
        if (name.lastIndexOf('.') <= 0) name += ".jpg";
        return name;
    }
}
