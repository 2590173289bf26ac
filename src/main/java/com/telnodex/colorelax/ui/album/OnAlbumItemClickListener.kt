/*
 * Routes a tap on an album painting to one of several outcomes, chosen by the constructor flags. A
 * locked item shows a rate dialog. A video-gated item shows an ad-or-pay dialog for non-VIP users.
 * Other taps open an options dialog for a saved local image, or go straight to drawing. The ad
 * paths unlock the painting by adding its id to preferences, saving a new PaintingLocal row and
 * posting an EventBus ADD message, then open the draw screen. The options dialog is built only
 * after Glide has loaded the saved local image into LoadTarget, whose handlers cover share, draw,
 * publish, restart, copy and delete.
 */
package com.telnodex.colorelax.ui.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnodex.colorelax.Definition
import com.telnodex.colorelax.R
import com.telnodex.colorelax.channel.ChannelCloseListener
import com.telnodex.colorelax.channel.ChannelMananger
import com.telnodex.colorelax.channel.VideoCompleteListener
import com.telnodex.colorelax.model.AdvertisingRecord
import com.telnodex.colorelax.model.Painting
import com.telnodex.colorelax.model.PaintingLocal
import com.telnodex.colorelax.model.TelnodexManager
import com.telnodex.colorelax.network.PublishImage
import com.telnodex.colorelax.ui.draw.DrawActivity
import com.telnodex.colorelax.ui.login.LoginActivity
import com.telnodex.colorelax.ui.share.FilterActivity
import com.telnodex.colorelax.utils.AppHook
import com.telnodex.colorelax.utils.SPUtils
import com.telnodex.colorelax.views.dialog.PaintingOperateNewDialog
import com.telnodex.colorelax.views.dialog.StartDrawDialog
import com.zy.colorex.photoview.nativec.MapHandle
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.litepal.crud.DataSupport

/**
 * The checks run in a fixed order: lockState wins over videoState, and videoState wins over type.
 */
class OnAlbumItemClickListener {

    /**
     * Replaced by a new instance each time a local image finishes loading; the keep-on handler
     * dismisses whatever instance this field holds at that moment.
     */
    var paintingOperateNewDialog: PaintingOperateNewDialog? = null
    /**
     * Recreated on every video-gated tap by a non-VIP user, so it only ever holds the latest
     * dialog.
     */
    var startDrawDialog: StartDrawDialog? = null
    /**
     * With a value of -1, every ungated tap goes to showDialog and the options dialog gains copy
     * and delete; any other value uses the dialog only when a local image path exists.
     */
    private val type: Int
    private val lockState: Boolean
    private val videoState: Boolean

    /**
     * Both gates default to off, so a listener built with only a type goes straight to the
     * type-based routing.
     */
    constructor(type: Int, lockState: Boolean = false, videoState: Boolean = false) {
        this.type = type
        this.lockState = lockState
        this.videoState = videoState
    }

    fun onAlbumItemClick(view: View, painting: Painting) {
        if (lockState) {
            TelnodexManager.showRateDialog(view.context, "") { view.invalidate() }
        } else if (videoState) {
            //如果不是VIP
            if (Definition.IS_VIP == null || Definition.IS_VIP == "0") {
                var showLastDialog: String? = null
                //是否显示剩下的弹廣告窗
                if (ChannelMananger.singleInstance().isVideoLoadReady(view.context as Activity)) {
                    showLastDialog = SPUtils.getString(AppHook.get().currentActivity().applicationContext, "noMoreVideoPopup")
                } else {
                    showLastDialog = SPUtils.getString(AppHook.get().currentActivity().applicationContext, "noMoreInterPopup")
                }
                // toBoolean is true only for "true" in any letter case, so a missing key or any
                // other stored text shows the main dialog instead.
                if (showLastDialog != null && showLastDialog.toBoolean()) {
                    //展示剩下的廣告窗
                    if (ChannelMananger.singleInstance().isVideoLoadReady(view.context as Activity)) {
                        showVideo(view.context, painting)
                    } else {
                        showAD(view.context, painting)
                    }
                } else {
                    //展示主要的广告窗
                    if (startDrawDialog != null) {
                        startDrawDialog = null
                    }
                    startDrawDialog = StartDrawDialog()
                    startDrawDialog!!.setmPainting(painting)
                    val bundle = Bundle()
                    // adType is 0 when a video is loaded and 1 otherwise, matching the free-click
                    // handler attached in the same branch.
                    bundle.putBoolean("showBoth", true)
                    if (ChannelMananger.singleInstance().isVideoLoadReady(view.context as Activity)) {
                        bundle.putInt("adType", 0)
                        startDrawDialog!!.setFreeOnclick {
                            showVideo(view.context, painting)
                            // Starts the ad first, then dismisses whatever dialog fragment AppHook
                            // reports as current.
                            AppHook.get().currentDialogFragment().dismiss()
                        }
                    } else {
                        bundle.putInt("adType", 1)
                        startDrawDialog!!.setFreeOnclick {
                            showAD(view.context, painting)
                            AppHook.get().currentDialogFragment().dismiss()
                        }
                    }
                    // The pay option opens drawing directly, with no unlock id, PaintingLocal row
                    // or ad record saved.
                    startDrawDialog!!.setPayOnClick {
                        startDraw(view.context, painting)
                        AppHook.get().currentDialogFragment().dismiss()
                    }
                    startDrawDialog!!.arguments = bundle
                    startDrawDialog!!.show(AppHook.get().currentActivity().supportFragmentManager, "StartDrawDialog")
                }
            } else {
                startDraw(view.context, painting)
            }

        } else if (type != -1) {
            // Uses the local image only when fullimgLocal is non-empty; otherwise the tap opens
            // the draw screen with the remote painting.
            if (!TextUtils.isEmpty(painting.fullimgLocal)) {
                //是否存在本地的作品
                showDialog(view.context, painting)
            } else {
                //不存在本地作品时直接进入绘图界面
                startDraw(view.context, painting)
            }
        } else {
            showDialog(view.context, painting)
        }
    }

