package com.telnodex.colorelax.sharesdk.analytics

import android.content.Context
import android.util.Log

/**
 * Counts the app's events. The analytics service can't be had: its stand-in only logs them.
 */
object AnalyticsManager {
    enum class AnalyticsEvent {
        s, m, k;

        val eventID: String
            get() = name
    }

    fun onEvent(context: Context, eventId: String) {
        Log.i("AnalyticsManager", "event $eventId from ${context.javaClass.simpleName}")
    }
}
