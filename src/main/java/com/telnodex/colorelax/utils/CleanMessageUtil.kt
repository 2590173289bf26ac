/*
 * Measures and empties the internal cache directory and, when it exists, the external one.
 */
package com.telnodex.colorelax.utils

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * Size and clearing of the app's caches.
 */
object CleanMessageUtil {
    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        if (size < 1024) {
            return "${size}B"
        }
        // For example, 512 bytes gives "512B" and 1536 gives "1.5KB". 5,242,880 bytes is 5120 KB,
        // which is divided again to give "5.0MB"; past 1024 MB the loop ends in GB.
        var value = size / 1024.0
        for (unit in listOf("KB", "MB")) {
            if (value < 1024) {
                return String.format(Locale.US, "%.1f%s", value, unit)
            }
            value /= 1024
        }
        return String.format(Locale.US, "%.1fGB", value)
    }

    fun clearAllCache(context: Context) {
        // Deletes what the cache folders hold, not the folders themselves, so both remain.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)
}
