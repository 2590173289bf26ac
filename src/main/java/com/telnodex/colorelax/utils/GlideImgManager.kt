/*
 * Loads a resource id or a URL into an ImageView with Glide, tying each request to that view.
 */
package com.telnodex.colorelax.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideImgManager {
    fun loadImg(view: ImageView, resId: Int) {
        Glide.with(view).load(resId).into(view)
    }

    fun loadImg(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}
