// Stand-in for RxLifecycle 1.0's com.trello.rxlifecycle.android.ActivityEvent (rxlifecycle-android, not served).
package com.trello.rxlifecycle.android;

public enum ActivityEvent { CREATE, START, RESUME, PAUSE, STOP, DESTROY }
