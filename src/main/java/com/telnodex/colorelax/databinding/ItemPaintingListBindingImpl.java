/*
 * Binds a painting list item. Three Boolean flags decide whether the lock icon, the video icon and
 * a further ImageView (mboundView2) are VISIBLE or GONE, the painting is loaded into the main
 * image, and clicks on the card root reach the callback. Each setter stores its value, sets one
 * dirty bit from 0x1 to 0x10 under a lock, notifies observers and requests a rebind.
 * executeBindings copies and clears the bits, computes only the visibilities whose bits are set
 * and then applies them; bit 0x20 means a full refresh and is part of every mask tested.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnodex.colorelax.ui.CustomBindingAdapter;

public class ItemPaintingListBindingImpl extends ItemPaintingListBinding implements com.telnodex.colorelax.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemPaintingListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the CardView root, 1 the painting image, 2 mboundView2, 3 the lock icon
        // and 4 the video icon, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPaintingListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.support.v7.widget.CardView) bindings[0]
        );
        // Tags are cleared once each view is mapped; setRootTag records this binding on the root
        // for later lookup.
        this.iconLock.setTag(null);
        this.iconVideo.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.paintingItemImage.setTag(null);
        this.paintingItemRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.telnodex.colorelax.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback14 exists so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; since every executeBindings mask contains it, the
            // first pass sets all three visibilities, the image and the click handler.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is owed; the lock matches the one used by the setters
            // and by the copy in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routes to one setter, and a value of the wrong type makes the cast throw
        // ClassCastException; unknown ids return false without side effects.
        if (11 == variableId) {
            setCallback((com.telnodex.colorelax.ui.album.OnAlbumItemClickListener) variable);
        } else if (1 == variableId) {
            setNewType((java.lang.Boolean) variable);
        } else if (12 == variableId) {
            setLock((java.lang.Boolean) variable);
        } else if (6 == variableId) {
            setVideo((java.lang.Boolean) variable);
        } else if (10 == variableId) {
            setPainting((com.telnodex.colorelax.model.Painting) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.telnodex.colorelax.ui.album.OnAlbumItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // No mask in executeBindings tests 0x1: the click handler reads mCallback when the
            // click happens, so a new callback needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setNewType(@Nullable java.lang.Boolean NewType) {
        this.mNewType = NewType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLock(@Nullable java.lang.Boolean Lock) {
        this.mLock = Lock;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setVideo(@Nullable java.lang.Boolean Video) {
        this.mVideo = Video;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPainting(@Nullable com.telnodex.colorelax.model.Painting Painting) {
        this.mPainting = Painting;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter racing with this pass keeps its bit for the
        // next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnodex.colorelax.ui.album.OnAlbumItemClickListener callback = mCallback;
        java.lang.Boolean newType = mNewType;
        java.lang.Boolean lock = mLock;
        java.lang.Boolean video = mVideo;
        com.telnodex.colorelax.model.Painting painting = mPainting;
        int videoBooleanTrueViewVISIBLEViewGONE = 0;
        int newTypeBooleanTrueViewVISIBLEViewGONE = 0;
        boolean newTypeBoolean = false;
        int lockBooleanTrueViewVISIBLEViewGONE = 0;
        boolean lockBoolean = false;
        boolean videoBooleanTrue = false;

        if ((dirtyFlags & 0x22L) != 0) {
            // read newType
            newTypeBoolean = android.databinding.ViewDataBinding.safeUnbox(newType);
            if ((dirtyFlags & 0x22L) != 0) {
                if (newTypeBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read (newType) ? (View.VISIBLE) : (View.GONE)
            newTypeBooleanTrueViewVISIBLEViewGONE = ((newTypeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after only setLock(true), dirtyFlags is 0x4; 0x4 & 0x24 is nonzero, so lock
        // resolves to VISIBLE, while 0x4 & 0x22 and 0x4 & 0x28 are zero and the other icons keep
        // their current visibility.
        if ((dirtyFlags & 0x24L) != 0) {
            // read lock
            lockBoolean = android.databinding.ViewDataBinding.safeUnbox(lock);
            if ((dirtyFlags & 0x24L) != 0) {
                if (lockBoolean) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // read (lock) ? (View.VISIBLE) : (View.GONE)
            lockBooleanTrueViewVISIBLEViewGONE = ((lockBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for video, masked by its own bit 0x8 plus 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            // read video
            videoBooleanTrue = android.databinding.ViewDataBinding.safeUnbox(video);
            if ((dirtyFlags & 0x28L) != 0) {
                if (videoBooleanTrue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read (video) ? (View.VISIBLE) : (View.GONE)
            videoBooleanTrueViewVISIBLEViewGONE = ((videoBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written under the same mask that computed its value, so a view is never set
        // from a default 0 (which equals View.VISIBLE) that was not recomputed.
        if ((dirtyFlags & 0x24L) != 0) {
            this.iconLock.setVisibility(lockBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.iconVideo.setVisibility(videoBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView2.setVisibility(newTypeBooleanTrueViewVISIBLEViewGONE);
        }
        // The painting is passed even when null; 0x30 is the painting bit 0x10 plus the
        // full-refresh bit.
        if ((dirtyFlags & 0x30L) != 0) {
            CustomBindingAdapter.loadImageGlideDex(this.paintingItemImage, painting);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the full-refresh bit, since mCallback14 is final and its handler
            // reads state live.
            this.paintingItemRoot.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // painting
        com.telnodex.colorelax.model.Painting painting = mPainting;
        // callback
        com.telnodex.colorelax.ui.album.OnAlbumItemClickListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A null callback drops the click; the painting is forwarded as read at click time,
        // possibly null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onAlbumItemClick(callbackArg_0, painting);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): newType
        flag 2 (0x4L): lock
        flag 3 (0x8L): video
        flag 4 (0x10L): painting
        flag 5 (0x20L): null
        flag 6 (0x40L): newType ? View.VISIBLE : View.GONE
        flag 7 (0x80L): newType ? View.VISIBLE : View.GONE
        flag 8 (0x100L): video ? View.VISIBLE : View.GONE
        flag 9 (0x200L): video ? View.VISIBLE : View.GONE
        flag 10 (0x400L): lock ? View.VISIBLE : View.GONE
        flag 11 (0x800L): lock ? View.VISIBLE : View.GONE
    flag mapping end*/
}
