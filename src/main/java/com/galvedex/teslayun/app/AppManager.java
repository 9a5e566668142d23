/*
 * Keeps an ordered in-memory list of live activities behind one shared instance, so screens can be
 * finished one at a time, by class, down to a given class, or all at once. Every method that
 * touches the list locks on that instance, and isTop reads the list directly under the same lock.
 * isTop first asks the system for the task's top activity and falls back to the list only when
 * that answer is missing or refused.
 */
package com.galvedex.teslayun.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities (BaseActivity adds itself in onCreate and removes itself in onDestroy).
 * The last added activity is the current (top) one.
 */
public class AppManager {

    /**
     * Created eagerly; its monitor is the lock for all access to the list.
     */
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Insertion order is stack order, so index size-1 is the top. The list holds strong
     * references, so each entry must be removed when its activity is destroyed.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {}

    public static AppManager getAppManager() { return INSTANCE; }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so re-adding a registered activity does not move it to
        // the top.
        if (activity != null && !activityStack.contains(activity)) activityStack.add(activity);
    }

    /** Safe to call more than once for the same activity. */
    public synchronized void removeActivity(Activity activity) { activityStack.remove(activity); }

    /** The top activity, or null when none is registered. */
    public synchronized Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** Finishes the top activity. */
    public void finishActivity() { finishActivity(getCurrentActivity()); }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        // The activity is taken off the list before finish is called, and finish is skipped once
        // the activity is already finishing, so repeated calls finish it at most once.
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every registered activity of that class. */
    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity(Activity) removes from the list. The class
        // match is exact, so subclasses are left running.
        for (Activity a : new ArrayList<>(activityStack)) if (a.getClass().equals(cls)) finishActivity(a);
    }

    /** Finishes every activity above the topmost one of that class (which stays); nothing when none is registered. */
    public synchronized void finishToActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                // Example: with the stack [A, B, C, D] and cls B, i is 1, so [C, D] are copied and
                // finished, leaving [A, B]. The copy is needed because subList is a view that the
                // removals would invalidate.
                for (Activity a : new ArrayList<>(activityStack.subList(i + 1, activityStack.size()))) finishActivity(a);
                return;
            }
        }
    }

    public synchronized void finishAllActivity() {
        // Finishes every activity through a copy, then empties the list in one step.
        for (Activity a : new ArrayList<>(activityStack)) if (!a.isFinishing()) a.finish();
        activityStack.clear();
    }

    /**
     * True when the intent's activity is the one on top: the task's top activity when the system reports it,
     * else the newest activity of this app (an activity still in onCreate, not yet registered, counts as newest).
     */
    public static boolean isTop(Context context, Intent intent) {
        ComponentName target = intent == null ? null : intent.getComponent();
        // An implicit intent, or no intent at all, has no target class, so it is never on top.
        if (target == null) return false;
        String top = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            // Only the first task is requested, and its top activity is compared by class name.
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) top = tasks.get(0).topActivity.getClassName();
        } catch (SecurityException ignored) {
        }
        if (top == null) {
            Activity current;
            synchronized (INSTANCE) {
                // An activity passed as the context that is not yet in the list counts as newer
                // than the list's top. The lock is INSTANCE, matching the synchronized methods.
                current = context instanceof Activity && !INSTANCE.activityStack.contains(context)
                        ? (Activity) context : INSTANCE.getCurrentActivity();
            }
            if (current != null) top = current.getClass().getName();
        }
        // Compares full class names, so a null top always gives false.
        return target.getClassName().equals(top);
    }
}
