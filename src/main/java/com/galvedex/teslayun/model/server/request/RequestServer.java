/*
 * Runs Retrofit/RxJava requests against the app's servers and turns each RequestResult reply into
 * a single listener call. request builds the service through createService. createService maps the
 * subclass's base URL through the server property and reuses one Retrofit per URL and timeout
 * kind. All of them share one OkHttp client whose interceptor carries the session cookie in both
 * directions. A RequestSubscriber then owns the progress dialog and the one-time delivery. On the
 * account-forbidden and other-device codes it clears the session and the stored user.
 */
package com.galvedex.teslayun.model.server.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.constant.BroadcastConstant;
import com.galvedex.teslayun.constant.IntentKeyConstant;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求基类: Retrofit + OkHttp client, session cookie, RequestResult unwrapping, progress dialog.
 * Subclasses only choose the base URL. Callbacks always arrive later on the main thread, never
 * inside request().
 */
public abstract class RequestServer {
    private static final String TAG = "RequestServer";

    /**
     * System property that, when set (e.g. "http://127.0.0.1:8765"), replaces scheme, host and port
     * of every base URL built here, so the app talks to a local server.
     */
    public static final String SERVER_PROPERTY = "teslayun.server";

    /**
     * 会话id (the value only): taken from the responses' Set-Cookie, sent as "Cookie: JSESSIONID=..".
     */
    public static String JSESSIONID = "";

    private static final Gson GSON = new Gson();
    /**
     * Keyed by the upload flag and the final base URL; a normal request on base URL B uses the key
     * "false|" followed by B. The map gains one entry per distinct key and never shrinks.
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    /**
     * Built on first use and shared by every server subclass, so all requests pass through the
     * same cookie interceptor.
     */
    private static OkHttpClient client;
    private static OkHttpClient uploadClient;

    /**
     * Base URL for a request of the given type (null = non-basic module).
     */
    protected abstract String getBaseUrl(NetworkServiceTypeEnum networkServiceTypeEnum);

