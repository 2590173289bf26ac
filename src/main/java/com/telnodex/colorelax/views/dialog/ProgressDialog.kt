/*
 * Keeps at most one platform progress dialog open: showing a new message first dismisses the
 * previous dialog, and dismissDialog does nothing when none is shown.
 */
package com.telnodex.colorelax.views.dialog

import android.content.Context

/**
 * One waiting dialog with a message at a time.
 */
class ProgressDialog {
    companion object {
        private var dialog: android.app.ProgressDialog? = null

        fun showDialog(context: Context, message: String) {
            dismissDialog()
            dialog = android.app.ProgressDialog.show(context, null, message)
        }

        fun dismissDialog() {
            dialog?.dismiss()
            dialog = null
        }
    }
}
