/*
 * Keeps one Retrofit API object for the content server, using Gson for bodies and RxJava2 for
 * calls. Each call reads the address setting again, so a changed setting takes effect on the next
 * call.
 */
package com.telnodex.colorelax.network;

import android.content.Context;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.network.api.ColorRelaxNetApi;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.SPUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the content server's API. Its address is a setting: "server_url" in SPUtils when set,
 * else the server_url resource.
 */
public class NetWorkManager {
    private static final NetWorkManager INSTANCE = new NetWorkManager();
    private ColorRelaxNetApi mApi;
    private String mApiUrl;

    public static NetWorkManager getInstance() {
        return INSTANCE;
    }

    public synchronized ColorRelaxNetApi getColorRelaxJavaNetApi() {
        Context context = AppHook.get().getApplication();
        String url = SPUtils.getString(context, "server_url");
        if (url == null) {
            url = context.getString(R.string.server_url);
        }
        // Rebuilds only when nothing has been built yet or the address differs from the last one
        // used. Switching the setting from address A to B builds a new API on the next call, and
        // later calls with B reuse it. Retrofit rejects a base address that doesn't end in "/".
        if (mApi == null || !url.equals(mApiUrl)) {
            mApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ColorRelaxNetApi.class);
            mApiUrl = url;
        }
        return mApi;
    }
}
