/*
 * Callers create the fragment, fill its fields through the setters and then show it. onCreateView
 * reads the fields once: it puts the bitmap in the image view and sets up seven action buttons.
 * Each button calls the caller's listener directly, so none of the action logic lives in the
 * dialog.
 */
package com.telnodex.colorelax.views.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnodex.colorelax.R;

/**
 * What to do with a work: shows it, and a button for each action whose listener is set.
 */
public class PaintingOperateNewDialog extends DialogFragment {
    private String mImgId;
    private Bitmap mPaintingImage;
    private View.OnClickListener mOnRestartClickListener;
    private View.OnClickListener mOnShareClickListener;
    private View.OnClickListener mOnCopyClickListener;
    private View.OnClickListener mOnDeleteClickListener;
    private View.OnClickListener mOnPaintingClickListener;
    private View.OnClickListener mOnPublishClickListener;
    private View.OnClickListener mOnKeepOnClickListener;

    /**
     * The setters must run before the view is built; a listener set after onCreateView neither
     * shows its button nor receives its clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_painting_operate, container, false);
        ImageView image = root.findViewById(R.id.iv_dpo_work);
        // A null bitmap leaves the image view empty.
        image.setImageBitmap(mPaintingImage);
        // The image id becomes the accessibility description of the picture.
        image.setContentDescription(mImgId);
        showButton(root, R.id.tv_dpo_restart, mOnRestartClickListener);
        showButton(root, R.id.tv_dpo_share, mOnShareClickListener);
        showButton(root, R.id.tv_dpo_copy, mOnCopyClickListener);
        showButton(root, R.id.tv_dpo_delete, mOnDeleteClickListener);
        showButton(root, R.id.tv_dpo_paint, mOnPaintingClickListener);
        showButton(root, R.id.tv_dpo_publish, mOnPublishClickListener);
        // Each call pairs a layout id with its listener. A new action needs a field, a setter and
        // one more call here.
        showButton(root, R.id.tv_dpo_keep, mOnKeepOnClickListener);
        return root;
    }

    /**
     * A null listener hides the button with GONE, so it takes no space, and also clears any click
     * handler left on it.
     */
    private static void showButton(View root, int id, View.OnClickListener listener) {
        View button = root.findViewById(id);
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(listener);
    }

    /** The dialog shows the decoded image that setmPaintingImage gives, not the file. */
    public void setImagePath(String imagePath) {
    }

    public void setImgId(String imgId) {
        mImgId = imgId;
    }

    public void setmPaintingImage(Bitmap paintingImage) {
        mPaintingImage = paintingImage;
    }

    public void setOnRestartClickListener(View.OnClickListener listener) {
        mOnRestartClickListener = listener;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        mOnShareClickListener = listener;
    }

    public void setOnCopyClickListener(View.OnClickListener listener) {
        mOnCopyClickListener = listener;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    public void setOnPaintingClickListener(View.OnClickListener listener) {
        mOnPaintingClickListener = listener;
    }

    public void setOnPublishClickListener(View.OnClickListener listener) {
        mOnPublishClickListener = listener;
    }

    public void setOnKeepOnClickListener(View.OnClickListener listener) {
        mOnKeepOnClickListener = listener;
    }
}
