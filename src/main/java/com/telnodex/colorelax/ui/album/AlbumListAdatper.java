/*
 * Binds each painting to an item_painting_list row: the picture, a new badge, a video flag and a
 * click handler. The owner fills mItems through getItems and must then notify the adapter itself.
 */
package com.telnodex.colorelax.ui.album;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.ItemPaintingListBinding;
import com.telnodex.colorelax.model.AdvertisingRecord;
import com.telnodex.colorelax.model.Painting;

import java.util.ArrayList;
import java.util.List;

/**
 * The paintings of one type. A painting of type 255 wants an ad until it has been unlocked.
 */
public class AlbumListAdatper extends RecyclerView.Adapter<AlbumListAdatper.ViewHolder> {
    private static final int VIDEO_TYPE = 255;
    private final Context mContext;
    private final int mTypeid;
    private final List<Painting> mItems = new ArrayList<>();

    public AlbumListAdatper(Context context, int typeid) {
        mContext = context;
        mTypeid = typeid;
    }

    /**
     * Returns the live list, not a copy, so changes show on the next bind once the owner notifies;
     * AlbumTypeActivity clears and refills it.
     */
    public List<Painting> getItems() {
        return mItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPaintingListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_painting_list, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Painting painting = mItems.get(position);
        // Video is true only in type 255 while checkRecordState is false for the image id. For
        // example, imgid 42 in type 255 stays a video item until the check passes for 42;
        // paintings of any other type are never video items.
        boolean video = mTypeid == VIDEO_TYPE && !AdvertisingRecord.checkRecordState(painting.getImgid());
        holder.mDataBinding.setPainting(painting);
        holder.mDataBinding.setNewType(painting.getIsnew() != 0);
        holder.mDataBinding.setVideo(video);
        holder.mDataBinding.setLock(false);
        holder.mDataBinding.setCallback(new OnAlbumItemClickListener(mTypeid, false, video));
        // Applying the bindings now keeps a recycled row from showing the previous painting for a
        // frame.
        holder.mDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPaintingListBinding mDataBinding;

        public ViewHolder(ItemPaintingListBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
        }
    }
}
