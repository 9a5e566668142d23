/*
 * Shows the answer to one help topic as a web page. initViewData reads the CommonProblemsVO from
 * the intent extra keyed by its class name, and loadWebView appends its id to a fixed help-page
 * address. The page loads in the bound WebView while a progress dialog is shown, and the dialog
 * closes when a page finishes. Followed links stay in the same view, and JavaScript is enabled.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;

public class CommonProblemsDetailActivity extends BaseToolbarActivity {


    @BindView(R.id.webView)
    WebView webView;
    private CommonProblemsVO commonProblemsVO;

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
        return R.layout.activity_register_service_agreement;
    }

    @Override
    public void initViewData() {
        // If the extra is missing, commonProblemsVO stays null and getId in loadWebView throws
        // NullPointerException.
        commonProblemsVO = (CommonProblemsVO) getIntent().getSerializableExtra(CommonProblemsVO.class.getName());
        loadWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebView() {
        // The id is concatenated unencoded as the only query value, so an id of 42 gives an
        // address ending in id=42.
        String url = "http://www.cloud-service.example:80/help/toH5Page?id=" + commonProblemsVO.getId();
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.app_waiting));
        // Touching outside the dialog will not close it, so it stays until onPageFinished
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Returning true after loading the link here keeps navigation in this WebView
                // rather than handing it to another app.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called for each page that finishes, including later links; repeated dismiss
                // calls on a closed dialog have no further effect.
                dialog.dismiss();
            }

        });

        //webview支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
