/*
 * Exposes the feedback form's seven id-bearing views as fields: four text inputs, the cancel and
 * submit areas and the image list. A generated subclass finds them in the inflated layout and
 * hands them to the constructor.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Base binding for R.layout.activity_feed_back: the feedback form and its image grid.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFeedbackContent;
    @NonNull
    public final EditText etFeedbackEmail;
    @NonNull
    public final EditText etFeedbackPhone;
    @NonNull
    public final EditText etFeedbackQq;
    @NonNull
    public final RelativeLayout rlFeedbackCancel;
    @NonNull
    public final RelativeLayout rlFeedbackSubmit;
    @NonNull
    public final RecyclerView rvFeedbackImg;

    /**
     * Parameters follow field-name order, not layout order, so the subclass passes each from its
     * own slot; for example etFeedbackContent comes first but is slot 3. localFieldCount goes on
     * to ViewDataBinding.
     */
    protected ActivityFeedBackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etFeedbackContent, EditText etFeedbackEmail, EditText etFeedbackPhone, EditText etFeedbackQq, RelativeLayout rlFeedbackCancel, RelativeLayout rlFeedbackSubmit, RecyclerView rvFeedbackImg) {
        super(bindingComponent, root, localFieldCount);
        this.etFeedbackContent = etFeedbackContent;
        this.etFeedbackEmail = etFeedbackEmail;
        this.etFeedbackPhone = etFeedbackPhone;
        this.etFeedbackQq = etFeedbackQq;
        this.rlFeedbackCancel = rlFeedbackCancel;
        this.rlFeedbackSubmit = rlFeedbackSubmit;
        this.rvFeedbackImg = rvFeedbackImg;
    }
}
