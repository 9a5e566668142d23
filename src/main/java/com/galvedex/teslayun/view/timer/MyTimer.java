/*
 * Countdown that drives a verification-code button, given as an MTextView together with the
 * Context used to resolve its colors. Each tick rewrites the label, color and enabled state, so
 * the button stays locked for the whole run, and onFinish restores it. The caller chooses the
 * total length and the tick interval and then calls start().
 */
package com.galvedex.teslayun.view.timer;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 获取验证码倒计时: while it runs the button is disabled, grey and shows the seconds left; at the
 * end it reads "get code" again, blue and enabled. Runs on the thread that called start().
 */
public class MyTimer extends CountDownTimer {

    private MTextView textView;
    private Context context;

    public MyTimer(long millisInFuture, long countDownInterval, MTextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The suffix is looked up again on every tick, so a language change shows within one
        // interval.
        String format = LanguageUtil.getLanguageContent("appagainauthcode", "后重新获取");
        // Whole seconds by truncation, e.g. 45900 ms shows "45s".
        textView.setText(millisUntilFinished / 1000 + "s" + format);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray));
        textView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        textView.setText(LanguageUtil.getLanguageContent("registegetcode", "获取验证码"));
        textView.setTextColor(ContextCompat.getColor(context, R.color.blue_text));
        textView.setEnabled(true);
    }
}
