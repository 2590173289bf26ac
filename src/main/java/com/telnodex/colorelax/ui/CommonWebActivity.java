/*
 * Shows a full-screen web page whose title and address come from the launching intent's title and
 * url extras, with a back icon that closes the activity.
 */
package com.telnodex.colorelax.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jakewharton.rxbinding2.view.RxView;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.ActivityCommonWebBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class CommonWebActivity extends BaseFullScreenActivity {

    private ActivityCommonWebBinding mDataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout and returns its binding; initView reads views from that binding, so it
        // must run after this.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_web);
        initView();
    }

    private void initView(){
        // throttleFirst passes only the first tap per second, so repeated taps call finish once;
        // the empty error consumer keeps a stream error from being rethrown.
        RxView.clicks(mDataBinding.ivCommonWebBack)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                }, throwable -> {
                });
        String title=getIntent().getStringExtra("title");
        String url=getIntent().getStringExtra("url");
        mDataBinding.tvCommonWeb.setText(title);
        mDataBinding.wvCommonWeb.loadUrl(url);
    }

    @Override
    public int contentViewId() {
        return R.layout.activity_common_web;
    }
}
