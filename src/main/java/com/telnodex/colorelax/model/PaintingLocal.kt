package com.telnodex.colorelax.model

import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport
import java.io.File

/**
 * A saved work (its PNG at localPath) or an unlock of a painting, kept in the database; the album
 * shows the newest row of a painting whose file exists.
 */
data class PaintingLocal(
    var id: Long,
    var painting: Painting,
    var createTime: Long,
    var state: Int,
    var isUpload: Boolean,
    var lastModifyTime: Long,
    var localPath: String,
    var paintingImgId: Int,
    var imgid: Int,
    var paintingImage: Int,
    var orderid: Int,
    var thumbimg: String,
    var fullimg: String,
    var fullimgLocal: String,
    var typeid: Int,
    var isnew: Int,
    var updatetype: Int,
    var updateid: Int
) : DataSupport() {

    class LocalPaintingMessage(val paintingLocal: PaintingLocal, val operate: LocalOperate)

    enum class LocalOperate { ADD, COPY, DELETE }

    companion object {
        /**
         * Removes the work that the painting shows: its rows and its file.
         */
        @JvmStatic
        fun delete(painting: Painting) {
            val rows = DataSupport.where("localPath=?", painting.fullimgLocal).find(PaintingLocal::class.java)
            File(painting.fullimgLocal).delete()
            rows.forEach { it.delete() }
            if (rows.isNotEmpty()) {
                EventBus.getDefault().post(LocalPaintingMessage(rows[0], LocalOperate.DELETE))
            }
        }
    }
}
