/*
 * Exposes the album header's one id-bearing view, a Banner, as a field; a generated subclass finds
 * it in the inflated layout and passes it to the constructor.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.youth.banner.Banner;

/**
 * Base binding for R.layout.item_album_header: the banner row of the album.
 */
public abstract class ItemAlbumHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Banner bAlbumHeader;

    protected ItemAlbumHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Banner bAlbumHeader) {
        super(bindingComponent, root, localFieldCount);
        this.bAlbumHeader = bAlbumHeader;
    }
}
