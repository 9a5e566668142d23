// Stand-in for RxLifecycle 1.0's RxAppCompatActivity (com.trello.rxlifecycle.components.support, built on the old
// support library, not usable with androidx): an androidx AppCompatActivity that is a LifecycleProvider<ActivityEvent>.
package com.trello.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.OutsideLifecycleException;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public final Observable<ActivityEvent> lifecycle() { return lifecycleSubject.asObservable(); }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, e -> {
            switch (e) {
                case CREATE: return ActivityEvent.DESTROY;
                case START: return ActivityEvent.STOP;
                case RESUME: return ActivityEvent.PAUSE;
                case PAUSE: return ActivityEvent.STOP;
                case STOP: return ActivityEvent.DESTROY;
                default: throw new OutsideLifecycleException("Cannot bind to Activity lifecycle after destroy.");
            }
        });
    }

    @Override @CallSuper
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); lifecycleSubject.onNext(ActivityEvent.CREATE); }

    @Override @CallSuper
    protected void onStart() { super.onStart(); lifecycleSubject.onNext(ActivityEvent.START); }

    @Override @CallSuper
    protected void onResume() { super.onResume(); lifecycleSubject.onNext(ActivityEvent.RESUME); }

    @Override @CallSuper
    protected void onPause() { lifecycleSubject.onNext(ActivityEvent.PAUSE); super.onPause(); }

    @Override @CallSuper
    protected void onStop() { lifecycleSubject.onNext(ActivityEvent.STOP); super.onStop(); }

    @Override @CallSuper
    protected void onDestroy() { lifecycleSubject.onNext(ActivityEvent.DESTROY); super.onDestroy(); }
}
