/*
 * Binds the cells of the feedback image grid. Each cell inflates item_feed_back, and initView
 * chooses its image from the bean's URL, treating "1" as the add tile.
 */
package com.telnodex.colorelax.ui.setting;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.ItemFeedBackBinding;
import com.telnodex.colorelax.model.FeedbackBean;
import com.telnodex.colorelax.ui.BaseAdapter;
import com.telnodex.colorelax.utils.GlideImgManager;

public class FeedBackAdapter extends BaseAdapter<FeedbackBean>{
    private ItemFeedBackBinding mDataBinding;

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself. The field keeps
        // only the latest cell's binding, so initView finds the image through the holder.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.item_feed_back, parent, false);
        return mDataBinding;
    }

    @Override
    public void initView(ViewHolder holder, int position, FeedbackBean data) {
        // The placeholder draws the local add icon; every other item loads its uploaded URL, each
        // into its own cell's image.
        ImageView ivIfb = holder.itemView.findViewById(R.id.iv_ifb);
        // Comparing from the literal means a null URL cannot throw here.
        if ("1".equals(data.getImgUrl())) {
            //显示添加的按钮
            GlideImgManager.INSTANCE.loadImg(ivIfb, R.drawable.feedback_add);
        } else {
            GlideImgManager.INSTANCE.loadImg(ivIfb, data.getImgUrl());
        }
    }
}
