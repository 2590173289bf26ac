/*
 * Keeps one flag that the channel's ad callbacks set: true after a start, false after an error,
 * which is also logged; showAdState returns it and ignores its context.
 */
package com.telnodex.colorelax.channel;

import android.content.Context;
import android.util.Log;

import channelsdk.StoreSdk;

/**
 * Follows whether the channel's ads have started without error.
 */
public class ImlAdErrorListener implements StoreSdk.AdStateListener {
    private static final ImlAdErrorListener INSTANCE = new ImlAdErrorListener();
    /**
     * False until the first callback arrives.
     */
    private boolean mStarted;

    public static ImlAdErrorListener singletonInstance() {
        return INSTANCE;
    }

    public boolean showAdState(Context context) {
        return mStarted;
    }

    @Override
    public void onAdStarted() {
        mStarted = true;
    }

    @Override
    public void onAdError(String message) {
        mStarted = false;
        Log.w("ImlAdErrorListener", message);
    }
}
