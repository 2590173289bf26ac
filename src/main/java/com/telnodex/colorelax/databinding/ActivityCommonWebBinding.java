/*
 * Exposes the web screen's three id-bearing views, the back button, the title and the WebView, as
 * fields; a generated subclass finds them in the inflated layout and passes them to the
 * constructor.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding for R.layout.activity_common_web: a titled header above a WebView.
 */
public abstract class ActivityCommonWebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCommonWebBack;
    @NonNull
    public final TextView tvCommonWeb;
    @NonNull
    public final WebView wvCommonWeb;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0 since the layout
     * observes nothing.
     */
    protected ActivityCommonWebBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCommonWebBack, TextView tvCommonWeb, WebView wvCommonWeb) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommonWebBack = ivCommonWebBack;
        this.tvCommonWeb = tvCommonWeb;
        this.wvCommonWeb = wvCommonWeb;
    }
}
