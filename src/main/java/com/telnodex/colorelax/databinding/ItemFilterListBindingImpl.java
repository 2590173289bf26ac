/*
 * Binds one filter list item: a CardView root, an inner ConstraintLayout, an ImageView and a
 * TextView, fed by a FilterResource and a FilterItemClickListener. Setters store the value, set a
 * dirty bit under a lock and request a rebind. executeBindings copies the bits, reads the filter's
 * id and title and pushes them to the image and text. Clicks on the inner ConstraintLayout, not
 * the card, go through mCallback1 to _internalCallbackOnClick, which reads the listener and filter
 * current at click time.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemFilterListBindingImpl extends ItemFilterListBinding implements com.telnodex.colorelax.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemFilterListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots come from mapBindings: 0 the card, 1 the inner layout, 2 the image and 3 the
        // text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemFilterListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.imageView2.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telnodex.colorelax.generated.callback.OnClickListener(this, 1);
        // Last step, after mCallback1 is created, since the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 9 select listener and filter; any other id returns false and changes nothing.
        if (4 == variableId) {
            setListener((com.telnodex.colorelax.ui.share.FilterAdapter.FilterItemClickListener) variable);
        } else if (9 == variableId) {
            setFilter((com.telnodex.colorelax.model.FilterResource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.telnodex.colorelax.ui.share.FilterAdapter.FilterItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No executeBindings mask tests 0x1; the click path reads mListener directly, so this
            // bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setFilter(@Nullable com.telnodex.colorelax.model.FilterResource Filter) {
        this.mFilter = Filter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the same lock the setters use, so a bit set mid-pass survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int filterId = 0;
        int filterTitle = 0;
        com.telnodex.colorelax.ui.share.FilterAdapter.FilterItemClickListener listener = mListener;
        com.telnodex.colorelax.model.FilterResource filter = mFilter;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null filter, filterId and filterTitle keep their 0 defaults, and those values
            // are still passed to the views below.
            if (filter != null) {
                // read filter.id
                filterId = filter.getId();
                // read filter.title
                filterTitle = filter.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-refresh bit 0x4 attaches the click handler; because the handler reads
            // state at click time, later setListener calls need no re-attach.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setFilter alone leaves 0x2, and 0x2 & 0x6 is nonzero, so image and text
            // update; the int title goes to setText(int), which treats it as a string resource id.
            com.telnodex.colorelax.ui.CustomBindingAdapter.loadImage(this.imageView2, filterId);
            this.textView3.setText(filterTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // filter
        com.telnodex.colorelax.model.FilterResource filter = mFilter;
        // listener
        com.telnodex.colorelax.ui.share.FilterAdapter.FilterItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener means the click is dropped; the filter is forwarded even if null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(callbackArg_0, filter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): filter
        flag 2 (0x4L): null
    flag mapping end*/
}
