/*
 * Abstract binding for a painting list item. It exposes the lock icon, the video icon, the
 * painting image and the CardView root, and holds five bindable values: three Boolean flags, a
 * painting and a click callback. Getters read the protected fields directly, while the setters are
 * abstract, so the subclass that stores each value also marks it dirty and schedules the view
 * update. The static inflate and bind methods hand R.layout.item_painting_list to DataBindingUtil
 * and fall back to the default DataBindingComponent when none is given.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.ui.album.OnAlbumItemClickListener;

public abstract class ItemPaintingListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconLock;
    @NonNull
    public final ImageView iconVideo;
    @NonNull
    public final ImageView paintingItemImage;
    @NonNull
    public final CardView paintingItemRoot;
    /**
     * The three flags are boxed Boolean, so each may be null; the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean mLock;
    @Bindable
    protected Boolean mNewType;
    @Bindable
    protected Boolean mVideo;
    @Bindable
    protected Painting mPainting;
    /**
     * Receives clicks on the item together with the painting that is bound when the click happens.
     */
    @Bindable
    protected OnAlbumItemClickListener mCallback;

    /**
     * The four views come from the subclass's mapped binding array; localFieldCount is the number
     * of observed fields the base class tracks.
     */
    protected ItemPaintingListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconLock, ImageView iconVideo, ImageView paintingItemImage, CardView paintingItemRoot) {
        super(bindingComponent, root, localFieldCount);
        this.iconLock = iconLock;
        this.iconVideo = iconVideo;
        this.paintingItemImage = paintingItemImage;
        this.paintingItemRoot = paintingItemRoot;
    }

    @Nullable
    public Painting getPainting() {
        return mPainting;
    }

    @Nullable
    public OnAlbumItemClickListener getCallback() {
        return mCallback;
    }

    /**
     * Returns the stored object as is, so callers must handle null.
     */
    @Nullable
    public Boolean getLock() {
        return mLock;
    }

    @Nullable
    public Boolean getVideo() {
        return mVideo;
    }

    @Nullable
    public Boolean getNewType() {
        return mNewType;
    }

    @NonNull
    public static ItemPaintingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaintingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding through DataBindingUtil with this item's layout id, which fixes the
        // binding type that is returned.
        return DataBindingUtil.<ItemPaintingListBinding>inflate(inflater, R.layout.item_painting_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPaintingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPaintingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPaintingListBinding>inflate(inflater, R.layout.item_painting_list, null, false, bindingComponent);
    }

    public static ItemPaintingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPaintingListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPaintingListBinding) bind(bindingComponent, view, R.layout.item_painting_list);
    }

    /**
     * Implementations must also set a dirty bit and request a rebind, since executeBindings only
     * updates views for bits that are set; storing the field alone leaves the views stale.
     */
    public abstract void setCallback(@Nullable OnAlbumItemClickListener callback);

    public abstract void setLock(@Nullable Boolean lock);

    public abstract void setNewType(@Nullable Boolean newType);

    public abstract void setPainting(@Nullable Painting painting);

    public abstract void setVideo(@Nullable Boolean video);
}
