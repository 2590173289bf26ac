/*
 * Loads a picture by id and, once it arrives, either opens the drawing screen at once or first
 * shows a StartDrawDialog offering a free route through an ad or a pay route. loadPictureSuccess
 * opens the canvas directly if ads are switched off, the picture's imgid passes
 * AdvertisingRecord.checkRecordState, the ad state is not ready, or the user is a VIP. Only
 * otherwise is the dialog built. The ad callbacks save a record for the imgid before opening the
 * canvas, so that later loads of the same picture pass the record check.
 */
package com.telnodex.colorelax.views

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.telnodex.colorelax.Definition
import com.telnodex.colorelax.channel.ChannelMananger
import com.telnodex.colorelax.channel.ImlAdErrorListener
import com.telnodex.colorelax.model.AdvertisingRecord
import com.telnodex.colorelax.model.Painting
import com.telnodex.colorelax.model.TelnodexManager
import com.telnodex.colorelax.network.PictureRequest
import com.telnodex.colorelax.ui.draw.DrawActivity
import com.telnodex.colorelax.utils.AppHook
import com.telnodex.colorelax.views.dialog.StartDrawDialog

/**
 * desc :  点击作画：加载图片后按广告状态进入画布
 */
class AlsoPaintClickListener {
    /**
     * Holds the last dialog built. It is replaced on every load that reaches the dialog branch.
     */
    var startDrawDialog: StartDrawDialog? = null
    fun onClick(context: Activity, id: String) {
        // Only the success callback moves on. A failed request ends in loadPictureError and opens
        // nothing.
        PictureRequest(id, { loadPictureSuccess(context, it) }, { loadPictureError() }).request()
    }

    private fun loadPictureSuccess(context: Activity, painting: Painting) {
        if (!TelnodexManager.singleton(context).zYShowAd) {
            startDraw(context, painting)
            return
        }
        if (AdvertisingRecord.checkRecordState(painting.imgid)) {  //如果是被广告记录的图
            startDraw(context, painting)
            return
        }
        if (!ImlAdErrorListener.singletonInstance().showAdState(context))   //广告还没初始化好进入画布
            startDraw(context, painting)
         else {
            // Only a null IS_VIP or "0" counts as non-VIP and reaches the dialog. Any other value,
            // for example "1", skips it.
            if (!(Definition.IS_VIP == null || Definition.IS_VIP == "0")) {  //会员直接进入画布
                startDraw(context, painting)
                return
            }
            //弹出广告选择弹窗
            startDrawDialog = StartDrawDialog()
            startDrawDialog!!.setmPainting(painting)
            //广告加载好了
            val bundle = Bundle()
            // adType tells the dialog which free option it offers: 0 for a ready video, 1 for the
            // interstitial fallback.
            bundle.putBoolean("showBoth", true)
            if (ChannelMananger.singleInstance().isVideoLoadReady(context)) {
                bundle.putInt("adType", 0)        //视频广告ID>有
                startDrawDialog!!.setFreeOnclick {
                    showVideo(context,painting)
                    // The ad is started before the dialog is dismissed. The canvas opens later,
                    // from the ad's callback.
                    AppHook.get().currentDialogFragment().dismiss()
                }
            } else {
                bundle.putInt("adType", 1) //视频没有，显示插屏
                startDrawDialog!!.setFreeOnclick {
                    showAD(context, painting)
                    AppHook.get().currentDialogFragment().dismiss()
                }
            }

            startDrawDialog!!.setPayOnClick {
                startDraw(context, painting)
                AppHook.get().currentDialogFragment().dismiss()
            }

            startDrawDialog!!.arguments = bundle
            // The dialog is shown through AppHook's current activity, not the context passed in.
            startDrawDialog!!.show(AppHook.get().currentActivity().supportFragmentManager , "StartDrawDialog")
        }
    }

    /**
     * Returns true when the interstitial is requested and the canvas is left to its callback.
     * Returns false when there is no channel, after opening the canvas at once.
     */
    private fun showAD(context: Activity, painting: Painting): Boolean {
        if (ChannelMananger.singleInstance().channel != null) {
            ChannelMananger.singleInstance().showInterstitial(context) { // 显示插屏
                // 做下记录
                AdvertisingRecord.saveRecord(painting.imgid, AdvertisingRecord.AdvertisingType.Interstitial)
                // 跳入画板页面
                startDraw(context, painting)
            }
            return true
        }
        startDraw(context, painting)
        return false
    }

    private fun showVideo(context: Context, painting: Painting) {
        if (ChannelMananger.singleInstance().channel != null) {
            // The context must be an Activity for this cast. onClick passes one down.
            ChannelMananger.singleInstance().showVideo(context as Activity) {
                // 做下记录
                AdvertisingRecord.saveRecord(painting.imgid, AdvertisingRecord.AdvertisingType.Interstitial)
                // 跳入画板页面
                startDraw(context, painting)
            }
        } else {
            startDraw(context, painting)
        }
    }

    private fun startDraw(context: Context, painting: Painting) {
        DrawActivity.start(context, painting, true)
    }

    private fun loadPictureError() {

    }

}
