/*
 * Shows the login choice dialog on the held activity. It looks up the agreement checkbox, then
 * walks a fixed map of all three login types to their button id names. Buttons whose type is not
 * in types are hidden, and every button gets the same press handler. A press passes its type and
 * the box state to fn, then closes the dialog or shows the tip toast. The dialog appears only when
 * the activity is not finishing. ActivityHolder.activity must be set, or the !! calls throw.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import com.pridavo.sdk.business.ViewLookup
import com.pridavo.sdk.business.login1.LoginType
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.helper.ResourceHelper

/**
 * One button per login type in types. A press calls fn with the type and the agreement box's state;
 * it closes the dialog only when the box is checked, else the tip shows and the dialog stays.
 */
class LoginTypeDialog(val types: List<LoginType>, val fn: (LoginType, Boolean) -> Unit) {
    fun show() {
        val dialog =
            AlertDialog.Builder(
                ActivityHolder.currentActivity()!!,
                android.R.style.Theme_Material_Light_Dialog_Alert
            ).create()

        // Touching outside does nothing; setCancelable is left at its default, so back still
        // cancels.
        dialog.setCanceledOnTouchOutside(false)

        val layoutId = ResourceHelper.getLayoutId(ActivityHolder.activity!!, "stardust_res_yingxiongmaoxiantuan_login_dialog")
        val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)
        dialog.setView(root)

        val checkBox = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "cb_yingxiongmaoxiantuan_login_dialog_checkbox", root) as CheckBox

        // Every type's button is in the layout. For example, types of Guest and Google hide only
        // the Facebook button.
        val buttons = mapOf(
            LoginType.Guest to "btn_yingxiongmaoxiantuan_login_guest",
            LoginType.Facebook to "btn_yingxiongmaoxiantuan_login_fb",
            LoginType.Google to "btn_yingxiongmaoxiantuan_login_gg"
        )
        for ((type, name) in buttons) {
            val button = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, name, root) as Button
            if (type !in types) {
                button.visibility = View.GONE
            }
            button.setOnClickListener {
                // The box is read at press time, so checking it after a refused press and pressing
                // again goes through.
                val checked = checkBox.isChecked
                // Called on every press, with false too; the tests expect no login to follow an
                // unchecked press.
                fn(type, checked)
                if (checked) {
                    dialog.dismiss()
                } else {
                    // On a refused press the dialog stays open and a short toast shows the
                    // agreement tip from resources.
                    val tips = ResourceHelper.getString(ActivityHolder.activity!!, "stardust_res_text_ui_login_confirm_tips")
                    Toast.makeText(ActivityHolder.activity, tips, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Same guard and window setup as ContentDialog.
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
