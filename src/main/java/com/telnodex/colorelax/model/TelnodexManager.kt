package com.telnodex.colorelax.model

import android.content.Context
import android.support.v7.app.AlertDialog
import com.telnodex.colorelax.R
import com.telnodex.colorelax.utils.EvaluateUtil
import com.telnodex.colorelax.utils.SPUtils
import org.greenrobot.eventbus.EventBus

/**
 * The app's switch for ads and its rating prompt; posted on EventBus once the user has rated.
 */
class TelnodexManager private constructor() {
    private lateinit var context: Context

    /** Ads are on unless the "zYShowAd" setting turns them off. */
    val zYShowAd: Boolean
        get() = SPUtils.getBoolean(context, "zYShowAd", true)

    companion object {
        private val instance = TelnodexManager()

        @JvmStatic
        fun singleton(context: Context): TelnodexManager {
            instance.context = context.applicationContext
            return instance
        }

        /**
         * Asks the user to rate the app; yes opens the market page, remembers it, tells the
         * subscribers and calls back.
         */
        @JvmStatic
        fun showRateDialog(context: Context, text: String, callback: () -> Unit) {
            AlertDialog.Builder(context)
                .setMessage(if (text.isEmpty()) context.getString(R.string.rate_message) else text)
                .setPositiveButton(R.string.rate_yes) { _, _ ->
                    EvaluateUtil.toMarketplace(context)
                    SPUtils.putBoolean(context, "rated", true)
                    EventBus.getDefault().post(singleton(context))
                    callback()
                }
                .setNegativeButton(R.string.rate_no, null)
                .show()
        }
    }
}
