/*
 * Shows a non-cancelable alert dialog with a custom layout that displays the given text, trimmed,
 * and reports the user's choice through fn. The close button reports false. The copy button opens
 * this app's store page in the Play Store app, reports true, copies the text to the clipboard and
 * dismisses. Any failure on that path is reported, and fn gets false.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.pridavo.sdk.business.ViewLookup
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.common.ErrorLogger
import com.pridavo.sdk.helper.ClipboardHelper
import com.pridavo.sdk.helper.ResourceHelper

class StoreGuide1Dialog {
    fun showStoreGuide1(text: String, fn: (success: Boolean) -> Unit) {
        val dialog =
            AlertDialog.Builder(
                ActivityHolder.currentActivity()!!,
                android.R.style.Theme_Material_Light_Dialog_Alert
            ).create()

        //设置点击对话框外不关闭对话框
        dialog.setCancelable(false)
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false)

        val layoutId = ResourceHelper.getLayoutId(ActivityHolder.activity!!,"stardust_res_yingxiongmaoxiantuan_store_guide1_dialog")
        val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)
        dialog.setView(root)

        val buttonClose = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_store_guide1_close", root) as Button
        buttonClose.setOnClickListener {
            fn(false)
            dialog.dismiss()
        }


        val buttonCopy = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_store_guide1_copy", root) as Button
        buttonCopy.setOnClickListener {
            try {
                // 打开google市场， 并且不弹出选择的对话框
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityHolder.currentActivity()!!.packageName)
                // The intent is limited to the Play Store package, so if that app is missing,
                // startActivity throws and the catch reports false.
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityHolder.currentActivity()!!.startActivity(intent)

                // Reached only after startActivity returned without throwing.
                fn(true)
                ClipboardHelper.copyToClipboard(text.trim())
                dialog.dismiss()
            } catch (e: Throwable) {
                ErrorLogger.report(e)
                fn(false)
                dialog.dismiss()
            }
        }

        val textTv = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_store_guide1_text", root) as TextView
        textTv.text = text.trim()

        // While the activity is finishing, the dialog is never shown and fn is never called.
        if (!ActivityHolder.activity!!.isFinishing) {
            dialog.show()
            // The transparent background and wrap-content size are set on the window after show().
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