    fun startDraw(context: Context, painting: Painting) {
        DrawActivity.start(context, painting, true)
    }

    /**
     * Without a channel, drawing starts at once and nothing is saved; with a channel, the unlock
     * is saved and drawing starts only in the close callback.
     */
    private fun showAD(context: Context, painting: Painting) {
        if (ChannelMananger.singleInstance().channel != null) {
            ChannelMananger.singleInstance().showInterstitial(context as Activity, object : ChannelCloseListener {
                override fun onCloseCallback() {
                    savePainting(context, painting)
                    AdvertisingRecord.saveRecord(painting.imgid, AdvertisingRecord.AdvertisingType.Interstitial)
                    startDraw(context, painting)
                }
            })
        } else {
            startDraw(context, painting)
        }
    }

    private fun showVideo(context: Context, painting: Painting) {
        // Same flow as showAD, except the work runs when the video completes rather than when an
        // interstitial closes.
        if (ChannelMananger.singleInstance().channel != null) {
            ChannelMananger.singleInstance().showVideo(context as Activity, object : VideoCompleteListener {
                override fun onVideoComplete() {
                    savePainting(context, painting)
                    AdvertisingRecord.saveRecord(painting.imgid, AdvertisingRecord.AdvertisingType.Interstitial)
                    startDraw(context, painting)
                }
            })
        } else {
            startDraw(context, painting)
        }
    }

    private fun savePainting(context: Context, painting: Painting) {
        // Unlocked ids build up as a comma-separated string, for example "12" plus id 34 becomes
        // "12,34"; repeated ids are appended again.
        val unlockImgIds = SPUtils.getString(context, "unlockImgIds")
        if (unlockImgIds == null) {
            SPUtils.putString(context, "unlockImgIds", painting.imgid.toString())
        } else {
            SPUtils.putString(context, "unlockImgIds", "$unlockImgIds,${painting.imgid}")
        }
        val currentTime = System.currentTimeMillis()
        // The new row id is one past the current maximum, for example a maximum of 7 gives 8.
        val maxId = DataSupport.max(PaintingLocal::class.java, "id", Long::class.java)
        val paintingLocal =
            PaintingLocal(maxId + 1, painting, currentTime, 1,
                false, currentTime,
                "", painting.imgid, painting.imgid, painting.paintingImage, painting.orderid,
                painting.thumbimg, painting.fullimg, "", painting.typeid, 0, painting.updatetype, painting.updateid)
        paintingLocal.save()
        // The ADD message lets subscribers pick up the newly unlocked painting.
        EventBus.getDefault().post(PaintingLocal.LocalPaintingMessage(paintingLocal, PaintingLocal.LocalOperate.ADD))
    }

    @SuppressLint("CheckResult")
    private fun showDialog(context: Context, painting: Painting) {
        // With no local path nothing happens, so with type -1 a tap on a painting without a local
        // image does nothing.
        if (!TextUtils.isEmpty(painting.fullimgLocal)) {
            // The options dialog is built inside LoadTarget only once the bitmap is ready, so a
            // failed load shows no dialog.
            Glide.with(context).asBitmap().load(painting.fullimgLocal).into(LoadTarget(context, painting, type))
        }
    }


