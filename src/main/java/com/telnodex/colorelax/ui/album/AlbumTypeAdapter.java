/*
 * Shows each category as its name and image from the server's type list, and opens
 * AlbumTypeActivity for the one clicked. The image address is mBaseTypeUrl followed by the type's
 * typedimg; it is used both for the row and as the next screen's header.
 */
package com.telnodex.colorelax.ui.album;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.utils.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The category row: one item per type; a click opens that type's paintings.
 */
public class AlbumTypeAdapter extends RecyclerView.Adapter<AlbumTypeAdapter.ViewHolder> {
    private final String mBaseTypeUrl;
    private List<AblumBean.TypeinfoBean.TypelistBean> mData = new ArrayList<>();

    public AlbumTypeAdapter(String baseTypeUrl) {
        mBaseTypeUrl = baseTypeUrl;
    }

    /**
     * The given list is kept as is, not copied, and may be null, which getItemCount counts as
     * empty. The whole list is redrawn.
     */
    public void setData(List<AblumBean.TypeinfoBean.TypelistBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AblumBean.TypeinfoBean.TypelistBean type = mData.get(position);
        holder.mName.setText(type.getTypename());
        GlideImgManager.INSTANCE.loadImg(holder.mImage, mBaseTypeUrl + type.getTypedimg());
        // The listener captures this bind's type, and binding the row again replaces it, so a
        // recycled row opens its current type.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            Intent intent = new Intent(context, AlbumTypeActivity.class);
            intent.putExtra("typeName", type.getTypename());
            // type carries the typeid that AlbumTypeActivity uses to request and filter paintings.
            // For the url, base "t/" and typedimg "a.png" give "t/a.png".
            intent.putExtra("type", type.getTypeid());
            intent.putExtra("position", 1);
            intent.putExtra("url", mBaseTypeUrl + type.getTypedimg());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_album_type);
            mName = itemView.findViewById(R.id.tv_album_type);
        }
    }
}
