// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served; no share service can be reached):
// share() keeps the params and reports onError to the listener set at delivery time, later on the main thread;
// sign-in (authorize/showUser) likewise reports onError: no account can be authorised.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1, SHARE_IMAGE = 2, SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShareParams;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) { this.name = name; }

    public String getName() { return name; }
    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }
    public PlatformActionListener getPlatformActionListener() { return listener; }
    public ShareParams getLastShareParams() { return lastShareParams; }
    /**
     * Always false here, unlike ShareSDK, where this reports whether the platform's client app is
     * installed.
     */
    public boolean isClientValid() { return false; }

    public void share(ShareParams params) {
        lastShareParams = params;
        fail(ACTION_SHARE);
    }

    /** The signed-in account's data; empty, since nothing signs in. */
    public PlatformDb getDb() { return db; }
    public boolean isAuthValid() { return false; }
    /**
     * The flag is ignored; in ShareSDK it turns sign-in through the client app off or on.
     */
    public void SSOSetting(boolean disable) {}
    /**
     * This does nothing, whereas in ShareSDK it drops the platform's stored authorisation.
     */
    public void removeAccount(boolean removeCookie) {}
    public void authorize() { fail(ACTION_AUTHORIZING); }
    public void showUser(String account) { fail(ACTION_USER_INFOR); }

    private void fail(int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null)
                listener.onError(this, action, new IllegalStateException("ShareSDK stand-in: " + name + " is not available"));
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {}

        public void set(String key, Object value) { params.put(key, value); }
        public Object get(String key) { return params.get(key); }
        public HashMap<String, Object> toMap() { return params; }

        public void setShareType(int type) { set("shareType", type); }
        public void setTitle(String v) { set("title", v); }
        public void setTitleUrl(String v) { set("titleUrl", v); }
        public void setText(String v) { set("text", v); }
        public void setUrl(String v) { set("url", v); }
        public void setImageUrl(String v) { set("imageUrl", v); }
        public void setImageData(Bitmap v) { set("imageData", v); }
        public void setQuote(String v) { set("quote", v); }
        public void setHashtag(String v) { set("hashtag", v); }

        public int getShareType() { Object v = get("shareType"); return v == null ? 0 : (Integer) v; }
        public String getTitle() { return (String) get("title"); }
        public String getText() { return (String) get("text"); }
        public String getUrl() { return (String) get("url"); }
    }
}