    /**
     * Being inner, it can call the outer startDraw and write the outer paintingOperateNewDialog
     * field.
     */
    inner class LoadTarget(val context: Context, val painting: Painting, private val type: Int) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            paintingOperateNewDialog = PaintingOperateNewDialog()
            paintingOperateNewDialog?.setImagePath(painting.fullimgLocal)
            paintingOperateNewDialog?.setImgId(painting.imgid.toString())
            paintingOperateNewDialog?.setmPaintingImage(resource)
            paintingOperateNewDialog?.setOnRestartClickListener { onRestartClick(it) }
            paintingOperateNewDialog?.setOnShareClickListener { onShareClickListener(it) }
            // Copy and delete are wired only when type is -1.
            if (type == -1) {
                paintingOperateNewDialog?.setOnCopyClickListener { onCopyClick(it) }
                paintingOperateNewDialog?.setOnDeleteClickListener { onDeleteClick(it) }
            }
            paintingOperateNewDialog?.setOnPaintingClickListener { onPaintingClick(it) }
            // The loaded bitmap is handed to publish, so the image checked and uploaded is the one
            // shown in the dialog.
            paintingOperateNewDialog?.setOnPublishClickListener { onPublishClick(it, resource) }
            paintingOperateNewDialog?.setOnKeepOnClickListener {
                //关闭弹窗
                paintingOperateNewDialog?.dismiss()
            }
            paintingOperateNewDialog?.show(AppHook.get().currentActivity().supportFragmentManager, "PaintingOperateNewDialog")
        }

        /**
         * Only delegates to the superclass; no dialog or message appears on failure.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }

        fun onShareClickListener(view: View) {
            FilterActivity.start(context, painting)
        }

        fun onPaintingClick(view: View) {
            //进入绘图界面
            startDraw(context, painting)
        }

        fun onPublishClick(view: View, resource: Bitmap) {
            //上传作品
            if (Definition.USER_BEAN == null) {
                Toast.makeText(context, R.string.need_login, Toast.LENGTH_LONG).show()
                LoginActivity.start(context)
            } else {
                // The saved row is found by its local path; if no row matches, nothing happens and
                // no message is shown.
                val paintingLocal = DataSupport.where("localPath=?", painting.fullimgLocal).findFirst(PaintingLocal::class.java)
                if (paintingLocal != null) {
                    // The upload goes ahead only when MapHandle.checkModify returns true for the
                    // bitmap; otherwise the blank-works message is shown.
                    val compare = MapHandle.checkModify(resource)
                    if (compare) {
                        // Bound member references route the upload result back to the toasts
                        // below.
                        val publishImage = PublishImage(this::publishSuccess, this::publishError)
                        publishImage.uploadFile(view.context, resource, painting, paintingLocal)
                    } else
                        Toast.makeText(context, R.string.message_blank_works, Toast.LENGTH_LONG).show()
                }
            }
        }

        fun onRestartClick(view: View) {
            try {
                // Deletes the local image, then fetches the full remote image as a file and opens
                // drawing only after that fetch finishes. Exceptions are printed, and if the fetch
                // fails, drawing does not open.
                File(painting.fullimgLocal).absoluteFile.delete()
                Glide.with(view.context).asFile().load(painting.fullimg).into(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        startDraw(view.context, painting)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun onDeleteClick(view: View) {
            PaintingLocal.delete(painting)
        }

        fun onCopyClick(view: View) {
            // The row is found by local path, and the copy's name comes from the current time; for
            // example /x/a.png is copied to /x/<millis>.png, overwriting any file of that name.
            val paintingLocal = DataSupport.where("localPath=?", painting.fullimgLocal).findFirst(PaintingLocal::class.java)
            val file = File(paintingLocal.localPath)
            //复制图片文件
            val destPath = "${file.parent}/${System.currentTimeMillis()}.png"
            val copiedFile = file.copyTo(File(destPath), true)
            //复制数据库副本
            val paintingLocalCopy = paintingLocal.copy()
            paintingLocalCopy.localPath = copiedFile.absolutePath
            paintingLocalCopy.painting.fullimgLocal = copiedFile.absolutePath
            paintingLocalCopy.lastModifyTime = System.currentTimeMillis()
            paintingLocalCopy.save()
            EventBus.getDefault().post(PaintingLocal.LocalPaintingMessage(paintingLocalCopy, PaintingLocal.LocalOperate.COPY))
        }

        private fun publishSuccess() {
            Toast.makeText(context, R.string.publish_sucess, Toast.LENGTH_LONG).show()
        }

        private fun publishError(errorMessage: String) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

}
