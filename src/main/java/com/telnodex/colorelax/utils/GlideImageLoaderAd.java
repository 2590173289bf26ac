/*
 * Lets the banner library draw each image with Glide, passing the path object to Glide unchanged
 * so that any model Glide accepts works.
 */
package com.telnodex.colorelax.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Draws the banner's images through Glide.
 */
public class GlideImageLoaderAd extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
