// Stand-in for the channel's store SDK (ads, billing and sign-in), which can't be had. It lets the
// app's code run: an ad shows and closes at once, calling back; billing always answers unpaid;
// sign-in gives this install a local account id; nothing leaves the device.
package channelsdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class StoreSdk {
    public interface AdStateListener {
        void onAdStarted();

        void onAdError(String message);
    }

    public interface PayListener {
        void onPayResult(boolean paid);
    }

    public interface LoginListener {
        void onLogin(String uid);
    }

    private final String uid = UUID.randomUUID().toString();

    public StoreSdk(Context context) {
    }

    public void startAds(AdStateListener listener) {
        listener.onAdStarted();
    }

    public boolean isVideoReady() {
        return true;
    }

    public void showInterstitial(Activity activity, Runnable onClose) {
        onClose.run();
    }

    public void showVideo(Activity activity, Runnable onComplete) {
        onComplete.run();
    }

    public void pay(Activity activity, String productId, PayListener listener) {
        listener.onPayResult(false);
    }

    public void login(Activity activity, LoginListener listener) {
        listener.onLogin(uid);
    }

    public void logout(Context context) {
    }
}
