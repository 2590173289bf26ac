/*
 * Keeps one shared record of the Application, the live activities in order, and a weak handle on
 * the last dialog set. Once init registers the instance for lifecycle callbacks, creating an
 * activity appends it, each resume moves it to the end and destroying it removes it. The last
 * entry is therefore the latest activity resumed or created.
 */
package com.telnodex.colorelax.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows the application, its live activities (the last resumed one on top) and the dialog shown
 * last.
 */
public class AppHook implements Application.ActivityLifecycleCallbacks {
    private static final AppHook INSTANCE = new AppHook();
    private Application mApplication;
    private final List<Activity> mActivities = new ArrayList<>();
    /**
     * Holds null at first, so currentDialogFragment returns null before any dialog is set; because
     * the reference is weak, it does not keep a dismissed dialog alive.
     */
    private WeakReference<DialogFragment> mDialogFragment = new WeakReference<>(null);

    public static AppHook get() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.mApplication = application;
        INSTANCE.mActivities.clear();
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * The contains check keeps a single entry when an activity joins here and again through
     * onActivityCreated.
     */
    public static void joinActivity(Activity activity) {
        if (!INSTANCE.mActivities.contains(activity)) {
            INSTANCE.mActivities.add(activity);
        }
    }

    public Application getApplication() {
        return mApplication;
    }

    public AppCompatActivity currentActivity() {
        return mActivities.isEmpty() ? null : (AppCompatActivity) mActivities.get(mActivities.size() - 1);
    }

    public DialogFragment currentDialogFragment() {
        return mDialogFragment.get();
    }

    public void setCurrentDialogFragment(DialogFragment dialogFragment) {
        mDialogFragment = new WeakReference<>(dialogFragment);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        joinActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing and then adding moves an activity that is already tracked to the end: for [A,
        // B], resuming A gives [B, A] and currentActivity returns A.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
