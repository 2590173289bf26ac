/*
 * Loads the full album list from the server and searches every section for the image whose id
 * matches, turning the first hit into a Painting. Both callbacks run on the main thread.
 */
package com.telnodex.colorelax.network

import com.telnodex.colorelax.Definition
import com.telnodex.colorelax.model.Painting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Finds the painting of an image id in the server's album data.
 */
class PictureRequest(private val id: String, private val success: (Painting) -> Unit, private val error: () -> Unit) {
    fun request() {
        NetWorkManager.getInstance().colorRelaxJavaNetApi
            .getInfo(Definition.USER_BEAN?.data?.auth?.uid ?: "0", "2", "", "1.4")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ album ->
                val painting = album.imageinfo.orEmpty().flatMap { section ->
                    section.imagelist.filter { it.imgid.toString() == id }.map { Painting.from(section, it) }
                }.firstOrNull()
                // Ids are compared as text, so "42" matches imgid 42 but "042" does not. Both a
                // missing match and a failed request end in error.
                if (painting != null) success(painting) else error()
            }, { error() })
    }
}
