/*
 * Shows a web page inside a fragment and connects it to native code in both directions.
 * loadWebView applies settings and registers the JavaScript bridges, then the chrome client, the
 * page client and a click listener, and only then loads serverUrl. That order makes the first
 * page's callbacks and bridge calls reach this fragment. Each page start updates the back button
 * by comparing the current URL with homeUrl. Each page finish injects scripts that copy the first
 * image and the body text into imageURL and content, and attach image click handlers. A page can
 * also call Android.callPhone, which goes through a permission check and a confirmation dialog
 * before dialing.
 */
package com.galvedex.teslayun.view.fragment.main.child;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.AndroidBug5497Workaround;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.RegularUtils;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.app.BrowserOpenFileActivity;
import com.galvedex.teslayun.view.fragment.BaseFragment;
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

import java.util.List;

/**
 * Implements the reader callback with an empty onCallBackAction, so reader events have no effect
 * here.
 */
public class WebAIFragment extends BaseFragment implements TbsReaderView.ReaderCallback {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.menuIV)
    ImageView leftIV;
    @BindView(R.id.redPointIV)
    ImageView redPointIV;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.shareIV)
    ImageView shareIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleTV)
    MTextView titleTV;
    /**
     * Holds the first URL loaded. Any later page whose URL contains it counts as home, and there
     * the back button is hidden.
     */
    private String homeUrl;
    /**
     * Start page. Protected so a subclass can point the fragment elsewhere; when it is empty,
     * nothing is loaded.
     */
    protected String serverUrl = "https://ai.cloud.example/WORKSPACE_ID/apps/APP_ID/";
    /**
     * URL of the page most recently started, written in onPageStarted and read by isHomeUrl.
     */
    protected String loadUrl = "";
    /**
     * False from onPageStarted until onPageFinished of the same load.
     */
    private boolean isLoadFinish = false;
    /**
     * Filled by the java_obj bridge after a page finishes: the src of the first img element and
     * the page's innerText.
     */
    protected String imageURL;
    protected String content;

    protected String shareTitle;

    public static Fragment getInstanceFragment() {
        return new WebAIFragment();
    }

    @Override
    public int viewResID() {
        return R.layout.activity_web;
    }

    @Override
    public void initViewData() {
        loadWebView();
        AndroidBug5497Workaround.assistActivity(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause and resume to the page; the null check covers calls made
        // when the view is not bound.
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the web view together with the fragment; it must not be used after this call.
        if (webView != null)
            webView.destroy();
    }


    /**
     * menuIV acts as a back button through the page history; isHomeUrl keeps it hidden on the home
     * page, where there is nowhere to return to.
     */
    @OnClick({R.id.menuIV, R.id.shareIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menuIV:
                if (webView.canGoBack())
                    webView.goBack();
                break;

        }
    }

    public void loadWebView() {

        // The bridges and clients must exist before loadUrl, or the first page's callbacks and
        // injected scripts would find nothing to call.
        initSetting();

        setWebChromeClient();

        setWebViewClient();

        setOnLongClickListener();

        // Assigns homeUrl in the same expression that loads it, so isHomeUrl has a value to
        // compare against by the first onPageStarted.
        if (!StringUtils.isEmpty(serverUrl))
            webView.loadUrl(homeUrl = serverUrl);
    }

    @Override
    public void onCallBackAction(Integer actionId, Object obj, Object param) {

    }

    /**
     * Routes each navigation: office documents go to a separate activity, a custom-scheme URL goes
     * to whichever app handles it, and anything else may load in this view.
     */
    protected void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after starting BrowserOpenFileActivity stops the web view from
                // trying to render the file itself.
                if (RegularUtils.isOfficeFile(url)) {
                    startActivity(new Intent(getActivity(), BrowserOpenFileActivity.class).
                            putExtra("fileUrl", url));
                    return true;
                }
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // The custom scheme is passed to the system as ACTION_VIEW. If no app accepts it,
                // the exception is printed and control falls through to the default handling.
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
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Records the URL before isHomeUrl runs, since isHomeUrl reads loadUrl.
                loadUrl = s;
                isHomeUrl();
                isLoadFinish = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isLoadFinish = true;
                // The names java_obj and imagelistner in these scripts must match the names
                // registered in initSetting. Each call arrives on the bridge, which stores the
                // value in a fragment field.
                view.loadUrl("javascript:java_obj.showImageUrl(document.getElementsByTagName('img')[0].src)");
                view.loadUrl("javascript:java_obj.showDescription(document.body.innerText);");
                super.onPageFinished(view, url);
                // Handlers are attached again on every finished page, because a new document has
                // none of the previous page's handlers.
                addImageClickListner();
            }
        });
    }

    /**
     * Sets each img element's onclick to pass its src to InJavaScriptLocalObj.openImage through
     * the imagelistner bridge.
     */
    private void addImageClickListner() {
        // 在这里设置感兴趣的话图片的监听
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      }  }})()");
    }

    protected void isHomeUrl() {
        if (loadUrl.contains(homeUrl)) {
            leftIV.setVisibility(View.INVISIBLE);
        } else {
            leftIV.setImageResource(R.drawable.btn_fanhui);
            leftIV.setVisibility(View.VISIBLE);
        }
    }

    protected void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // setWebTitle is an empty hook here, so the title reaches only a subclass that
                // overrides it.
                setWebTitle(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden. Any lower value shows it again, so it reappears on
                    // the next load.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            //以下是播放html5视频时会用到的逻辑代码
            View myNormalView;
            // State shared between showing and hiding full-screen video: the web view that was
            // swapped out, the video view that replaced it, and the player's callback.
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Swaps the web view for the video view in the same parent, so the video takes the
                // page's place in the layout.
                myNormalView = webView;
                myVideoView = view;
                FrameLayout frame = (FrameLayout) webView;
                //先找到包含myNormalView的父类，再将其移除
                ViewGroup parent = (ViewGroup) frame.getParent();
                parent.removeView(frame);
                //再将myVideoView添加到该父类中
                parent.addView(view);

                // Kept so that onHideCustomView can tell the player its view was removed.
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {

                // Notifies the player first, then clears the callback so a second hide does not
                // notify again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                // Puts the saved web view back in place of the video. addView without an index
                // appends it as the parent's last child.
                if (myVideoView != null) {
                    //先找到包含myVideoView的父类，再将其移除
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);

                    //再将myNormalView添加到该父类中
                    parent.addView(myNormalView);
                }

            }

            @Override
            public boolean onJsAlert(WebView webview, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }
        });
    }

    /**
     * Makes the page fit the screen width with zoom, and enables JavaScript, DOM storage and
     * caches kept in the app's private directories (getDir mode 0).
     */
    protected void initSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Bridges are registered under the names the page and the injected scripts use: Android
        // for WebHolst, java_obj and imagelistner for InJavaScriptLocalObj. Every instance writes
        // to this fragment's fields.
        webView.addJavascriptInterface(new WebHolst(), "Android");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "imagelistner");
        // The https page loads nothing over plain http: its scripts reach the native bridges.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBlockNetworkImage(false);
        // CookieSyncManager.getInstance requires createInstance to have run first.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Empty by default; subclasses override it to show the title that onReceivedTitle delivers.
     */
    protected void setWebTitle(String title) {
    }

    /**
     * Despite its name, registers a click listener. When an image or an image link is tapped, it
     * shows the URL returned by getExtra in a toast.
     */
    protected void setOnLongClickListener() {
        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String imageUrl = hitTestResult.getExtra();
                    imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                    Toaster.showLong(imageUrl);
                }
            }
        });
    }


    /**
     * The page calls these methods from a bridge thread, so the fields they set may change while
     * the main thread is working.
     */
    protected final class InJavaScriptLocalObj {

        public InJavaScriptLocalObj() {
        }

        @JavascriptInterface
        public void showImageUrl(String imageURL) {
            WebAIFragment.this.imageURL = imageURL;
        }

        @JavascriptInterface
        public void showDescription(String content) {
            WebAIFragment.this.content = content;
        }

        /**
         * Reached from the onclick handlers that addImageClickListner attaches; its body is empty,
         * so image taps have no native effect.
         */
        @JavascriptInterface
        public void openImage(String img) {

        }
    }

    /**
     * Exposed to the page as window.Android; a page script starts a call with
     * Android.callPhone(number).
     */
    protected class WebHolst {

        @JavascriptInterface
        public void callPhone(String phone) {
            // The page calls the bridge on its own thread; the permission request and dialog need the main one.
            getActivity().runOnUiThread(() -> requestAllPermission(phone));
        }
    }

    /**
     * If the permission is already granted, goes straight to the confirmation dialog. Otherwise it
     * requests the permission, shows the localized message as the rationale, and opens the dialog
     * only when everything is granted.
     */
    private void requestAllPermission(final String phone) {
        String[] permissions = {"PHONE"};
        if (PermissionUtils.isGranted(permissions)) {
            callPhoneTip(phone);
        } else {
            PermissionUtils.permission(permissions)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {

                            Utils.showPermissionMsg(activity, LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                        }
                    }).callback(new PermissionUtils.SingleCallback() {
                @Override
                public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                    if (isAllGranted)
                        callPhoneTip(phone);
                    else {
                        Utils.showPermissionMsg(getActivity(), LanguageUtil.getLanguageContent("systemmobilephoneaccess1"));
                    }
                }
            }).request();
        }
    }

    /**
     * The second argument of each getLanguageContent call is the text used when no localized entry
     * exists. The message is that prefix, a full-width colon and the number.
     */
    private void callPhoneTip(final String phone) {
        new AppDialog(getActivity()).message(LanguageUtil.getLanguageContent("appcallphone", "是否拨打电话") + "：" + phone)
                .positiveBtn(LanguageUtil.getLanguageContent("systemsure", "确定"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        // The permission is checked again at tap time because it can change while
                        // the dialog is open. Starting ACTION_CALL without CALL_PHONE would throw
                        // a SecurityException.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toaster.showShort(LanguageUtil.getLanguageContent("appopnecallpermission", "请打开拨打电话权限"));
                            return;
                        }
                        startActivity(intent);
                    }
                })
                .negativeBtn(LanguageUtil.getLanguageContent("systemcancel", "取消"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Hides the red point when the intent is null or carries a left_menu_red_point extra, and
     * shows it when that extra is absent.
     */
    private class PullMsgBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getSerializableExtra("left_menu_red_point") != null) {
                redPointIV.setVisibility(View.GONE);
            } else {
                redPointIV.setVisibility(View.VISIBLE);
            }
        }
    }

}
