/*
 * Shows one of two web pages in a WebView, picked by an intent extra: the financial info page when
 * the "financial_info" extra equals "financial_info", otherwise the service agreement page, with
 * the user's language appended as a query parameter. The base class calls initViewData, which
 * builds the page, and a progress dialog stays up until a page finishes loading. Links to the
 * starting host over http or https stay in the WebView, and any other link is handed to an outside
 * app. Script on the page can call a bridge named "Android" to offer a phone call.
 */
package com.galvedex.teslayun.view.activity.user;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

//用户注册服务协议及物联金融内容页
@Deprecated
public class RegisterServiceAgreementActivity extends BaseToolbarActivity {
    private static final String AGREEMENT_URL = "unlogin/serviceArgumentCH";
    private static final String FINANCIAL_INFO = "unlogin/financialInfo";
    @BindView(R.id.webView)
    WebView webView;
    private String passUrl;

    @Override
    public String setTitleName() {
        // Both the title and its language key depend on judgeType, so they always match the page
        // that loadWebView picks.
        return judgeType() ? "物联金融":"机组云监控服务协议";
    }

    @Override
    public String getTitleLanguageKey() {
        return judgeType() ? "financial" : "appagreenment";
    }

    @Override
    public void initViewData() {
        loadWebView();
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_register_service_agreement;
    }

    public void loadWebView() {
        String url = judgeType() ? "http://www.genset-cloud.example:80/"+FINANCIAL_INFO : "http://www.genset-cloud.example:80/"+AGREEMENT_URL;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.app_waiting));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The host is read from the starting URL, before the language query is added, and the
        // client below uses it to tell internal links from external ones.
        final String pageHost = Uri.parse(url).getHost();
        webView.loadUrl(url + "?langName=" + LanguageUtil.getUserSetLanguage());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // For example, an https link on the same host loads here, while a tel: link or a
                // link to another host goes to the intent below. A null pageHost sends every link
                // outside.
                if (pageHost != null && pageHost.equalsIgnoreCase(uri.getHost())
                        && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // no application available to open this link
                }
                // Returning true in both branches means the WebView never follows a link on its
                // own, even when no app can open it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page reaches the bridge as "Android", which only works because JavaScript was
        // enabled on the line above.
        webView.addJavascriptInterface(new WebHolst(), "Android");
    }

    private boolean judgeType() {
        // A missing extra gives null, and calling equals on the literal turns that into false, so
        // the agreement page is shown.
        return "financial_info".equals(getIntent().getStringExtra("financial_info"));
    }

    class WebHolst {
        @JavascriptInterface
        public void callPhone(final String phone) {
            // The page calls the bridge on its own thread; the dialog needs the main one.
            runOnUiThread(() -> new AppDialog(RegisterServiceAgreementActivity.this)
                    .message(LanguageUtil.getLanguageContent("appcallphone","是否拨打电话")+ "：" + phone)
                    .positiveBtn(R.string.sure, new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            // Permission is checked only when the user confirms. If it is missing,
                            // a toast is shown and no call is made.
                            if (ActivityCompat.checkSelfPermission(RegisterServiceAgreementActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.showShort(LanguageUtil.getLanguageContent("appopnecallpermission", "请打开拨打电话权限"));
                                return;
                            }

                            startActivity(intent);
                        }
                    })
                    .negativeBtn(R.string.cancel, new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show());
        }
    }
}
