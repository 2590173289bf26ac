package com.telnodex.colorelax.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object EvaluateUtil {
    /** Opens this app's page in the market. */
    fun toMarketplace(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
