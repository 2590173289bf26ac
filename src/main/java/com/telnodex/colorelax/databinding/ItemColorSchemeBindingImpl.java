/*
 * Binds one color-scheme list item: a ConstraintLayout root holding an ImageView and a TextView,
 * fed by a ColorScheme and a click listener. Setters store a value, set its bit in mDirtyFlags
 * under a lock and request a rebind. executeBindings later copies and clears those bits and
 * updates only the views whose bits are set. A click on the root goes through mCallback2 to
 * _internalCallbackOnClick, which reads the listener and scheme current at that moment, so the
 * handler is attached once and never re-attached.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnodex.colorelax.ui.CustomBindingAdapter;

public class ItemColorSchemeBindingImpl extends ItemColorSchemeBinding implements com.telnodex.colorelax.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemColorSchemeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the inflated tree, and the private constructor
        // casts it in that order: slot 0 is the root, 1 the image and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemColorSchemeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Each mapped view's tag is cleared after lookup, and setRootTag records this binding on
        // the root so it can be found from that view again.
        this.imageView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telnodex.colorelax.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback2 exists, so the first executeBindings pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, and every mask tested in executeBindings contains it,
            // so the first pass sets all views.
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
        // Id 4 selects the listener and 3 the scheme; any other id changes nothing and returns
        // false, so the caller can tell the value was not consumed.
        if (4 == variableId) {
            setListener((com.telnodex.colorelax.ui.draw.ColorSchemeAdapter.OnColorSchemeItemClickListener) variable);
        } else if (3 == variableId) {
            setScheme((com.telnodex.colorelax.model.ColorScheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.telnodex.colorelax.ui.draw.ColorSchemeAdapter.OnColorSchemeItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No executeBindings mask tests 0x1, because clicks read mListener live; this bit only
            // keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setScheme(@Nullable com.telnodex.colorelax.model.ColorScheme Scheme) {
        this.mScheme = Scheme;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock the setters use, so a setter running during this pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnodex.colorelax.ui.draw.ColorSchemeAdapter.OnColorSchemeItemClickListener listener = mListener;
        com.telnodex.colorelax.model.ColorScheme scheme = mScheme;

        // Example: after only setScheme, dirtyFlags is 0x2; 0x2 & 0x6 is nonzero, so image and
        // text rebind, while 0x2 & 0x4 is zero and the click handler is left as is.
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindingAdapter.loadColorResourceRect(imageView, scheme);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CustomBindingAdapter.bindTextColorScheme(this.textView2, scheme);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // scheme
        com.telnodex.colorelax.model.ColorScheme scheme = mScheme;
        // listener
        com.telnodex.colorelax.ui.draw.ColorSchemeAdapter.OnColorSchemeItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op; the scheme is passed on even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(callbackArg_0, scheme);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): scheme
        flag 2 (0x4L): null
    flag mapping end*/
}
