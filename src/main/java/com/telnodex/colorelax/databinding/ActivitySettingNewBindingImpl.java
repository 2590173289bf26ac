/*
 * Concrete binding for activity_setting_new that finds the layout's views once and hands them to
 * ActivitySettingNewBinding. A static table maps each view id to a slot in an array, and
 * mapBindings fills that array from the view tree under root. The private constructor then casts
 * each slot to the type of the matching field, with slot 0 holding the root ConstraintLayout. No
 * variables or observable fields are bound, so the dirty flag only records that a rebind is
 * pending, and executeBindings simply clears it.
 */
package com.telnodex.colorelax.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnodex.colorelax.R;

public class ActivitySettingNewBindingImpl extends ActivitySettingNewBinding {

    /**
     * No included layouts exist here, so null is what reaches mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array index. Index 0 is kept for the root view, which is why the
        // numbering here starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hgl_setting_title_bottom, 1);
        sViewsWithIds.put(R.id.iv_setting_back, 2);
        sViewsWithIds.put(R.id.ll_setting_content, 3);
        sViewsWithIds.put(R.id.rl_setting_clear, 4);
        sViewsWithIds.put(R.id.iv_setting_clear, 5);
        sViewsWithIds.put(R.id.tv_setting_num, 6);
        sViewsWithIds.put(R.id.rl_setting_social, 7);
        sViewsWithIds.put(R.id.iv_setting_social, 8);
        sViewsWithIds.put(R.id.rl_setting_appraise, 9);
        sViewsWithIds.put(R.id.iv_setting_appraise, 10);
        sViewsWithIds.put(R.id.rl_setting_feedback, 11);
        sViewsWithIds.put(R.id.iv_setting_feedback, 12);
        sViewsWithIds.put(R.id.rl_setting_help, 13);
        sViewsWithIds.put(R.id.iv_setting_help, 14);
        sViewsWithIds.put(R.id.tv_setting_logout, 15);
        sViewsWithIds.put(R.id.rl_setting_pay, 16);
        sViewsWithIds.put(R.id.iv_setting_crown, 17);
        sViewsWithIds.put(R.id.tv_setting_continue, 18);
        sViewsWithIds.put(R.id.rl_setting_wechat, 19);
        sViewsWithIds.put(R.id.iv_setting_wechat, 20);
        sViewsWithIds.put(R.id.tv_setting_desc, 21);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 covers the root at index 0 plus the 21 indices 1 to 21 placed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySettingNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the index order. For example,
        // ivSettingAppraise takes bindings[10] because R.id.iv_setting_appraise was mapped to 10
        // above. A localFieldCount of 0 matches onFieldChange never having anything to observe.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Removes the root's tag now that mapBindings is done with it, before setRootTag records
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag bit, so any number of
                // invalidations reduce to one pending state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is the initial all-ones value or the
            // 0x1 set by invalidateAll.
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
        // With no observed fields, no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under the same lock, so an invalidateAll from another
            // thread after this point sets the flag again rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
