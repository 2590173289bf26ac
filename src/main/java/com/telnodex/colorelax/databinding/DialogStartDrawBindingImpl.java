/*
 * Binds the start-draw dialog: mapBindings gathers the root and the 17 views listed in
 * sViewsWithIds into an 18-slot array, and the private constructor casts each slot and hands it to
 * DialogStartDrawBinding. State is one dirty flag under this binding's lock, set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnodex.colorelax.R;

/**
 * The layout binds no expressions, so executeBindings only clears the dirty bits.
 */
public class DialogStartDrawBindingImpl extends DialogStartDrawBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Guidelines, the content area, the close button, titles, the image, the description and
        // the free, pay and select parts each get a slot; these numbers fix the indices the
        // constructor casts.
        sViewsWithIds.put(R.id.hgl_dsd_common_top, 1);
        sViewsWithIds.put(R.id.hgl_dsd_common_bottom, 2);
        sViewsWithIds.put(R.id.vgl_dsd_common_left, 3);
        sViewsWithIds.put(R.id.vgl_dsd_common_right, 4);
        sViewsWithIds.put(R.id.cl_dsd_content, 5);
        sViewsWithIds.put(R.id.hgl_dsd_title_bottom, 6);
        sViewsWithIds.put(R.id.iv_dsd_close, 7);
        sViewsWithIds.put(R.id.tv_dsd_title, 8);
        sViewsWithIds.put(R.id.tv_dsd_title_desc, 9);
        sViewsWithIds.put(R.id.iv_dsd_content, 10);
        sViewsWithIds.put(R.id.tv_dsd_desc, 11);
        sViewsWithIds.put(R.id.ll_button, 12);
        sViewsWithIds.put(R.id.rl_dsd_free, 13);
        sViewsWithIds.put(R.id.iv_dsd_free, 14);
        sViewsWithIds.put(R.id.rl_dsd_pay, 15);
        sViewsWithIds.put(R.id.iv_dsd_pay, 16);
        sViewsWithIds.put(R.id.iv_dsd_select, 17);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DialogStartDrawBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 = root slot 0 plus slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogStartDrawBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 5, the
        // content ConstraintLayout, comes first and the guidelines in slots 3 and 4 come last.
        // Each cast must match the layout's widget type or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.support.constraint.ConstraintLayout) bindings[5]
                , (android.support.constraint.Guideline) bindings[2]
                , (android.support.constraint.Guideline) bindings[1]
                , (android.support.constraint.Guideline) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.support.constraint.Guideline) bindings[4]
        );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag data binding used to find the root; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for the whole layout, since nothing inside is bound to an expression.
            mDirtyFlags = 0x1L;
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
        // Accepts any id and keeps nothing, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
