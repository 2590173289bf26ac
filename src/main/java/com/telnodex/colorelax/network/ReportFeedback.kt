/*
 * Posts a feedback form's contact fields, its text and the URLs of its images, then turns the
 * server's code into success or error on the main thread.
 */
package com.telnodex.colorelax.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the feedback form and the URLs of its uploaded images.
 */
class ReportFeedback(private val success: () -> Unit, private val error: (String) -> Unit) {
    fun reportComment(qq: String, phone: String, email: String, content: String, imgList: List<String>) {
        // The URLs are joined with commas, so ["a", "b"] is sent as "a,b".
        NetWorkManager.getInstance().colorRelaxJavaNetApi
            .reportFeedback(qq, phone, email, content, imgList.joinToString(","))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.code == 0) success() else error(it.msg) }, { error(it.message.orEmpty()) })
    }
}
