/*
 * Supplies the shared plumbing for data-bound RecyclerView lists: subclasses create the binding
 * for a view type and fill a row in initView, while the base keeps the backing list, issues the
 * change notifications and delivers row clicks. onCreateViewHolder wraps whatever binding the
 * subclass returns, and onBindViewHolder runs initView, attaches the click stream, then flushes
 * the binding. The list may stay null until data arrives; getItemCount and the bounded
 * getData(int) treat null as empty, while changeItemData needs a list.
 */
package com.telnodex.colorelax.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:RecyclerView的通用Adapter
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * Held by reference: setData and the first addData(List) store the caller's list itself, so
     * later edits to that list reach the adapter without a notify call.
     */
    protected List<T> mData;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public List<T> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both stay null until the first holder is created, so subclasses can only rely on them
        // from onCreateDataBindingView onward.
        mContext = parent.getContext();
        mInflater = LayoutInflater.from(mContext);
        return new ViewHolder(onCreateDataBindingView(mInflater, parent, viewType));
    }

    public abstract ViewDataBinding onCreateDataBindingView(LayoutInflater inflater,
                                          @NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final T data = mData.get(position);
        initView(holder, position, data);
        // Every bind adds a new click subscription. throttleFirst lets only the first click
        // through in each 1000 ms window. data is fixed at bind time; the position is the row's
        // current one, as rows inserted above shift it. The empty error consumer keeps stream
        // errors from being rethrown.
        RxView.clicks(holder.itemView).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), data);
                }
            }
        }, throwable -> {
        });
        // Applies pending binding changes now, so the row is laid out with this position's data
        // instead of on the next frame.
        holder.dataBinding.executePendingBindings();
    }


    public abstract void initView(ViewHolder holder, int position, T data);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Swaps the list without any notify; the caller must notify before the view next reads a
     * position.
     */
    public void setDataNoChanged(List<T> data) {
        mData = data;
    }

    public void changeItemData(T data, int position) {
        mData.set(position, data);
        notifyItemChanged(position);
    }
    /**
     * Returns null with no list or an index at or past the end: with 3 items, positon 3 gives
     * null.
     */
    public T getData(int positon) {
        if (null != mData && positon < mData.size()) {
            return mData.get(positon);
        }
        return null;
    }

    public void addData(List<T> data) {
        if (mData == null) {
            mData = data;
            notifyDataSetChanged();
        } else {
            // Appends after the old end: with 10 rows and 5 new ones, rows 10 to 14 are reported
            // inserted.
            int position = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }

    public void addData(T data) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.add(data);
            notifyDataSetChanged();
        } else {
            int position = mData.size();
            mData.add(data);
            notifyItemRangeInserted(position, 1);
        }
    }

    /**
     * Does nothing while the list is null, and the position must lie between 0 and the current
     * size.
     */
    public void addData(T data, int position) {
        if (mData != null) {
            mData.add(position, data);
            notifyItemInserted(position);
        }
    }

    /**
     * Leaves a non-null empty list, so a following addData appends to it instead of adopting a new
     * list.
     */
    public void clear() {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding dataBinding;

        public ViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            this.dataBinding = dataBinding;
        }
    }
}
