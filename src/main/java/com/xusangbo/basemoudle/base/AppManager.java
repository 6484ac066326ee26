/*
 * Keeps one static stack of live activities that BaseActivity pushes in onCreate and removes in
 * onDestroy, its top being the latest added. Both finish methods walk a copy of the stack, because
 * finishActivity removes entries while iterating. Entries already removed by a finish method make
 * the later removeActivity from onDestroy a no-op.
 */
package com.xusangbo.basemoudle.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities, so that a screen can close others or all of them.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null on an empty stack, where lastElement would throw.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            // The class must match exactly, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            activity.finish();
        }
        // The stack is cleared at once rather than waiting for each onDestroy.
        activityStack.clear();
    }
}
