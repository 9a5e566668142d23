/*
 * Shows a company's web site inside an X5 WebView under a title bar whose back button, title and
 * share action follow the page being shown. A Company posted on EventBus builds the site and home
 * URLs and loads the site. The page clients then record each started URL, swap the title and drive
 * the progress bar. After each finish they inject script that reports the first image and the body
 * text back through JavaScript bridges, and sharing reads those stored values. Long-pressing an
 * image downloads it and looks for a QR code, and a page bridge can ask to dial a number.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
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

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.event.WebSiteEB;
import com.galvedex.teslayun.model.listener.OnListener;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.ShareUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.app.BrowserOpenFileActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.popup.PopupWindowAdvert;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WebsiteFragment extends BaseFragment implements TbsReaderView.ReaderCallback {

    @BindView(R.id.menuIV)
    ImageView leftIV;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.redPointIV)
    ImageView redPointIV;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.shareIV)
    ImageView shareIV;

    @BindView(R.id.titleTV)
    MTextView titleTV;


    /**
     * Built on the first share tap in showPopup and reused after that.
     */
    protected PopupWindowShare popupWindowShare;

    /**
     * Filled only by getWebsiteUrl when a Company event switches the site. loadWebView skips the
     * initial load while it is empty.
     */
    protected String serverUrl;//网页加载地址

    /**
     * URL of the page most recently started, set in onPageStarted. It starts as "" so the
     * contains() checks and the share URL building have a string before any page starts.
     */
    protected String loadUrl="";//网页加载地址

    /**
     * Home page address written as a side effect of getWebsiteUrl; null until that runs. Matching
     * uses contains() against loadUrl, so any URL that holds it, query and all, counts as the home
     * page.
     */
    private String homeUrl;

    /**
     * shareTitle is copied from the title bar in setWebTitle, and content is filled by the
     * showDescription bridge with the page's body text.
     */
    protected String shareTitle;
    protected String content;

    /**
     * src of the page's first img, reported after each page finish. getBitMap downloads it only if
     * RegularUtils calls it a picture file.
     */
    protected String imageURL;

    /**
     * Company display name, shown in place of the page title while the home page is loaded.
     */
    private String serverTitle;


    /**
     * Cleared in onPageStarted and set in onPageFinished. showPopup refuses to share while it is
     * false, so the shared title, text and image come from a finished page.
     */
    private boolean isLoadFinish=false;


    /**
     * Required by TbsReaderView.ReaderCallback; no reader actions are handled here.
     */
    @Override
    public void onCallBackAction(Integer actionId, Object obj1, Object obj2) {
    }

    /**
     * Forwards fragment pause and resume to the WebView; the null check covers a view that was
     * never bound.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(webView!=null){
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView!=null){
            webView.onResume();
        }
    }

    /**
     * Undoes the EventBus registration made in initViewData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registration must come before a Company is posted, or onMessageEvent never runs. loadWebView
     * installs settings, clients and bridges before any URL is loaded.
     */
    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        titleTV.setText(LanguageUtil.getLanguageContent("functiondetail","详情"));
        loadWebView();
        leftIV.setImageResource(R.drawable.btn_fanhui);
        shareIV.setVisibility(View.VISIBLE);
    }

    @Override
    public int viewResID() {
        return R.layout.activity_web;
    }


    /**
     * Delivered on the main thread. It stores the company for isHomeUrl and hides the menu button
     * for a single company. Only when the site should switch does it show the advert popup over
     * the WebView, build the URLs (setting homeUrl too) and load the site.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Company company) {
        // The assignment inside setText keeps the display name in serverTitle so setWebTitle can
        // put it back on the home page.
        titleTV.setText(serverTitle=company.displayCloudName());
        this.company=company;
        if(company.isSingle()){
            leftIV.setVisibility(View.INVISIBLE);
        }
        if(company.isSwitchWebsite()){
            new PopupWindowAdvert(getActivity(),company).setView(webView);
            serverUrl=getWebsiteUrl(company);
            webView.loadUrl(serverUrl);
        }
    }


    /**
     * Last company received; isHomeUrl reads isSingle from it.
     */
    private Company company;

    @OnClick({R.id.shareIV, R.id.menuIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuIV:
                // The menu button acts as Back. On the home page, or with no WebView history, it
                // posts WebSiteEB for another subscriber to handle; otherwise it steps back one
                // page. Example: loadUrl ending in /unlogin/h5indexpage?x=1 contains homeUrl, so
                // the event is posted even if history exists.
                if(loadUrl!=null && homeUrl!=null && loadUrl.contains(homeUrl)){
                    EventBus.getDefault().post(new WebSiteEB());
                }else if(webView.canGoBack()){
                   webView.goBack();
               }else{
                   EventBus.getDefault().post(new WebSiteEB());
               }
                break;
            case R.id.shareIV:
                showPopup();
                break;
            default:
                break;
        }

    }

    /**
     * Settings, clients and listeners are all set before the first loadUrl so that load already
     * uses them.
     */
    public void loadWebView() {
        initSetting();
        setWebChromeClient();
        setWebViewClient();
        setOnLongClickListener();
        if (!StringUtils.isEmpty(serverUrl)) {
            webView.loadUrl(serverUrl);
        }
    }

    protected void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {

               // Office documents open in BrowserOpenFileActivity with the URL as the fileUrl
               // extra; returning true keeps the WebView from loading them itself.
               if (RegularUtils.isOfficeFile(url)) {
                   Intent intent=new Intent(getActivity(), BrowserOpenFileActivity.class).putExtra("fileUrl", url);
                   startActivity(intent);
                   return true;
                } else {
                    // The hit test result is checked below: only when it is null is the URL
                    // reloaded here.
                    WebView.HitTestResult hitTestResult = webview.getHitTestResult();

                    // URLs with this scheme prefix go to the system as an ACTION_VIEW intent. Any
                    // exception is printed, and control still falls through to the super call.
                    if (url.startsWith("snssdk1128://aweme/detail/")) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            ActivityUtils.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                        // Returning true after loading in the same WebView stops the default
                        // handling from running as well.
                        webview.loadUrl(url);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webview, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // loadUrl must be stored before isHomeUrl, which reads it.
                loadUrl=url;

                isHomeUrl();
                isLoadFinish=false;
            }

            @Override
            public void onPageFinished(WebView webview, String url) {

                // The two javascript: URLs run in the page and call the java_obj bridge, storing
                // the first image src and the body text. If the page has no img, reading .src of
                // undefined throws, so imageURL keeps the previous page's value.
                isLoadFinish=true;
                webview.loadUrl("javascript:java_obj.showImageUrl(document.getElementsByTagName('img')[0].src)");
                webview.loadUrl("javascript:java_obj.showDescription(document.body.innerText);");
                super.onPageFinished(webview, url);
                addImageClickListner();
            }


        });
    }


    /**
     * Sets an onclick on every img present when the page finished, calling imagelistner.openImage
     * with its src. Images added to the page later get no handler.
     */
    private void addImageClickListner() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      " +
                "}  " +
                "}})()");
    }

    /**
     * Exposed to pages as "Android" in initSetting; callPhone is its only callable method.
     */
    protected class WebHolst {
        @JavascriptInterface
        public void callPhone(String phone) {
            // The page calls the bridge on its own thread; the permission request and dialog need the main one.
            getActivity().runOnUiThread(() -> requestAllPermission(phone));
        }

    }

    /**
     * 供网页 JS 回传页面信息的接口
     **/
    protected final class InJavaScriptLocalObj {
        /**
         * Bridge callbacks only store strings for setArgsForShareParams to read when sharing.
         */
        @JavascriptInterface
        public void showDescription(String data) {
            content = data;

        }

        @JavascriptInterface
        public void showImageUrl(String data) {
            imageURL = data;

        }

        /**
         * Target of the img onclick handlers injected by addImageClickListner; it takes no action.
         */
        @JavascriptInterface
        public void openImage(String img){//点击的是哪张图片的链接
        }

    }

    /**
     * On the home page a single-company user gets no menu button. Every other case shows the back
     * icon. It reads company, which onMessageEvent sets.
     */
    protected void isHomeUrl() {
        if(loadUrl.contains(homeUrl)){
            if (company.isSingle()) {
                leftIV.setVisibility(View.INVISIBLE);
            } else {
                leftIV.setImageResource(R.drawable.btn_fanhui);
                leftIV.setVisibility(View.VISIBLE);
            }
        }else{
            leftIV.setImageResource(R.drawable.btn_fanhui);
            leftIV.setVisibility(View.VISIBLE);
        }
    }

    protected void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title goes through setWebTitle, which may replace it with the company name.
                setWebTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any other value, e.g. 40, shows the bar at that value.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            // Kept across calls: the full-screen view, the WebView it replaced, and the callback
            // to notify when it is closed.
            View myVideoView, myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

                // Replaces the WebView with the custom view in the same parent, then stores all
                // three so onHideCustomView can undo the swap.
                WebView webView1 = webView;
                ViewGroup parent;
                parent = (ViewGroup) webView1.getParent();
                parent.removeView(webView);
                parent.addView(view);
                myVideoView = view;
                myNormalView = webView;
                callback = customViewCallback;
            }


            @Override
            public void onHideCustomView() {
                // The callback is notified once and cleared; then the custom view is removed and
                // the saved WebView is added back to that parent.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }


            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }
        });
    }

    /**
     * On the home page the title bar shows the company name, elsewhere the page title. shareTitle
     * is read back from the bar so the shared title matches what the user sees.
     */
    protected void setWebTitle(String title) {
        if(loadUrl!=null && loadUrl.contains(homeUrl)){
            titleTV.setText(serverTitle);
        }else{
            titleTV.setText(title);
        }
        shareTitle = titleTV.getText().toString();
    }


    /**
     * JavaScript and DOM storage are on because the injected scripts and the bridges below depend
     * on them. Cache, database and geolocation data go to app-private directories.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initSetting() {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(false);

        settings.setLoadsImagesAutomatically(true);

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setJavaScriptEnabled(true);


        // 启用地理定位
        settings.setGeolocationEnabled(true);

        // Long.MAX_VALUE leaves the app cache size effectively unbounded.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        // getDir with mode 0 (MODE_PRIVATE) creates the directory if it does not exist.
        settings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());

        settings.setDatabasePath(getActivity().getDir("databases", 0).getPath());

        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page-visible names: "Android" reaches callPhone, "java_obj" receives the page info
        // injected in onPageFinished, and "imagelistner" receives image clicks.
        webView.addJavascriptInterface(new WebHolst(), "Android");

        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "imagelistner");

        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBlockNetworkImage(false);

        // createInstance runs before getInstance, which expects an instance to exist.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

    }


    /**
     * Sets up both the click and the long-click handlers for images in the page.
     */
    protected void setOnLongClickListener() {
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on an image or image link shows that image's URL as a toast.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    // 获取图片的路径
                    String saveImgUrl = hitTestResult.getExtra();

                    String fileName = saveImgUrl.substring(saveImgUrl.lastIndexOf("/") + 1);


                    Toaster.showLong(saveImgUrl);

                }
            }
        });




        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on an image downloads it, then decode looks for a QR code.
                // Returning true consumes the press; other hit types return false so default
                // handling continues.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    // 获取图片的路径
                    String saveImgUrl = hitTestResult.getExtra();

                    // Text after the last '/', e.g. "a/b/c.png" gives "c.png". With no '/', -1 + 1
                    // = 0 keeps the whole string.
                    String fileName = saveImgUrl.substring(saveImgUrl.lastIndexOf("/") + 1);



                    // The download result is read back from the file as a Bitmap. A failed
                    // download does nothing further.
                    GlideUtil.saveImageUrlToGallery(getContext(), saveImgUrl, new OnListener() {

                        @Override
                        public void onSuccess(File file) {
                            Bitmap bitmap = ImageUtils.getBitmap(file);


                            decode(bitmap, fileName);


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

    /**
     * Saves the bitmap to the album as JPEG; a non-null return from save2Album is the success
     * signal. Exceptions are printed and show no toast.
     */
    private void saveImage(Bitmap bitmap, String fileName) {
        try {
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                Toaster.showShort(LanguageUtil.getLanguageContent("appsavesuccess","保存成功"));
            } else {
                Toaster.showShort(LanguageUtil.getLanguageContent("appsavefail","保存失败"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * QR decoding runs on a new thread and the result comes back on the main thread. An empty
     * result means no code was found and shows a save-or-cancel dialog. Otherwise the popup offers
     * to open the decoded text or save the image.
     */
    private void decode(Bitmap bitmap, String fileName ) {

        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Only onNext is emitted, and the Action1 subscriber handles just that value.
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(bitmap));
            }
        });
        observable.subscribeOn(Schedulers.newThread())  // 指定 subscribe() 事件运行在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 指定  Subscriber 的回调发生在主线程
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        if (StringUtils.isEmpty(url)) {
                            new AppDialog(getActivity())
                                    .message(LanguageUtil.getLanguageContent("unitsaveimage","保存图片到本地"))
                                    .negativeBtn(LanguageUtil.getLanguageContent("systemno"), new AppDialog.OnClickListener() {
                                        @Override
                                        public void onClick(AppDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .positiveBtn(LanguageUtil.getLanguageContent("systemyes"), new AppDialog.OnClickListener() {
                                        @Override
                                        public void onClick(AppDialog dialog) {
                                            dialog.dismiss();
                                            saveImage(bitmap, fileName);
                                        }
                                    }).show();
                            return;

                        } else {
                            showSaveImagePop(url, bitmap, fileName);
                        }


                    }
                });
    }


    private void showSaveImagePop(String url, Bitmap bitmap, String fileName) {
        PopupWindowSaveImage popupWindowAdvert=new PopupWindowSaveImage(getActivity(), new PopupWindowSaveImage.IPopItemClickListener() {

            @Override
            public void onCode() {

                if (URLUtil.isNetworkUrl(url)) {
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onSaveImage() {
                saveImage(bitmap, fileName);

            }
        });

        popupWindowAdvert.show(titleTV);

    }

    /**
     * Guarded by isLoadFinish so the share data is complete. The popup is built once and reused,
     * and each choice dismisses it before sharing.
     */
    protected void showPopup() {

        if(!isLoadFinish){
            Toaster.showLong("页面正在加载,请稍后...");
            return;
        }


        if(popupWindowShare==null){
            popupWindowShare = new PopupWindowShare(getActivity(), new PopupWindowShare.IShareInvite() {
                @Override
                public void shareByWeChat() {
                    popupWindowShare.dismiss();
                    getBitMap(new Platform.ShareParams(), Wechat.NAME);

                }

                @Override
                public void shareByQQ() {
                    popupWindowShare.dismiss();
                    // The QQ path passes no bitmap, because that branch of setArgsForShareParams
                    // uses imageURL, not image data.
                    setArgsForShareParams(new Platform.ShareParams(), QQ.NAME, null);
                }
            });
        }
        popupWindowShare.show(titleTV);


    }


    /**
     * Every path ends in setArgsForShareParams with a 100x100 bitmap. The launcher icon is used
     * when imageURL is not a picture file or its download fails; otherwise the downloaded image is
     * scaled.
     */
    private void getBitMap(Platform.ShareParams shareParams, String platForm) {
        if (!RegularUtils.isPicFile(imageURL)) {
            Bitmap bitmap = ImageUtils.getBitmap(R.mipmap.ic_launcher, 100, 100);
            setArgsForShareParams(shareParams, platForm, bitmap);
            return;
        } else {

            GlideUtil.saveImageUrlToGallery(getContext(), imageURL, new OnListener() {
                @Override
                public void onSuccess(File file) {
                    Bitmap bitmap = ImageUtils.getBitmap(file, 100, 100);
                    setArgsForShareParams(shareParams, platForm, bitmap);
                }

                @Override
                public void onFail() {
                    setArgsForShareParams(shareParams, platForm, ImageUtils.getBitmap(R.mipmap.ic_launcher, 100, 100));
                }
            });
        }
    }


    /**
     * Adds loadCode=share with '&' or '?' depending on whether a query exists, e.g. "p?id=3"
     * becomes "p?id=3&loadCode=share" and "p" becomes "p?loadCode=share". The Wechat branch shares
     * a web page with image data through ShareSDK. The other branch fills shareParams but hands
     * only the URL and title to ShareUtils.
     */
    private void setArgsForShareParams(Platform.ShareParams shareParams, String platForm, Bitmap bitmap) {
        String shareUrl;
        if(loadUrl.contains("?")){
            shareUrl=loadUrl+"&loadCode=share";
        }else{
            shareUrl=loadUrl+"?loadCode=share";
        }
        Platform platform = ShareSDK.getPlatform(platForm);
        //设置分享内容
        shareParams.setTitle(shareTitle);

        shareParams.setText(content);

        if (platForm.equals(Wechat.NAME)) {
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(shareUrl);
            shareParams.setImageData(bitmap);

            platform.share(shareParams);
        } else {
            shareParams.setTitleUrl(shareUrl);
            shareParams.setImageUrl(imageURL);
            ShareUtils.shareFaceBook(shareUrl, shareTitle);
        }
    }

    /**
     * Reached from the callPhone bridge on the main thread. If the PHONE group is already granted,
     * the confirm dialog opens at once. Otherwise a request runs, and the dialog opens only if
     * every permission is granted; in the other cases a permission message is shown.
     */
    private void requestAllPermission(String phone) {
        String[] permissions = new String[]{PermissionConstants.PHONE};
        if (PermissionUtils.isGranted(permissions)) {
            callPhoneTip(phone);
        } else {
            PermissionUtils.permission(permissions)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity,
                                              final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            Utils.showPermissionMsg(activity, LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                        }
                    })
                    .callback(new PermissionUtils.SingleCallback() {
                        @Override
                        public void callback(boolean isAllGranted, List<String> granted,
                                             List<String> deniedForever, List<String> denied) {
                            if (isAllGranted) {

                                callPhoneTip(phone);
                            } else {
                                Utils.showPermissionMsg(getActivity(), LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                            }
                        }
                    }).request();
        }
    }

    /**
     * Asks before dialing. CALL_PHONE is checked again right before ACTION_CALL, which dials
     * directly and needs that permission.
     */
    private void callPhoneTip(String phone) {
        new AppDialog(getActivity())
                .message(LanguageUtil.getLanguageContent("appcallphone","是否拨打电话")+"："+phone)
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure","确定"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toaster.showShort(LanguageUtil.getLanguageContent("appopnecallpermission","请打开拨打电话权限"));
                            return;
                        }
                        startActivity(intent);
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel","取消"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();

    }



    /**
     * A null company gives "". An empty site URL falls back to the default portal host; otherwise
     * the company's site host is used. homeUrl is set to /unlogin/h5indexpage on that host. The
     * returned /unlogin/h5index URL carries the company id, the logged-in user id and the
     * language. "h5index?" does not contain "h5indexpage", so the page first loaded is not treated
     * as home.
     */
    private String getWebsiteUrl(Company company) {
        if (company == null) {
            return  "";
        }
        String serverUrl;
        if(TextUtils.isEmpty(company.getWeSiteUrl())){
            homeUrl="https://www.cloudportal.example/unlogin/h5indexpage";
            serverUrl="https://www.cloudportal.example/unlogin/h5index?companyId=" + company.getId() + "&id=" + UserDBHelper.getInstance().queryLoginUser().getId() + "&langValue=" + LanguageUtil.getUserSetLanguage();

        }else{
            homeUrl="https://" + company.getWeSiteUrl() + "/unlogin/h5indexpage";
            serverUrl="https://" + company.getWeSiteUrl() + "/unlogin/h5index?companyId=" + company.getId() + "&id=" + UserDBHelper.getInstance().queryLoginUser().getId() + "&langValue=" + LanguageUtil.getUserSetLanguage();
        }

        return serverUrl;

    }

    /**
     * A non-null intent with no "left_menu_red_point" extra shows the red dot. A null intent, or
     * one that has the extra, hides it.
     */
    private class PullMsgBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && null == intent.getSerializableExtra("left_menu_red_point")) {
                redPointIV.setVisibility(View.VISIBLE);
            } else {
                redPointIV.setVisibility(View.GONE);
            }
        }
    }



}
