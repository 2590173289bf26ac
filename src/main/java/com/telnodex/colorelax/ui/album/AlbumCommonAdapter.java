/*
 * Lays out the album screen from one mixed list, the class of each element choosing the row: a
 * String becomes the banner header, an AblumBean.TypeinfoBean a horizontal strip of types, and an
 * AblumBean.ImageinfoBean a titled two-row horizontal grid of paintings. Painting rows are filled
 * from the server bean and then overlaid with the newest saved local record whose file exists,
 * looked up through LitePal. Each painting row's inner adapter is recorded by position, which lets
 * operateUpdate, operateDelete and operateRestart refresh thumbnails after local changes.
 * setmBannerBean feeds the banner images, and startBanner, stopBanner and releaseBanner drive the
 * most recently inflated header.
 */
package com.telnodex.colorelax.ui.album;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.listener.OnBannerListener;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.ItemAlbumHeaderBinding;
import com.telnodex.colorelax.databinding.ItemCommonAlbumBinding;
import com.telnodex.colorelax.model.AblumBean;
import com.telnodex.colorelax.model.BannerBean;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.model.PaintingLocal;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.GlideImageLoaderAd;
import com.telnodex.colorelax.utils.SpaceItemDecoration;
import com.telnodex.colorelax.views.dialog.PayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

public class AlbumCommonAdapter extends RecyclerView.Adapter<AlbumCommonAdapter.ViewHolder> {

