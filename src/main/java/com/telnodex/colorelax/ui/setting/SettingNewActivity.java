/*
 * Settings screen that links each row to an action through throttled click streams: back, cache
 * clearing, the social web page, store rating, feedback, help, login or logout, and the pay
 * dialog. The cache size label is filled at setup and read again after each clear. The login
 * button label follows Definition.USER_BEAN. It is set at setup and refreshed when the login
 * broadcast arrives, through a receiver that is registered on the application context in onResume
 * and removed in onStop. The visibility of the social rows and the VIP text are set once, when the
 * view is built, from a stored flag and Definition.IS_VIP.
 */
package com.telnodex.colorelax.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.channel.ChannelMananger;
import com.telnodex.colorelax.databinding.ActivitySettingNewBinding;
import com.telnodex.colorelax.sharesdk.analytics.AnalyticsManager;
import com.telnodex.colorelax.ui.BaseFullScreenActivity;
import com.telnodex.colorelax.ui.CommonWebActivity;
import com.telnodex.colorelax.ui.login.LoginActivity;
import com.telnodex.colorelax.ui.login.LoginReceiver;
import com.telnodex.colorelax.ui.login.LoginUtils;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.CleanMessageUtil;
import com.telnodex.colorelax.utils.SPUtils;
import com.telnodex.colorelax.views.dialog.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

/**
 * @Description：设置
 */
public class SettingNewActivity extends BaseFullScreenActivity {
    /**
     * Created on the first pay tap and reused afterwards, so repeated taps show the same dialog
     * instance.
     */
    private PayDialog mDialog;
    private ActivitySettingNewBinding mDataBinding;
    /**
     * Non-null exactly while the receiver is registered, that is, from onResume until the next
     * onStop.
     */
    private UserLoginReceiver loginReceiver;
    /**
     * Broadcast action used both for the receiver's IntentFilter and for the action check inside
     * UserLoginReceiver.
     */
    private String loginAction = "zjkj.login.broadcastreceiver";

