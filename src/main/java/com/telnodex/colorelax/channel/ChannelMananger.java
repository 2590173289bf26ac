/*
 * Wraps one shared StoreSdk: App creates it through init, which also starts ads with the shared
 * ImlAdErrorListener, and screens then reach ads, sign-in, logout and payment through
 * singleInstance. Only isVideoLoadReady checks for a missing channel, so the other SDK calls need
 * init to have run first.
 */
package com.telnodex.colorelax.channel;

import android.app.Activity;
import android.content.Context;

import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.utils.EvaluateUtil;

import channelsdk.StoreSdk;

/**
 * The app's door to its distribution channel: ads, billing, sign-in and the market page.
 */
public class ChannelMananger {
    /**
     * Built when the class loads, so every caller shares one instance and one channel.
     */
    private static final ChannelMananger INSTANCE = new ChannelMananger();
    private StoreSdk channel;

    public static ChannelMananger singleInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        channel = new StoreSdk(context);
        channel.startAds(ImlAdErrorListener.singletonInstance());
    }

    /** Null until the app has created the channel. */
    public StoreSdk getChannel() {
        return channel;
    }

    public boolean isVideoLoadReady(Activity activity) {
        // False before init instead of failing; the activity argument is not used.
        return channel != null && channel.isVideoReady();
    }

    public void showInterstitial(Activity activity, ChannelCloseListener listener) {
        channel.showInterstitial(activity, listener::onCloseCallback);
    }

    public void showVideo(Activity activity, VideoCompleteListener listener) {
        channel.showVideo(activity, listener::onVideoComplete);
    }

    public void toMarketplace(Activity activity) {
        // Goes to EvaluateUtil and does not touch the channel field.
        EvaluateUtil.INSTANCE.toMarketplace(activity);
    }

    public void login(Activity activity, StoreSdk.LoginListener listener) {
        channel.login(activity, listener);
    }

    public void logout(Context context) {
        channel.logout(context);
    }

    public void pay(Activity activity, String productId) {
        channel.pay(activity, productId, paid -> {
            // A successful payment sets the shared VIP flag to "1" for this process only; a failed
            // one leaves it unchanged.
            if (paid) {
                Definition.IS_VIP = "1";
            }
        });
    }
}
