/*
 * Builds an alert on the current activity with a message and ok and cancel labels from string
 * resources. Ok opens the Play Store details page for this app's package in the store app. Any
 * failure is reported to ErrorLogger, and the dialog dismisses either way. The dialog shows only
 * while the activity is not finishing.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.common.ErrorLogger
import com.pridavo.sdk.helper.ResourceHelper

/**
 * Asks the player to rate the game; ok opens the app's store page, cancel closes.
 */
class RatingDialog {
    fun show() {
        // Captured once to build the dialog; the ok handler reads currentActivity again when
        // pressed.
        val activity = ActivityHolder.currentActivity()!!
        val dialog =
            AlertDialog.Builder(
                activity,
                android.R.style.Theme_Material_Light_Dialog_Alert
            ).create()

        dialog.setMessage(ResourceHelper.getString(activity, "stardust_res_text_ui_rating_content"))
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ResourceHelper.getString(activity, "stardust_res_text_ui_button_ok")) { di, _ ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityHolder.currentActivity()!!.packageName)
                // Pinned to the Play Store app; where that app is absent, startActivity throws
                // ActivityNotFoundException, caught below.
                intent.setPackage("com.android.vending")
                // The store opens in its own task rather than on top of the game's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityHolder.currentActivity()!!.startActivity(intent)
            } catch (e: Throwable) {
                ErrorLogger.report(e)
            }
            di.dismiss()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceHelper.getString(activity, "stardust_res_text_ui_button_cancel")) { di, _ ->
            di.dismiss()
        }

        if (!activity.isFinishing) {
            dialog.show()
        }
    }
}
