/*
 * Writes the bitmap to a PNG in the cache directory, then posts the user id, the painting's image
 * id and that file as a multipart request. The server's code then picks success or error, on the
 * main thread.
 */
package com.telnodex.colorelax.network

import android.content.Context
import android.graphics.Bitmap
import com.telnodex.colorelax.Definition
import com.telnodex.colorelax.model.Painting
import com.telnodex.colorelax.model.PaintingLocal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads a work to the server for the signed-in user.
 */
class PublishImage(private val success: () -> Unit, private val error: (String) -> Unit) {
    fun uploadFile(context: Context, bitmap: Bitmap, painting: Painting, paintingLocal: PaintingLocal) {
        // The file name comes from paintingImgId, so publishing the same painting again overwrites
        // one cache file instead of adding another.
        val file = File(context.cacheDir, "publish_${paintingLocal.paintingImgId}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = MediaType.parse("text/plain")
        // Needs Definition.USER_BEAN to be set. A failed request reports its exception message, or
        // empty text when the exception has none.
        NetWorkManager.getInstance().colorRelaxJavaNetApi
            .publishImage(RequestBody.create(text, Definition.USER_BEAN.data.auth.uid),
                RequestBody.create(text, painting.imgid.toString()),
                MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/png"), file)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.code == 0) success() else error(it.msg) }, { error(it.message.orEmpty()) })
    }
}