    /**
     * Applies the {@link #SERVER_PROPERTY} setting to a URL: scheme, host and port come from the
     * setting, path and query stay. Returns the URL unchanged when the setting is absent or either
     * side can't be parsed. Views can pass other server URLs (IMAGE_AUTH_URL …) through it too.
     */
    public static String serverUrl(String url) {
        // The property is read on every call, so setting it at runtime affects every later
        // request; the changed URL simply selects a new cache key.
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        // A URL without a scheme is parsed as http so that HttpUrl accepts it. For example, the
        // setting "h:8765" turns a URL with path /api/ into one with scheme http, host h, port
        // 8765 and the same path.
        HttpUrl target = HttpUrl.parse(url.contains("://") ? url : "http://" + url);
        HttpUrl host = HttpUrl.parse(server.contains("://") ? server.trim() : "http://" + server.trim());
        if (target == null || host == null) {
            return url;
        }
        // When the setting names no port, host.port() is the scheme's default (80 for http, 443
        // for https), so the target's own port is always replaced.
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    /**
     * serverUrl plus the trailing slash Retrofit needs.
     */
    public static String toBaseUrl(String url) {
        String base = serverUrl(url);
        // With no property set, serverUrl returns its input unchanged, so a bare host and path
        // still needs the http scheme added here.
        if (base != null && !base.contains("://")) {
            base = "http://" + base;
        }
        // Retrofit rejects a base URL whose path does not end in "/", so a base ending in /api
        // becomes one ending in /api/. A null base stays null; Retrofit then throws while
        // building, and request reports that as a network failure.
        return base != null && !base.endsWith("/") ? base + "/" : base;
    }

    private static synchronized OkHttpClient getClient(boolean fileUpload) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String session = JSESSIONID;
                        // An explicit Cookie header set by a service method wins. Otherwise a
                        // non-blank stored session id is attached.
                        if (StringUtils.isNotBlank(session) && request.header("Cookie") == null) {
                            request = request.newBuilder().header("Cookie", "JSESSIONID=" + session).build();
                        }
                        Response response = chain.proceed(request);
                        // Any response, whatever its status, may replace the session. For example,
                        // "JSESSIONID=abc; Path=/" stores abc, and a cookie with no attributes
                        // keeps its whole value.
                        for (String cookie : response.headers("Set-Cookie")) {
                            String c = cookie.trim();
                            if (c.startsWith("JSESSIONID=")) {
                                int end = c.indexOf(';');
                                JSESSIONID = c.substring("JSESSIONID=".length(), end < 0 ? c.length() : end);
                            }
                        }
                        Logs.i(TAG, request.method() + " " + request.url() + " -> " + response.code());
                        return response;
                    })
                    .build();
        }
        // The normal client is created even for upload requests, because the upload client is
        // derived from it.
        if (!fileUpload) {
            return client;
        }
        // Built once from client with newBuilder, so uploads keep the same interceptor and carry
        // and update the same session.
        if (uploadClient == null) {
            // 文件上传: longer timeouts
            uploadClient = client.newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return uploadClient;
    }

    private static synchronized Retrofit getRetrofit(String baseUrl, boolean fileUpload) {
        // The two clients have different timeouts, so the flag is part of the key alongside the
        // URL.
        String key = fileUpload + "|" + baseUrl;
        Retrofit retrofit = RETROFITS.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient(fileUpload))
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            RETROFITS.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Retrofit service of the given interface on this server's base URL for the request type.
     */
    public <S> S createService(Class<S> serviceClass, boolean fileUpload, NetworkServiceTypeEnum networkServiceTypeEnum) {
        // The base URL is recomputed on every call, so per-user URLs and the server property apply
        // without a restart; only a Retrofit for a new key is built.
        return getRetrofit(toBaseUrl(getBaseUrl(networkServiceTypeEnum)), fileUpload).create(serviceClass);
    }

    /**
     * Runs one request: builds the service from func.getRequestInterfaceClass(), subscribes the
     * func's Observable on io, and delivers the unwrapped RequestResult on the main thread.
     * May be called from any thread.
     */
    @SuppressWarnings("unchecked")
    public void request(final RequestFunc func) {
        if (func == null) {
            return;
        }
        // Read once here, so changing the func's listener later has no effect on this request.
        final RequestListener listener = func.getRequestListener();
        Observable observable;
        try {
            // Building the service or the Observable can throw, for example on a null base URL or
            // a subclass error, and every such case ends as a network-error failure.
            Object service = createService(func.getRequestInterfaceClass(), func.isFileUpload(), func.getNetworkServiceTypeEnum());
            observable = func.getObservable(service);
            if (observable == null) {
                throw new IllegalStateException("getObservable returned null");
            }
        } catch (Exception e) {
            Logs.e(TAG, "request not built: " + e);
            // Posted rather than called directly, so this failure, like every other result,
            // arrives on the main thread after request has returned.
            postToMain(() -> {
                if (listener != null) {
                    listener.onRequestFailure(getNetworkErrorMessage());
                }
            });
            return;
        }
        final RequestSubscriber subscriber = new RequestSubscriber(listener);
        Context context = func.getContext();
        // A context that is not an Activity, or null, skips the dialog, because a ProgressDialog
        // needs an activity window.
        if (func.isShowProgress() && context instanceof Activity) {
            final Activity activity = (Activity) context;
            final boolean cancelable = func.isCancelableProgress();
            // On the main thread the dialog appears before subscribing. From a worker thread it is
            // posted, and showProgress skips it if the result has already come in.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                subscriber.showProgress(activity, cancelable);
            } else {
                postToMain(() -> subscriber.showProgress(activity, cancelable));
            }
        }
        // subscribe returns at once: the network call runs on an io thread, while onNext and
        // onError run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static void postToMain(Runnable runnable) {
        // A new Handler bound to the main looper works from any thread, including threads with no
        // looper of their own.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Localized network failure text (never null); Chinese texts contain "网络"/"網路".
     */
    public static String getNetworkErrorMessage() {
        // Used for build failures and transport errors, never for failures the server reports,
        // which carry the server's own message.
        return localized("exception_network", "网络异常，请检查网络连接", "網路異常，請檢查網路連接", "Network error, please check your network");
    }

    private static String getRequestFailedMessage() {
        return localized("request_failed", "请求失败", "請求失敗", "Request failed");
    }

    /**
     * Picks a built-in default from the user-set language: one containing TW or HK gives
     * traditional, one starting with zh gives simplified, and anything else or null gives English.
     * A non-blank entry for key from LanguageUtil then replaces the default.
     */
    private static String localized(String key, String zh, String tw, String en) {
        String def = en;
        try {
            String lang = LanguageUtil.getUserSetLanguage();
            if (lang != null && (lang.contains("TW") || lang.contains("HK"))) {
                def = tw;
            } else if (lang != null && lang.startsWith("zh")) {
                def = zh;
            }
        } catch (Throwable e) {
            // language store not ready: English
        }
        try {
            // Both lookups are wrapped because this runs on error paths, which must still produce
            // text when the language store or the database is not ready.
            String content = LanguageUtil.getLanguageContent(key, def);
            if (StringUtils.isNotBlank(content)) {
                return content;
            }
        } catch (Throwable e) {
            // database not ready
        }
        return def;
    }

    /**
     * Account disabled or logged in on another device: drop the session and the stored user, and
     * tell the app (BroadcastConstant.LOGIN_AGAIN with the server's message).
     */
    private static void loginAgain(String msg) {
        // The session id is cleared first, so the interceptor sends no cookie until a later
        // response sets a new one.
        JSESSIONID = "";
        try {
            // A failure to delete the stored user is only logged, so the broadcast below is still
            // sent.
            UserDBHelper.getInstance().deleteAllData(new User());
        } catch (Throwable e) {
            Logs.e(TAG, "delete user failed: " + e);
        }
        Context appContext = MyApplication.getAppContext();
        if (appContext != null) {
            Intent intent = new Intent(BroadcastConstant.LOGIN_AGAIN);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(appContext.getPackageName());
            intent.putExtra(IntentKeyConstant.LOGOUT_MESSAGE, msg);
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * Main-thread subscriber: dismisses the progress dialog and hands the result to the listener
     * exactly once.
     */
    private static class RequestSubscriber extends Subscriber<Object> {
        private final RequestListener listener;
        /**
         * Null when no dialog is showing. The cancel handler also nulls it, so finish does not
         * dismiss the dialog a second time.
         */
        private ProgressDialog dialog;
        /**
         * Set once, by finish or by cancel, after which every later callback does nothing. It is
         * read and written only on the main thread.
         */
        private boolean finished;

        RequestSubscriber(RequestListener listener) {
            this.listener = listener;
        }

        void showProgress(Activity activity, boolean cancelable) {
            // Skips the dialog when the post ran late and the result was already delivered or
            // cancelled, or when the activity is closing.
            if (finished || isUnsubscribed() || activity.isFinishing()) {
                return;
            }
            try {
                dialog = new ProgressDialog(activity);
                dialog.setMessage(localized("loading", "加载中...", "載入中...", "Loading..."));
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(false);
                // Cancelling, for example with the back key when cancelable, unsubscribes so any
                // later result is dropped, and reports onRequestCancel instead.
                dialog.setOnCancelListener(d -> {
                    if (!finished) {
                        finished = true;
                        dialog = null;
                        unsubscribe();
                        if (listener != null) {
                            listener.onRequestCancel();
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                Logs.e(TAG, "progress dialog: " + e);
                dialog = null;
            }
        }

        /**
         * @return false when the result was already delivered or cancelled
         */
        private boolean finish() {
            // The dialog is dismissed on every call, even a repeated one, before the finished
            // check.
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // activity already gone
                }
                dialog = null;
            }
            if (finished) {
                return false;
            }
            finished = true;
            return true;
        }

        @Override
        public void onCompleted() {
            // Delivers only when the Observable emitted nothing, and then reports success with
            // null data. After an onNext, finish returns false and nothing more is delivered.
            if (finish()) {
                deliver(() -> listener.onRequestSuccess(null));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Transport, HTTP and parsing errors all become the same localized network message;
            // the cause is only logged.
            if (finish()) {
                Logs.e(TAG, "request failed: " + e);
                deliver(() -> listener.onRequestFailure(getNetworkErrorMessage()));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object o) {
            if (!finish()) {
                return;
            }
            // A body that is not a RequestResult is passed to the listener as it is.
            if (!(o instanceof RequestResult)) {
                deliver(() -> listener.onRequestSuccess(o));
                return;
            }
            RequestResult result = (RequestResult) o;
            // A blank server message is replaced, so failure callbacks always receive text.
            String msg = StringUtils.isNotBlank(result.getMsg()) ? result.getMsg() : getRequestFailedMessage();
            int code = result.getCode();
            // These two codes are checked before the success flag, so they end the session even on
            // a reply marked successful, and the listener still gets a failure.
            if (code == ResponseCodeConstant.SERVER_ACCOUNT_FORBID || code == ResponseCodeConstant.SERVER_ACCOUNT_LOGIN_OTHER_DEVICE) {
                loginAgain(msg);
                deliver(() -> listener.onRequestFailure(msg));
            } else if (result.getSuccess()) {
                // The data is delivered as the server sent it, which may be null.
                deliver(() -> listener.onRequestSuccess(result.getData()));
            } else {
                deliver(() -> listener.onRequestFailure(msg));
            }
        }

        /**
         * Calls the listener (if any). An exception thrown by it is re-thrown on the main looper
         * instead of being swallowed by RxJava.
         */
        private void deliver(Runnable call) {
            // With no listener the result is dropped, which also keeps the lambdas from calling a
            // method on null.
            if (listener == null) {
                return;
            }
            try {
                call.run();
            } catch (RuntimeException | Error e) {
                // An Error arrives wrapped in a RuntimeException.
                postToMain(() -> {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                });
            }
        }
    }
}
