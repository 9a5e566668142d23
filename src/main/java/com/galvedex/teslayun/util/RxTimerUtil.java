/*
 * Runs one shared RxJava timer at a time: interval and timer both cancel the stored Subscription
 * before starting another, so a later call replaces the earlier timer, and every callback arrives
 * on the Android main thread. The Subscription is static, so callers in different screens cancel
 * one another's timers.
 */
package com.galvedex.teslayun.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 全局唯一的轮询定时器：interval 会先取消上一个，cancel 停止当前的。
 */
public class RxTimerUtil {

    private static Subscription subscription;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * 每隔 milliseconds 毫秒在主线程回调一次（第一次也在 milliseconds 之后），number 从 0 开始。
     */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        // An error ends the timer and is only logged; the callback is not told.
        subscription = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) next.doNext(number);
                }, throwable -> Logs.e("RxTimerUtil", "interval: " + throwable));
    }

    /**
     * 延时 milliseconds 毫秒在主线程回调一次。
     */
    public static void timer(long milliseconds, final IRxNext next) {
        // Observable.timer emits a single 0 and then completes, so next.doNext receives 0 exactly
        // once.
        cancel();
        subscription = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) next.doNext(number);
                }, throwable -> Logs.e("RxTimerUtil", "timer: " + throwable));
    }

    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Cleared even when the subscription had already finished, so no stale reference stays
        // behind.
        subscription = null;
    }
}
