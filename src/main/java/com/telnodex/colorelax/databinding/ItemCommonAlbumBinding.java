/*
 * Exposes a titled album row's three id-bearing views as fields: the title, the show-more text and
 * the nested list. A generated subclass finds them and passes them to the constructor.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding for R.layout.item_common_album: a titled row of the album with its own list.
 */
public abstract class ItemCommonAlbumBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvCommonAlbum;
    @NonNull
    public final TextView tvCommonAlbumShowMore;
    @NonNull
    public final TextView tvCommonAlbumTitle;

    /**
     * Parameters are in field-name order, so the list comes first though it is slot 3.
     */
    protected ItemCommonAlbumBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvCommonAlbum, TextView tvCommonAlbumShowMore, TextView tvCommonAlbumTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rvCommonAlbum = rvCommonAlbum;
        this.tvCommonAlbumShowMore = tvCommonAlbumShowMore;
        this.tvCommonAlbumTitle = tvCommonAlbumTitle;
    }
}
