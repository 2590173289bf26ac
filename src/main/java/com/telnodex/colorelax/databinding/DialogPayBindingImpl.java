/*
 * Concrete binding for dialog_pay that collects the dialog's views in one pass and passes them to
 * DialogPayBinding. mapBindings walks the tree under root and places each view at the index that
 * sViewsWithIds assigns to its id, with the root ConstraintLayout at index 0. The private
 * constructor casts those slots into the superclass fields. Since nothing is bound to data, the
 * dirty flag only marks a pending pass, and executeBindings clears it without touching any view.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnodex.colorelax.R;

public class DialogPayBindingImpl extends DialogPayBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The indices 1 to 18 follow the order of the views within the layout, while 0 is kept for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hgl_dp_common_top, 1);
        sViewsWithIds.put(R.id.hgl_dp_common_bottom, 2);
        sViewsWithIds.put(R.id.vgl_dp_common_left, 3);
        sViewsWithIds.put(R.id.vgl_dp_common_right, 4);
        sViewsWithIds.put(R.id.hgl_dp_desc_top, 5);
        sViewsWithIds.put(R.id.vgl_dp_close_right, 6);
        sViewsWithIds.put(R.id.hgl_dp_desc_bottom, 7);
        sViewsWithIds.put(R.id.vgl_dp_desc_left, 8);
        sViewsWithIds.put(R.id.hgl_dp_pay_top, 9);
        sViewsWithIds.put(R.id.iv_dp_close, 10);
        sViewsWithIds.put(R.id.tv_dp_title, 11);
        sViewsWithIds.put(R.id.iv_dp_item_one, 12);
        sViewsWithIds.put(R.id.iv_dp_item_two, 13);
        sViewsWithIds.put(R.id.iv_dp_item_three, 14);
        sViewsWithIds.put(R.id.tv_dp_pay, 15);
        sViewsWithIds.put(R.id.tv_dp_state, 16);
        sViewsWithIds.put(R.id.iv_dp_state, 17);
        sViewsWithIds.put(R.id.tv_dp_repay, 18);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 19 is the root slot plus the 18 mapped ids, so every index stored in
        // sViewsWithIds falls inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the superclass parameters. For example, hglDpCommonBottom comes
        // first but takes bindings[2], because hgl_dp_common_top was mapped to 1 and
        // hgl_dp_common_bottom to 2.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[4]
            , (android.support.constraint.Guideline) bindings[8]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the root's tag after mapping, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial pass, so the binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, the single flag bit, regardless of how many times this is called.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed; this holds both for the initial all-ones value
            // and for 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps a concurrent
            // invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
