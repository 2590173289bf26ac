/*
 * Sends the file at path as a multipart part named "file", labelled with a generic image type. The
 * stored image's URL and name from the reply go to success, on the main thread.
 */
package com.telnodex.colorelax.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads a feedback image; success gets the stored image's URL and name.
 */
class UploadFeedbackImage(private val path: String,
                          private val success: (String, String) -> Unit,
                          private val error: (String) -> Unit) {
    fun execute() {
        // The upload carries the file's own name, so a path ending in shot.png sends shot.png.
        val file = File(path)
        NetWorkManager.getInstance().colorRelaxJavaNetApi
            .uploadFeedbackImage(MultipartBody.Part.createFormData("file", file.name,
                RequestBody.create(MediaType.parse("image/*"), file)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success(it.imgUrl, it.name) }, { error(it.message.orEmpty()) })
    }
}
