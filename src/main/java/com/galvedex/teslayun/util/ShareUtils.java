/*
 * Shares text to social platforms through ShareSDK and opens the Facebook app or its website. Each
 * share builds ShareParams, calls share, then attaches a listener that shows a localized toast on
 * success, failure or cancel. The toast messages are looked up through
 * LanguageUtil.getLanguageContent.
 */
package com.galvedex.teslayun.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.hjq.toast.Toaster;

import java.util.HashMap;

public class ShareUtils {
    /**
     * @description: 调用facebook第三方分享
     */
    public static void shareFaceBook(String url, String txt) {
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // When url is null or empty, neither the url nor the quote is set, and only the hashtag is
        // shared.
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(url)) {
            sp.setUrl(url);
            sp.setQuote(url);
        }

        sp.setShareType(Platform.SHARE_TEXT);//execute share text to facebook
        // txt is passed as the hashtag, not as the body of the post.
        sp.setHashtag(txt);//设置hashtag
        facebook.share(sp);

        // The listener is attached after share() is called. It shows long toasts using the
        // "sharesuccess", "sharefail" and "sharecancel" keys; a key with no translation shows
        // empty text.
        facebook.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharesuccess"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharefail"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharecancel"));
            }
        });
    }

    /**
     * 判断是否安装facebook   有则打开
     *
     * @param context
     */
    public static void openFaceBook(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A non-null launch intent means the Facebook app is installed; the flags start it in a
        // new task, or reset and bring forward an existing one.
        Intent intent = packageManager.getLaunchIntentForPackage("com.facebook.katana");
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        } else {
            // Without the app, a VIEW intent opens the website in whatever app handles web
            // addresses.
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://facebook.com/"));
        }
        // Android throws ActivityNotFoundException if no activity can handle the intent.
        context.startActivity(intent);
    }

    public static void setArgsForShareParams(String platformName, String url) {
        // platformName selects any ShareSDK platform by name, and url is shared as plain text.
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setText(url);
        platform.share(sp);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharesuccess"));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharefail"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toaster.showLong(LanguageUtil.getLanguageContent("sharecancel"));
            }
        });
    }
}
