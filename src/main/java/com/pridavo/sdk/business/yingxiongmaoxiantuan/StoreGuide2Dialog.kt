/*
 * Shows an alert dialog with a custom layout that closes on an outside touch, and reports the
 * store guide task as succeeded when it is dismissed. While the activity is finishing, nothing is
 * shown and nothing is reported.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.WindowManager
import com.pridavo.sdk.business.TaskResult
import com.pridavo.sdk.business.TaskType
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.common.event.TaskEventDispatcher
import com.pridavo.sdk.helper.ResourceHelper

class StoreGuide2Dialog {
    fun showStoreGuide2() {
        val dialog =
            AlertDialog.Builder(
                ActivityHolder.currentActivity()!!,
                android.R.style.Theme_Material_Light_Dialog_Alert
            ).create()

        dialog.setCanceledOnTouchOutside(true)

        val layoutId = ResourceHelper.getLayoutId(ActivityHolder.activity!!,"stardust_res_yingxiongmaoxiantuan_store_guide2_dialog")
        val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)
        dialog.setView(root)

        // Runs on every dismissal, whatever closed the dialog, so a shown dialog always reports
        // Success with value 1 when it goes away.
        dialog.setOnDismissListener { di ->
            TaskEventDispatcher.dispatch(TaskType.StoreGuide.ordinal, 1, TaskResult.Success.ordinal, null)
        }

        if (!ActivityHolder.activity!!.isFinishing) {
            dialog.show()
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
