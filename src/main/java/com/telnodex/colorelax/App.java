package com.telnodex.colorelax;

import android.app.Application;

import com.telnodex.colorelax.channel.ChannelMananger;
import com.telnodex.colorelax.utils.AppHook;

import org.litepal.LitePal;

/**
 * Sets up, once per process, what the screens rely on: the database, the activity tracking and
 * the channel (ads, billing and sign-in).
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        AppHook.init(this);
        ChannelMananger.singleInstance().init(this);
    }
}
