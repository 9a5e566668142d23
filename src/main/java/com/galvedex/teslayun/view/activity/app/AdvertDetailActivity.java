/*
 * Shows an advert's web page inside the app. initViewData reads the AdvertVO from the intent extra
 * keyed by its class name and passes its URL to loadWebView. That method shows a progress dialog,
 * loads the page in the bound WebView, keeps followed links in that same view and enables
 * JavaScript.
 */
package com.galvedex.teslayun.view.activity.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

@Deprecated
public class AdvertDetailActivity extends BaseToolbarActivity {
    @BindView(R.id.webView)
    WebView webView;
    private AdvertVO advertVO;

    @Override
    public String setTitleName() {
        return "详情";
    }

    @Override
    public String getTitleLanguageKey() {
        return "functiondetail";
    }

    @Override
    public int contentViewResID() {
        // The layout is shared with another screen; it only has to contain a view with id webView
        // for the binding above.
        return R.layout.activity_register_service_agreement;
    }

    @Override
    public void initViewData() {
        // The sender must use the same key, the full class name; if the extra is absent advertVO
        // stays null and getHttpUrl in loadWebView throws NullPointerException.
        advertVO = (AdvertVO) getIntent().getSerializableExtra(AdvertVO.class.getName());
        loadWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebView() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.app_waiting));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        webView.loadUrl(advertVO.getHttpUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Reloading each followed link here and returning true keeps navigation inside
                // this WebView instead of leaving the app.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, not just the first one; calling dismiss again on
                // an already closed dialog has no further effect.
                dialog.dismiss();
            }

        });
        //webview支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