    /**
     * View types chosen in getItemViewType from the element's class; ITEM_TYPE and ITEM_COMMON
     * share one layout.
     */
    private static final int ITEM_BANNER = 0;
    private static final int ITEM_TYPE = 1;
    private static final int ITEM_COMMON = 2;
    private List<Object> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Hold the binding inflated last for each layout; binding and the banner controls work through
     * these fields rather than through the holder.
     */
    private ItemAlbumHeaderBinding mHeaderBinding;
    private ItemCommonAlbumBinding mItemBinding;
    private AlbumTypeAdapter mTypeAdapter;
    /**
     * The painting adapter created by the latest bind of a painting row.
     */
    private AlbumListAdatper listAdatper;
    /** The album adapter of each bound row, by row position. */
    private Map<Integer, AlbumListAdatper> listAdatpers = new HashMap<>();
    private BannerBean mBannerBean;
    /**
     * Created on the first pay-type banner click and reused for later ones.
     */
    private PayDialog mDialog;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = null;
        if (viewType == ITEM_BANNER) {
            mHeaderBinding = DataBindingUtil.inflate(mInflater, R.layout.item_album_header, parent, false);
            viewHolder = new ViewHolder(mHeaderBinding);
        } else if (viewType == ITEM_COMMON||viewType==ITEM_TYPE) {
            mItemBinding = DataBindingUtil.inflate(mInflater, R.layout.item_common_album, parent, false);
            viewHolder = new ViewHolder(mItemBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool.
        holder.setIsRecyclable(false);
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_BANNER) {
            mHeaderBinding.bAlbumHeader.setImageLoader(new GlideImageLoaderAd());
            mHeaderBinding.bAlbumHeader.setBannerStyle(0);
            mHeaderBinding.bAlbumHeader.setDelayTime(3000);
            mHeaderBinding.bAlbumHeader.start();
            mHeaderBinding.bAlbumHeader.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes getBannerlist in the same order used to build the image
                    // list below, so click and image line up; jtype 2 treats bannerurl as a
                    // numeric type id, jtype 3 opens the pay dialog, and any other value opens
                    // bannerurl as a link.
                    if(null!=mBannerBean && !TextUtils.isEmpty(mBannerBean.getBannerlist().get(position).getBannerurl())){
                        if(mBannerBean.getBannerlist().get(position).getJtype()==2){
                            // Integer.parseInt throws NumberFormatException when bannerurl is not
                            // a whole number.
                            mContext.startActivity(getTypeBean(Integer.parseInt(mBannerBean.getBannerlist().get(position).getBannerurl())));
                        }else if(mBannerBean.getBannerlist().get(position).getJtype()==3){
                            if (mDialog == null) {
                                mDialog = new PayDialog();
                            }
                            mDialog.show(AppHook.get().currentActivity().getSupportFragmentManager(),  "PayDialog");
                        }else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mBannerBean.getBannerlist().get(position).getBannerurl()));
                            mContext.startActivity(intent);
                        }
                    }

                }
            });

            if(null!=mBannerBean){
                // Each image address is the base URL followed by the entry's bannerimg, so base B/
                // and a.png give B/a.png.
                String bannerUrl=mBannerBean.getBasebannerurl();
                List<String> img_list=new ArrayList<>();
                for (BannerBean.BannerlistBean listBean:mBannerBean.getBannerlist()){
                    img_list.add(bannerUrl+listBean.getBannerimg());
                }
                if(null!=mHeaderBinding&&null!=mHeaderBinding.bAlbumHeader){
                    mHeaderBinding.bAlbumHeader.update(img_list);
                }
            }
        }

        if (itemViewType == ITEM_TYPE) {
            // The type strip reads element 1 rather than position, so the list must hold the
            // TypeinfoBean at index 1.
            AblumBean.TypeinfoBean typeinfoBean = (AblumBean.TypeinfoBean) mData.get(1);
            mItemBinding.tvCommonAlbumTitle.setText(typeinfoBean.getCategory());
            mItemBinding.tvCommonAlbumShowMore.setVisibility(View.GONE);
            // The strip adapter gets the base URL to prefix its type images, and is replaced on
            // each bind of this row.
            mTypeAdapter = new AlbumTypeAdapter(typeinfoBean.getBasetypeurl());
            mItemBinding.rvCommonAlbum.setHasFixedSize(true);
            mItemBinding.rvCommonAlbum.setAdapter(mTypeAdapter);
            // A horizontal linear layout lets the types scroll sideways in a single row.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mItemBinding.rvCommonAlbum.setLayoutManager(manager);
            mTypeAdapter.setData(typeinfoBean.getTypelist());
        }

        if (itemViewType == ITEM_COMMON) {
            AblumBean.ImageinfoBean imageinfoBean = (AblumBean.ImageinfoBean) mData.get(position);
            mItemBinding.tvCommonAlbumTitle.setText(imageinfoBean.getTypename());
            RxView.clicks(mItemBinding.tvCommonAlbumShowMore)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            int position;
                            // Type id 1 sends position 0 to AlbumTypeActivity and any other id
                            // sends 1; banner jumps through getTypeBean always send 1.
                            if (imageinfoBean.getTypeid() == 1) {
                                position = 0;
                            } else {
                                position = 1;
                            }
                            Intent intent = new Intent(mContext, AlbumTypeActivity.class);
                            intent.putExtra("typeName", imageinfoBean.getTypename());
                            intent.putExtra("type", imageinfoBean.getTypeid());
                            intent.putExtra("position", position);
                            // The cover address is basetypeurl followed by typedimg.
                            intent.putExtra("url", imageinfoBean.getBasetypeurl() + imageinfoBean.getTypedimg());
                            mContext.startActivity(intent);
                        }
                    }, throwable -> {
                    });
            // A fresh inner adapter is made on every bind and stored under this row's position,
            // replacing an earlier one there, so the operate methods update the adapter bound last
            // at each position.
            listAdatper = new AlbumListAdatper(mContext, imageinfoBean.getTypeid());
            listAdatpers.put(position, listAdatper);
            mItemBinding.rvCommonAlbum.setHasFixedSize(true);
            mItemBinding.rvCommonAlbum.setAdapter(listAdatper);
            // Span count 2 with horizontal orientation gives two rows that scroll sideways.
            mItemBinding.rvCommonAlbum.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL, false));
            mItemBinding.rvCommonAlbum.addItemDecoration(new SpaceItemDecoration(7));
            List<Painting> temp = new ArrayList<>();
            for (int i = 0; i < imageinfoBean.getImagelist().size(); i++) {
                Painting painting = Painting.from(imageinfoBean, imageinfoBean.getImagelist().get(i));

                // Takes the newest PaintingLocal for this image id by createTime; the true
                // argument asks LitePal to load its associated records too.
                PaintingLocal local = DataSupport.where("paintingImgId = "+imageinfoBean.getImagelist().get(i).getImgid()).order("createTime desc").
                        findFirst(PaintingLocal.class, true);
                // Local values override the server's only when the saved file still exists on
                // disk; otherwise the painting keeps its server fields.
                if (local != null && new File(local.getLocalPath()).exists()) {
                    painting.setFullimgLocal(local.getLocalPath());
                    painting.setUpdatetype(local.getUpdatetype());
                    painting.setUpdateid(local.getUpdateid());
                }
                temp.add(painting);
            }
            listAdatper.getItems().addAll(temp);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mData.get(position);
        if (object instanceof String) {
            return ITEM_BANNER;
        } else if (object instanceof AblumBean.TypeinfoBean) {
            return ITEM_TYPE;
        } else if (object instanceof AblumBean.ImageinfoBean) {
            return ITEM_COMMON;
        } else {
            // RecyclerView.Adapter's default type is 0, the value of ITEM_BANNER, so any other
            // element class is laid out as the banner row.
            return super.getItemViewType(position);
        }
    }

    public void setData(List<Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<Object> data) {
        if (mData == null) {
            mData = data;
            notifyDataSetChanged();
        } else {
            // Appends after the old end, e.g. 4 rows plus 2 new report rows 4 and 5 as inserted; a
            // null list adopts the caller's list itself.
            int position = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }

    public void addData(Object data) {
        // An empty existing list is replaced by a new one rather than appended to, so a caller
        // still holding the old list no longer sees changes.
        if (mData != null && mData.size() > 0) {
            int position = mData.size();
            mData.add(data);
            notifyItemRangeInserted(position, 1);
        } else {
            mData = new ArrayList<>();
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * With a null or empty list the position is ignored and the element becomes the only row;
     * otherwise it must lie between 0 and the current size.
     */
    public void addDataByLocation(Object data, int position) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(data);
            notifyDataSetChanged();
        } else {
            if (mData.size() > 0) {
                mData.add(position, data);
                notifyItemRangeInserted(position, 1);
            } else {
                mData = new ArrayList<>();
                mData.add(data);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * mData stays non-null after clear, so addData(Object) then makes a new list while
     * addData(List) appends to the cleared one.
     */
    public void clear() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void setmBannerBean(BannerBean bannerBean) {
        mBannerBean=bannerBean;
        // A full refresh rebinds the banner row, which rebuilds its image list from the new bean.
        notifyDataSetChanged();
    }

    /**
     * These three act on the header inflated last and do nothing before any header exists.
     */
    public void startBanner(){
        if(null!=mHeaderBinding&&null!=mHeaderBinding.bAlbumHeader){
            mHeaderBinding.bAlbumHeader.startAutoPlay();
        }
    }

    public void stopBanner(){
        if(null!=mHeaderBinding&&null!=mHeaderBinding.bAlbumHeader){
            mHeaderBinding.bAlbumHeader.stopAutoPlay();
        }
    }

    public void releaseBanner(){
        if(null!=mHeaderBinding&&null!=mHeaderBinding.bAlbumHeader){
            mHeaderBinding.bAlbumHeader.releaseBanner();
        }
    }

    private Intent getTypeBean(int typeid){
        // Scans the type list at element 1 for the given id; when ids repeat the last match wins,
        // no match leaves an intent without extras, and an empty adapter list returns null.
        if(null!=mData&&mData.size()>0){
            AblumBean.TypeinfoBean typeinfoBean = (AblumBean.TypeinfoBean) mData.get(1);
            Intent intent = new Intent(mContext, AlbumTypeActivity.class);
            for(int i=0;i<typeinfoBean.getTypelist().size();i++){
                if(typeinfoBean.getTypelist().get(i).getTypeid()==typeid){
                    intent.putExtra("typeName", typeinfoBean.getTypelist().get(i).getTypename());
                    intent.putExtra("type", typeinfoBean.getTypelist().get(i).getTypeid());
                    intent.putExtra("position", 1);
                    intent.putExtra("url", typeinfoBean.getBasetypeurl() + typeinfoBean.getTypelist().get(i).getTypedimg());
                }
            }
            return intent;
        }
        return null;
    }

    /**
     * The message is not read. Every item in each row's album adapter is checked, and only paths
     * whose file still exists are set; missing files leave the old path in place.
     */
    public void operateUpdate(PaintingLocal.LocalPaintingMessage localPaintingMessage){
        for (AlbumListAdatper listAdatper : listAdatpers.values()) {
            if(listAdatper.getItems().size()>0){
                for(int i=0;i<listAdatper.getItems().size();i++){
                    // One query per item in every recorded row, so cost grows with the total
                    // number of paintings shown.
                    PaintingLocal local = DataSupport.where("paintingImgId = "+listAdatper.getItems().get(i).getImgid()).order("createTime desc").
                            findFirst(PaintingLocal.class, true);
                    if (local != null && new File(local.getLocalPath()).exists()) {
                        listAdatper.getItems().get(i).setFullimgLocal(local.getLocalPath());
                        listAdatper.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * A deleted image falls back to its newest remaining record, or to an empty path, in each row
     * that shows it.
     */
    public void operateDelete(PaintingLocal.LocalPaintingMessage localPaintingMessage){
        for (AlbumListAdatper listAdatper : listAdatpers.values()) {
            for(int i=0;i<listAdatper.getItems().size();i++){
                if(localPaintingMessage.getPaintingLocal().getPaintingImgId()==listAdatper.getItems().get(i).getImgid()){
                    PaintingLocal local = DataSupport.where("paintingImgId = "+listAdatper.getItems().get(i).getImgid()).order("createTime desc").
                            findFirst(PaintingLocal.class, true);
                    // Unlike operateUpdate, the path is set whether or not its file exists; with
                    // no record left it becomes empty.
                    if (local != null) {
                        listAdatper.getItems().get(i).setFullimgLocal(local.getLocalPath());
                    }else{
                        listAdatper.getItems().get(i).setFullimgLocal("");
                    }
                    listAdatper.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Sets the message's own path on every item with the same image id in every recorded row,
     * without querying the database.
     */
    public void operateRestart(PaintingLocal.LocalPaintingMessage localPaintingMessage){
        for (AlbumListAdatper listAdatper : listAdatpers.values()) {
            for(int i=0;i<listAdatper.getItems().size();i++){
                if(localPaintingMessage.getPaintingLocal().getPaintingImgId()==listAdatper.getItems().get(i).getImgid()){
                    listAdatper.getItems().get(i).setFullimgLocal(localPaintingMessage.getPaintingLocal().getLocalPath());
                    listAdatper.notifyItemChanged(i);
                }
            }
        }
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding mDataBinding;

        public ViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
        }
    }
}
