/*
 * Gives the album fragment typed access to four id-bearing views: the list, the pull-to-refresh
 * view around it, the pay banner and its confirm text; a generated subclass passes them in.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;

/**
 * Base binding for R.layout.fragment_album_new: the pull-to-refresh album list and the pay banner over it.
 */
public abstract class FragmentAlbumNewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RelativeLayout rlFanPay;
    @NonNull
    public final TextView tvFanBannerConfirm;
    @NonNull
    public final XRefreshView xrefreshview;

    /**
     * Parameters follow field-name order; the subclass reads xrefreshview from slot 1 yet passes
     * it last.
     */
    protected FragmentAlbumNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView listView, RelativeLayout rlFanPay, TextView tvFanBannerConfirm, XRefreshView xrefreshview) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.rlFanPay = rlFanPay;
        this.tvFanBannerConfirm = tvFanBannerConfirm;
        this.xrefreshview = xrefreshview;
    }
}
