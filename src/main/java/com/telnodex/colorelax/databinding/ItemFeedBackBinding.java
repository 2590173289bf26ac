/*
 * Abstract binding for the feedback item layout: it holds the layout's one ImageView and offers
 * static factories. The inflate overloads either supply the default DataBindingComponent or pass
 * R.layout.item_feed_back to DataBindingUtil, and bind attaches to a view that is already
 * inflated; the concrete subclass does the view lookup.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnodex.colorelax.R;

public abstract class ItemFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIfb;

    /**
     * ivIfb is supplied by the subclass from its mapped views; localFieldCount is the number of
     * observed fields the base class tracks.
     */
    protected ItemFeedBackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivIfb) {
        super(bindingComponent, root, localFieldCount);
        this.ivIfb = ivIfb;
    }

    @NonNull
    public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFeedBackBinding>inflate(inflater, R.layout.item_feed_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless variant: passes null and false, so the view is inflated without a parent to
        // attach to.
        return DataBindingUtil.<ItemFeedBackBinding>inflate(inflater, R.layout.item_feed_back, null, false, bindingComponent);
    }

    public static ItemFeedBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFeedBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from item_feed_back, since
        // DataBindingUtil chooses the binding class by that layout id.
        return (ItemFeedBackBinding) bind(bindingComponent, view, R.layout.item_feed_back);
    }
}