    @Override
    public int contentViewId() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHook.joinActivity(this);
        // Logs an analytics event each time the activity is created.
        AnalyticsManager.INSTANCE.onEvent(this, AnalyticsManager.AnalyticsEvent.s.getEventID());
        // Inflates and binds the layout. Every view reference in initView goes through this
        // binding, so it must be set first.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_new);
        initView();
    }

    private void initView() {
        // Every row uses the same pattern: throttleFirst accepts one tap per second, and the empty
        // error consumer swallows stream errors so they do not reach RxJava's default error
        // handling.
        RxView.clicks(mDataBinding.ivSettingBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                }, e -> {
                });

        // Fills the cache size label once at startup; the clear handler calls it again after
        // deleting.
        flushClearCache();
        //清除缓存
        RxView.clicks(mDataBinding.rlSettingClear)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Runs on the main thread, because the stream observes there. The size is
                        // read again right afterwards, so the label shows what is left.
                        CleanMessageUtil.INSTANCE.clearAllCache(SettingNewActivity.this);
                        flushClearCache();
                    }
                }, e -> {
                });

        RxView.clicks(mDataBinding.rlSettingSocial)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the shared web screen, passing a fixed title and page address as
                        // extras.
                        Intent intent = new Intent(SettingNewActivity.this, CommonWebActivity.class);
                        intent.putExtra("title", "社交平台");
                        intent.putExtra("url", "http://app.example/mh5/");
                        startActivity(intent);
                    }
                }, e -> {
                });

        RxView.clicks(mDataBinding.rlSettingAppraise)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The event is logged before the hand-off to the store through
                        // ChannelMananger.
                        AnalyticsManager.INSTANCE.onEvent(SettingNewActivity.this, AnalyticsManager.AnalyticsEvent.m.getEventID());
                        ChannelMananger.singleInstance().toMarketplace(SettingNewActivity.this);
                    }
                }, e -> {
                });


        RxView.clicks(mDataBinding.rlSettingFeedback)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent feedbackIntent = new Intent(SettingNewActivity.this, FeedBackActivity.class);
                        startActivity(feedbackIntent);
                    }
                }, e -> {
                });

        RxView.clicks(mDataBinding.rlSettingHelp)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AnalyticsManager.INSTANCE.onEvent(SettingNewActivity.this, AnalyticsManager.AnalyticsEvent.k.getEventID());
                        Intent intent = new Intent(SettingNewActivity.this, TutorialActivity.class);
                        startActivity(intent);
                    }
                }, e -> {
                });
        // Sets the button text from the current login state before its handler is attached.
        flushLoginPreference();
        RxView.clicks(mDataBinding.tvSettingLogout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Logged in means Definition.USER_BEAN is set. This handler does not
                        // relabel the button itself; the label changes only through
                        // flushLoginPreference, at setup and when the login broadcast arrives.
                        if (checkLoginState()) {
                            LoginUtils.logOut(SettingNewActivity.this);
                            ChannelMananger.singleInstance().logout(SettingNewActivity.this);
                        } else {
                            Intent loginIntent = new Intent(SettingNewActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                        }
                    }
                }, e -> {
                });
        RxView.clicks(mDataBinding.rlSettingPay)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mDialog == null) {
                            mDialog = new PayDialog();
                        }
                        // The tag identifies this dialog in the fragment manager.
                        mDialog.show(getSupportFragmentManager(), "PayDialog");
                    }
                }, e -> {
                });
        // haveSocial defaults to false, so both social rows stay hidden until the flag has been
        // stored as true.
        if (SPUtils.getBoolean(SettingNewActivity.this, "haveSocial", false)) {
            mDataBinding.rlSettingSocial.setVisibility(View.VISIBLE);
            mDataBinding.rlSettingWechat.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rlSettingSocial.setVisibility(View.GONE);
            mDataBinding.rlSettingWechat.setVisibility(View.GONE);
        }

        // "0" shows the upgrade text. Any other value, including null, shows the renew text.
        if ("0".equals(Definition.IS_VIP)) {
            mDataBinding.tvSettingContinue.setText("升级为VIP版");
        } else {
            mDataBinding.tvSettingContinue.setText("续费VIP");
        }
        // setFlags replaces all paint flags with the underline flag alone, which clears
        // anti-aliasing; that is why the next line turns it back on.
        mDataBinding.tvSettingContinue.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mDataBinding.tvSettingContinue.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void flushClearCache() {
        try {
            // If measuring the cache throws, the stack trace is printed and the label keeps its
            // previous text.
            mDataBinding.tvSettingNum.setText(CleanMessageUtil.INSTANCE.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean checkLoginState() {
        // The login state is read from this static field alone; a non-null USER_BEAN counts as
        // logged in.
        return Definition.USER_BEAN != null;
    }

    private void flushLoginPreference() {
        if (checkLoginState()) {
            mDataBinding.tvSettingLogout.setText(getString(R.string.pref_title_logout));
        } else {
            mDataBinding.tvSettingLogout.setText(getString(R.string.login));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is on the application context, which outlives this activity, so it must be
        // unregistered explicitly in onStop.
        // Kept while the screen is only paused, as under the dialog-styled login screen.
        if (loginReceiver == null) {
            // The null check pairs with the reset in onStop, so at most one receiver is registered
            // at any time.
            loginReceiver = new UserLoginReceiver();
            getApplicationContext().registerReceiver(loginReceiver, new IntentFilter(loginAction));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null if the activity stops before it was resumed.
        if (loginReceiver != null) {
            getApplicationContext().unregisterReceiver(loginReceiver);
            // Clearing the field lets the next onResume register a fresh receiver.
            loginReceiver = null;
        }
    }

    /**
     * Inner class, so it can reach loginAction and flushLoginPreference of this activity.
     */
    private class UserLoginReceiver extends LoginReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The base class handles the broadcast first; this subclass adds only the label
            // refresh for the login action.
            super.onReceive(context, intent);
            if (loginAction.equals(intent.getAction())) {
                flushLoginPreference();
            }
        }
    }
}
