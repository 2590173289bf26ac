/*
 * Shows a splash ad by replacing the activity's content with a splash layout and handing its
 * container to the ad SDK's spread manager. loadAd checks the config, starts the SDK through the
 * platform singleton, creates the manager and registers this class as its listener. From then on
 * the SDK drives everything through the callbacks: they set _isReady and pass receive, failure,
 * click and close events to the delegate. showAd and unload are empty. onAdNotifyCustomCallback
 * draws its own countdown and skip button.
 */
package com.telnodex.zyadaggregate.zyagadview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kuaiyou.loader.AdViewSpreadManager;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;
import com.telnodex.zyadaggregate.ZYAGAdPlatformSplashAdapter;
import com.telnodex.zyadaggregate.ZYAdAggregate;
import com.telnodex.zyadaggregate.zyagmi.zyagadview.R;

public class ZYAGAdviewSplashAdapter extends ZYAGAdPlatformSplashAdapter implements AdViewSpreadListener
{
    private AdViewSpreadManager adSpreadBIDView = null;

    /**
     * Seconds counted by the custom countdown. It starts at 1 so the first tick shows the total
     * minus one, and nothing here resets it between calls.
     */
    private int count = 1;
    /**
     * Set by the receive and failure callbacks and returned by isAdAvailable.
     */
    private boolean _isReady = false;

    /**
     * 加载广告
     */
    @Override
    public void loadAd()
    {
        // A missing config, appId or zoneId fails at once with AdZoneIdEmpty, and the activity's
        // content is left as it was.
        if(getConfig() == null || getConfig().appId == null || getConfig().appId.isEmpty() || getConfig().zoneId == null || getConfig().zoneId.isEmpty()) { getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.AdZoneIdEmpty); return; }

        // Replaces the whole content view of the activity, so the splash layout takes over the
        // screen while the ad loads.
        this.getContainerActivity().setContentView(R.layout.splash_layout);

        // initSdk does nothing once an init has succeeded; the manager below is created without
        // waiting for the init callback.
        ZYAGAdPlatformAdview.instance().initSdk(getConfig().appId);

        // The view with id splashayout from the layout just set becomes the ad container; it must
        // be a RelativeLayout or the cast throws.
        adSpreadBIDView = new AdViewSpreadManager(this.getContainerActivity(), getConfig().appId, (RelativeLayout)this.getContainerActivity().findViewById(R.id.splashayout));
        adSpreadBIDView.setBackgroundColor(Color.WHITE);
        adSpreadBIDView.setSpreadNotifyType(3);

        //开发者提供监听
        adSpreadBIDView.setOnAdViewListener(this);
    }

    @Override
    public boolean isAdAvailable() {
        return _isReady;
    }

    @Override
    public void showAd() {
    }

    @Override
    public void unload() {
    }

    /**
     * 开屏点击
     */
    @Override
    public void onAdClicked()
    {
        Log.i("AdViewBID","onAdClicked");
        this.getDelegate().onClicked(this);
    }

    /**
     * 开屏回调
     */
    @Override
    public void onAdDisplayed()
    {
        Log.i("AdViewBID","onAdDisplayed");
    }

    /**
     * 开屏广告请求成功
     */
    @Override
    public void onAdReceived()
    {
        _isReady = true;
        this.getDelegate().onReceiveAd(this);
        Log.i("AdViewBID","onAdRecieved");
    }

    /**
     * 开屏广告请求失败
     */
    @Override
    public void onAdFailedReceived(String errorCode)
    {
        _isReady = false;
        Log.i("AdViewBID","onAdRecieveFailed");
        this.getDelegate().onFailToReceiveAd(this, ZYAdAggregate.ErrorType.PlatformAdFailed, errorCode);
    }

    /**
     * 开屏广告关闭
     */
    @Override
    public void onAdClosed() {
        Log.i("AdViewBID","onAdClosedAd");
        // Each of the three close callbacks calls onComplete, so the delegate hears completion
        // once for each of them the SDK fires.
        this.getDelegate().onComplete(this);
    }

    /**
     * 广告自动关闭回调
     */
    @Override
    public void onAdSpreadPrepareClosed() {
        Log.i("AdViewBID","onAdSpreadPrepareClosed");
        this.getDelegate().onComplete(this);
    }

    /**
     * 手动关闭开屏广告回调
     */
    @Override
    public void onAdClosedByUser() {
        Log.i("AdViewBID","onAdClosedByUser");
        this.getDelegate().onComplete(this);
    }

    /**
     * 自定义倒计时回调：显示倒计时和跳过按钮
     */
    @Override
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void onAdNotifyCustomCallback(final int ruleTime, final int delayTime)
    {
        // 在自定义倒计时开始回调

        final TextView tv1 = new TextView(this.getContainerActivity());
        final Button btn1 = new Button(this.getContainerActivity());
        RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams ps1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        // The button needs an id so the text can be placed with the LEFT_OF rule below.
        btn1.setId(123123);
        btn1.setText("跳过");
        //总时间为ruleTime加上delayTime
        tv1.setText(ruleTime+delayTime+"");
        // The button is aligned to the parent's right edge and the countdown text sits to its
        // left.
        ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ps1.addRule(RelativeLayout.LEFT_OF, btn1.getId());
        //当ruletime时间后即可跳过广告
        adSpreadBIDView.getParentLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn1.setVisibility(View.VISIBLE);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skip only cancels through the manager; completion reaches the delegate
                        // through whichever close callback the SDK then fires.
                        adSpreadBIDView.cancelAd();
                    }
                });
            }
        }, ruleTime * 1000);

        adSpreadBIDView.getParentLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with ruleTime 3 and delayTime 2 the text starts at 5, then shows 4, 3,
                // 2, 1 at one-second ticks as count goes from 1 to 4. At count 5, 5 minus 5 is
                // below 1, so the runnable stops posting itself.
                if (ruleTime+delayTime-count>=1) {
                    tv1.setText(ruleTime+delayTime-count+"");
                    count++;
                    adSpreadBIDView.getParentLayout().postDelayed(this, 1000);
                }
            }
        }, 1000);
        adSpreadBIDView.getParentLayout().addView(btn1, ps);
        adSpreadBIDView.getParentLayout().addView(tv1, ps1);
        // INVISIBLE rather than GONE keeps the button's space, so the text placed to its left does
        // not move when the button appears after ruleTime seconds.
        btn1.setVisibility(View.INVISIBLE);

    }
}
