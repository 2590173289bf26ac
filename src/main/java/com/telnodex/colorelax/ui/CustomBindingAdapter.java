/*
 * Adds the imageGlideDex binding attribute, which loads a painting's picture into an ImageView
 * with Glide. A null painting leaves the view unchanged.
 */
package com.telnodex.colorelax.ui;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.telnodex.colorelax.model.Painting;

import java.io.File;

public class CustomBindingAdapter {
    /**
     * Shows the user's work on the painting when its file exists, else the painting's thumbnail.
     */
    @BindingAdapter("imageGlideDex")
    public static void loadImageGlideDex(ImageView view, Painting painting) {
        if (painting == null) {
            return;
        }
        File local = TextUtils.isEmpty(painting.getFullimgLocal()) ? null : new File(painting.getFullimgLocal());
        if (local != null && local.exists()) {
            // The file's modified time is part of the cache key, so a work saved again at the same
            // path loads fresh rather than coming from Glide's cache.
            Glide.with(view).load(local).signature(new ObjectKey(local.lastModified())).into(view);
        } else {
            Glide.with(view).load(painting.getThumbimg()).into(view);
        }
    }
}
