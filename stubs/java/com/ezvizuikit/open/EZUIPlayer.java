// Stand-in for EZVIZ UIKit's com.ezvizuikit.open.EZUIPlayer (not served; no stream can be decoded here): a plain
// black FrameLayout. setUrl prepares when EZUIKit has an app key and token and the URL is an ezopen:// one,
// else it reports a failure; startPlay after that reports success, and nothing is drawn. Callbacks come on the
// main thread, after the call.
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {
    public interface EZUIPlayerCallBack {
        void onPlaySuccess();
        void onPlayFail(EZUIError error);
        void onVideoSizeChange(int width, int height);
        void onPrepared();
        void onPlayTime(Calendar calendar);
        void onPlayFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EZUIPlayerCallBack callBack;
    private View loadingView;
    private String url;
    private boolean prepared;
    private boolean playing;

    public EZUIPlayer(Context context) { super(context); init(); }
    public EZUIPlayer(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public EZUIPlayer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(); }

    private void init() { setBackgroundColor(Color.BLACK); }

    public void setCallBack(EZUIPlayerCallBack callBack) { this.callBack = callBack; }

    public void setLoadingView(View view) {
        if (loadingView != null) removeView(loadingView);
        loadingView = view;
        if (view != null) addView(view);
    }

    public void setUrl(String url) {
        this.url = url;
        prepared = false;
        if (!EZUIKit.isReady()) {
            fail(EZUIError.UE_ERROR_APPKEY_ERROR);
        } else if (url == null || !url.startsWith("ezopen://")) {
            fail(EZUIError.UE_ERROR_URL_FORMAT_ERROR);
        } else {
            handler.post(() -> {
                if (this.url == null) return;
                prepared = true;
                if (callBack != null) callBack.onPrepared();
            });
        }
    }

    private void fail(String error) {
        handler.post(() -> { if (callBack != null) callBack.onPlayFail(new EZUIError(error, -1)); });
    }

    /**
     * Reports success without streaming or drawing anything; onVideoSizeChange, onPlayTime and
     * onPlayFinish are never called in this stub.
     */
    public void startPlay() {
        if (!prepared || playing) return;
        playing = true;
        handler.post(() -> {
            if (!playing) return;
            if (loadingView != null) loadingView.setVisibility(GONE);
            if (callBack != null) callBack.onPlaySuccess();
        });
    }

    public boolean isPlaying() { return playing; }

    public void stopPlay() { playing = false; }

    public void releasePlayer() {
        playing = false;
        prepared = false;
        url = null;
    }
}
