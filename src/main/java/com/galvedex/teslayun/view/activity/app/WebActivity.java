/*
 * Hosts one web page in the X5 WebView, with the title, URL and share-icon visibility taken from
 * intent extras. loadWebView starts the load and installs the settings, clients, bridges and
 * long-press handler. Each page start records the current URL in loadUrl. Each page finish injects
 * scripts that report the first image's src and the body text into imageURL and content. Those
 * fields, along with shareTitle from received titles, feed the share popup, which opens only after
 * isLoadFinish is set. Back handling compares loadUrl with serverUrl. Long-pressing an image saves
 * it, looks for a QR code off the main thread, and offers either to open the link or to save the
 * image.
 */
package com.galvedex.teslayun.view.activity.app;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.OnListener;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.ShareUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseActivity;
import com.galvedex.teslayun.view.popup.PopupWindowSaveImage;
import com.galvedex.teslayun.view.popup.PopupWindowShare;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WebActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * Taken from the title view every time a page title arrives, so it holds either the fixed
     * intent title or the latest page title; used as the share title.
     */
    protected String shareTitle;
    /**
     * Body innerText pushed back by the script injected in onPageFinished; used as the share text.
     */
    protected String content;
    /**
     * src of the page's first img, reported by the injected script. If a page has no img, the
     * script throws before reaching the bridge, and the previous value stays.
     */
    protected String imageURL;
    /**
     * Updated in onPageStarted. It starts as an empty string so that contains() in
     * setArgsForShareParams never sees null.
     */
    protected String loadUrl = "";//当前加载的URL
    /**
     * When non-empty, it blocks page titles from replacing the title text.
     */
    private String serverTitle;
    /**
     * Entry URL; when the current page equals it, the back and menu actions finish the activity.
     */
    protected String serverUrl;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleTV)
    MTextView titleTV;
    //标题左上角的图标
    @BindView(R.id.menuIV)
    ImageView leftIV;
    @BindView(R.id.redPointIV)
    ImageView redPointIV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.shareIV)
    ImageView shareIV;
    /**
     * Set to false on every page start and to true on finish; showPopup refuses to open while it
     * is false, because the share fields are filled in at finish.
     */
    private boolean isLoadFinish = false;
    /**
     * Created on the first share click and reused afterwards.
     */
    protected PopupWindowShare popupWindowShare;

    @Override
    public int contentViewResID() {
        return R.layout.activity_web;
    }

    @Override
    public int themeStyleID() {
        return R.style.ColorTranslucentTheme;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The WebView is paused and resumed together with the activity, so page timers and media
     * follow the screen's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the activity teardown; any later call on webView is invalid.
        webView.destroy();
    }


    @Override
    public void initViewData() {
        serverTitle = getIntent().getStringExtra("web_view_title");
        boolean shareIcon = getIntent().getBooleanExtra("share_is_visible", false);
        if (StringUtils.isNotBlank(serverTitle)) {
            titleTV.setText(serverTitle);
        } else {
            titleTV.setText(LanguageUtil.getLanguageContent("functiondetail", "详情"));
        }
        serverUrl = getIntent().getStringExtra("web_view_url");
        loadWebView();
        leftIV.setImageResource(R.drawable.btn_fanhui);
        if (shareIcon) {
            shareIV.setVisibility(View.VISIBLE);
        }else {
            shareIV.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (loadUrl != null && loadUrl.equals(serverUrl)) {
                finish();
            }
            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onCallBackAction(Integer actionId, Object obj, Object msg) {
    }

    @OnClick({R.id.menuIV, R.id.shareIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuIV:
                if (loadUrl != null && loadUrl.equals(serverUrl)) {
                    finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.shareIV:
                showPopup();
                break;
        }
    }


    /**
     * The load is issued first, and then the settings, chrome client, page client and long-press
     * listener are applied. All four are protected hooks that subclasses can override.
     */
    public void loadWebView() {
        webView.loadUrl(serverUrl);
        initSetting();
        setWebChromeClient();
        setWebViewClient();
        setOnLongClickListener();
    }

    //设置WebViewClient
    protected void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //通过webView.getHitTestResult获取被点击的链接信息
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                //判断是否为Office文件
                if (RegularUtils.isOfficeFile(url)) {
                    //如果是，交给BrowserOpenFileActivity预览
                    startActivity(new Intent(WebActivity.this, BrowserOpenFileActivity.class)
                            .putExtra("fileUrl", url));
                    return true;
                } else if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    // 在当前WebView中加载
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL here, rather than at finish, means back handling and share
                // links track the page being loaded. isHomeUrl then lets subclasses react.
                super.onPageStarted(view, url, favicon);
                loadUrl = url;
                isHomeUrl();
                isLoadFinish = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isLoadFinish = true;
                view.loadUrl("javascript:java_obj.showImageUrl(document.getElementsByTagName('img')[0].src)");
                view.loadUrl("javascript:java_obj.showDescription(document.body.innerText);");
                super.onPageFinished(view, url);
                addImageClickListner();
            }
        });
    }

    /*将整个网页的<img>的节点解析出来, 并添加相应的点击监听事件
     **/
    private void addImageClickListner() {
        // Collects every img src into one array and gives each image an onclick handler. The
        // handler calls imagelistner.openImage with the clicked src and the array, which targets
        // the two-argument overload.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }" +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    { " +
                "         window.imagelistner.openImage(this.src,array);  " +
                "    }  " +
                "}" +
                "})()");

    }

    //设置WebViewChromeClient
    protected void setWebChromeClient() {
        // Holds the fullscreen video view, the normal WebView it replaced, and the callback, so
        // that onHideCustomView can undo the swap.
        webView.setWebChromeClient(new WebChromeClient() {
            IX5WebChromeClient.CustomViewCallback callback;
            View myVideoView;
            View myNormalView;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setWebTitle(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                FrameLayout normalView = findViewById(R.id.webView);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

        });
    }

    /**
     * Empty hook, called at every page start after loadUrl is updated.
     */
    protected void isHomeUrl() {
    }

    protected void setWebTitle(String title) {
        // Page titles replace the text only when no intent title was given. shareTitle is read
        // back from the view either way.
        if (StringUtils.isEmpty(serverTitle)) {
            titleTV.setText(title);
        }
        shareTitle = this.titleTV.getText().toString();
    }


    /**
     * 初始化WebView设置
     */
    protected void initSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        webSettings.setUseWideViewPort(true);// 支持viewport
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setSupportMultipleWindows(false);// 多窗口
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setAppCacheEnabled(true);// 缓存
        webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置缓存大小
        webSettings.setAppCachePath(getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The "Android" bridge exposes callPhone. "java_obj" receives the image URL and the text.
        // "imagelistner" receives image clicks; it is a separate instance of the same class.
        webView.addJavascriptInterface(new WebHolst(), "Android");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "imagelistner");
        webSettings.setMixedContentMode(0);// 允许混合内容
        webSettings.setBlockNetworkImage(false); //不阻塞网络图片
        // The cookie manager is created before sync is called on it.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();//同步Cookie
    }

    /**
     * Its bridge methods only store values or start a preview. The stored fields are read later by
     * the share code on the main thread.
     */
    protected final class InJavaScriptLocalObj {

        public InJavaScriptLocalObj() {
        }

        @JavascriptInterface
        public void showDescription(String str) {
            content = str;
        }

        @JavascriptInterface
        public void showImageUrl(String str) {
            imageURL = str;
        }

        @JavascriptInterface
        public void openImage(String img) {
            //预览图片
            showImage(img, new String[]{img});
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            //预览图片
            showImage(img, imgs);
        }
    }

    /**
     * Exposed to pages as "Android".
     */
    protected class WebHolst {

        WebHolst() {

        }

        @JavascriptInterface
        public void callPhone(String phoneNumber) {
            // The page calls the bridge on its own thread; the permission request and dialog need the main one.
            runOnUiThread(() -> requestAllPermission(phoneNumber));
        }
    }

    protected void setOnLongClickListener() {
        // Only image hits and image-link hits are handled. The file name is the text after the
        // last "/", for example ".../a/pic.jpg" gives "pic.jpg". The image is saved to the gallery
        // first and then scanned for a QR code; a failed save is ignored. Returning true consumes
        // the long press, and other hit types return false and keep their default behavior.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String imgUrl = hitTestResult.getExtra();
                    //底部自带图片名
                    String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    GlideUtil.saveImageUrlToGallery(getApplicationContext(), imgUrl, new OnListener() {
                        @Override
                        public void onSuccess(File file) {
                            decode(ImageUtils.getBitmap(file), fileName);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    private void saveImage(Bitmap bitmap, String fileName) {
        // The bitmap is written to the album as JPEG. A non-null result counts as success and a
        // null result as failure, and exceptions are only printed.
        try {
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                Toaster.showShort(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
            } else {
                Toaster.showShort(LanguageUtil.getLanguageContent("appsavefail", "保存失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void decode(Bitmap bitmap, String fileName) {
        // QR decoding runs on a new thread, and the result is delivered on the main thread, where
        // dialogs can be shown. An empty result means no code was found, so only a save
        // confirmation is offered. A non-empty result opens the popup that can also follow the
        // decoded text.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(bitmap));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        if (StringUtils.isEmpty(result)) {
                            new AppDialog(WebActivity.this)
                                    .message(LanguageUtil.getLanguageContent("unitsaveimage", "保存图片到本地"))
                                    .negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), dialog -> {
                                        dialog.dismiss();
                                    }).positiveBtn(LanguageUtil.getLanguageContent("systemsure"), dialog -> {
                                dialog.dismiss();
                                saveImage(bitmap, fileName);
                            }).show();
                        } else {
                            showSaveImagePop(result, bitmap, fileName);
                        }
                    }
                });
    }

    //展示图片
    protected void showImage(String img, String[] imgs) {
        // Finds the clicked image's position and copies every URL into a list, then opens the
        // preview at that position. For example, imgs [a, b, c] with img b starts at index 1. If
        // there is no match, the preview starts at 0; if there are duplicates, the last match
        // wins.
        List<String> list = new ArrayList<>();
        int i = 0;
        for (int j = 0; j < imgs.length; j++) {
            if (imgs[j].equals(img)) {
                i = j;
            }
            list.add(imgs[j]);
        }
        Utils.previewImage(this, list, i);
    }

    /***展示识别二维码或保存图片的弹框
     */
    private void showSaveImagePop(final String tempAttach, final Bitmap bitmap, final String fileName) {
        new PopupWindowSaveImage(this, new PopupWindowSaveImage.IPopItemClickListener() {
            @Override
            public void onCode() {
                // Only http or https text is loaded in the WebView; any other decoded text does
                // nothing.
                if (URLUtil.isNetworkUrl(tempAttach)) {
                    webView.loadUrl(tempAttach);
                }
            }

            @Override
            public void onSaveImage() {
                saveImage(bitmap, fileName);
            }
        }).show(titleTV);
    }

    /**
     * 显示分享的pop
     */
    protected void showPopup() {
        // Before a page finishes, imageURL and content may still belong to the previous page, so
        // the popup is held back with a toast.
        if (!isLoadFinish) {
            Toaster.showLong("页面正在加载,请稍后...");
            return;
        }
        if (popupWindowShare == null) {
            popupWindowShare = new PopupWindowShare(this, new PopupWindowShare.IShareInvite() {
                @Override
                public void shareByWeChat() {
                    // The Wechat path first fetches a thumbnail asynchronously. The other path
                    // shares straight away with no bitmap.
                    popupWindowShare.dismiss();
                    getBitMap(new Platform.ShareParams(), Wechat.NAME);
                }

                @Override
                public void shareByQQ() {
                    popupWindowShare.dismiss();
                    setArgsForShareParams(new Platform.ShareParams(), QQ.NAME, null);

                }
            });
        }
        popupWindowShare.show(titleTV);
    }

    private void getBitMap(Platform.ShareParams shareParams, String platformNmae) {
        // When imageURL is not a picture file, or the download fails, the launcher icon scaled to
        // 100x100 is used. Otherwise the downloaded file is decoded at 100x100, and sharing
        // happens inside the callback.
        if (!RegularUtils.isPicFile(imageURL)) {
            setArgsForShareParams(shareParams, platformNmae, ImageUtils.getBitmap(R.mipmap.ic_launcher, 100, 100));
            return;
        }
        GlideUtil.saveImageUrlToGallery(getApplicationContext(), imageURL, new OnListener() {
            @Override
            public void onSuccess(File file) {
                Bitmap bitmap = ImageUtils.getBitmap(file, 100, 100);
                setArgsForShareParams(shareParams, platformNmae, bitmap);
            }

            @Override
            public void onFail() {
                setArgsForShareParams(shareParams, platformNmae, ImageUtils.getBitmap(R.mipmap.ic_launcher, 100, 100));
            }
        });
    }

    private void setArgsForShareParams(Platform.ShareParams shareParams, String platformNmae, Bitmap bitmap) {
        String loadUrl;
        if (this.loadUrl.contains("?")) {
            loadUrl = this.loadUrl + "&loadCode=share";
        } else {
            loadUrl = this.loadUrl + "?loadCode=share";
        }

        Platform platform = ShareSDK.getPlatform(platformNmae);
        shareParams.setTitle(shareTitle);//设置分享标题
        shareParams.setText(content);//设置分享内容
        // Wechat receives a webpage share with the link and the thumbnail through ShareSDK. Any
        // other platform name fills the title URL and image URL fields and then hands only the
        // link and title to ShareUtils.shareFaceBook.
        if (platformNmae.equals(Wechat.NAME)) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);//设置分享文件类型
            shareParams.setUrl(loadUrl);//网友点进链接后，可以看到分享的详情
            shareParams.setImageData(bitmap);
            platform.share(shareParams);
        } else {//FB
            shareParams.setTitleUrl(loadUrl);
            shareParams.setImageUrl(imageURL);
            ShareUtils.shareFaceBook(loadUrl,shareTitle);
        }
    }

    /**
     * 权限申请
     */
    private void requestAllPermission(String phoneNumber) {
        // If the phone permission is already granted, the confirmation dialog appears directly.
        // Otherwise it is requested with a rationale message; the dialog appears only when every
        // requested permission is granted, and a denial shows the same message instead.
        String[] permissions = new String[]{"PHONE"};
        if (PermissionUtils.isGranted(permissions)) {
            callPhoneTip(phoneNumber);
        } else {
            PermissionUtils.permission(permissions).rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    Utils.showPermissionMsg(activity, LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                }
            }).callback(new PermissionUtils.SingleCallback() {
                @Override
                public void callback(boolean isAllGranted, List<String> permissionsGranted, List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    if (isAllGranted) {
                        callPhoneTip(phoneNumber);
                    } else {
                        Utils.showPermissionMsg(WebActivity.this, LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                    }
                }
            }).request();
        }
    }

    /**
     * 二次确定是否拨打电话
     */
    private void callPhoneTip(String phoneNumber) {
        // The dialog shows the number. On confirm, CALL_PHONE is checked again before ACTION_CALL
        // is started with a "tel:" URI; if it is missing, a toast is shown and nothing is dialed.
        new AppDialog(context)
                .message(LanguageUtil.getLanguageContent("appcallphone", "是否拨打电话") + "：" + phoneNumber)
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String data = "tel:" + phoneNumber;
                        intent.setData(Uri.parse(data));
                        //权限判断 android 6.0
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            Toaster.showShort(LanguageUtil.getLanguageContent("appopnecallpermission", "请打开拨打电话权限"));
                            return;
                        }else {
                            startActivity(intent);
                        }

                    }
                }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), new AppDialog.OnClickListener() {
            @Override
            public void onClick(AppDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private class PullMsgBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a present "left_menu_red_point" extra hides the red dot; any other
            // intent shows it.
            if (intent == null || intent.getSerializableExtra("left_menu_red_point") != null) {
                redPointIV.setVisibility(View.GONE);
            } else {
                redPointIV.setVisibility(View.VISIBLE);
            }
        }
    }
}
