/*
 * Declares every screen and query the SDK asks of its dialog layer. Each show or start method
 * takes the data its screen needs and returns a Boolean. The login and first store guide screens
 * report the player's choice through the function they are given; showLoginTypes' fn has the same
 * shape as LoginTypeDialog's.
 */
package com.pridavo.sdk.business

import com.pridavo.sdk.business.login1.LoginSession
import com.pridavo.sdk.business.login1.LoginType

/**
 * The SDK's screens, as InstanceHolder hands them out.
 */
interface DialogRouter {
    fun startOpeningActivity(): Boolean
    fun showStoreGuide2Dialog(): Boolean
    fun showRatingDialog(): Boolean
    fun showStoreGuide1Dialog(text: String, fn: (success: Boolean) -> Unit): Boolean
    fun showOpeningDialog(jsonStr: String): Boolean
    fun showContentDialogWithUrl(signTakeOut: Boolean, url: String, any: Any?): Boolean
    fun showContentDialog(title: String?, content: String, signTakeOut: Boolean): Boolean
    fun showLoginTypes(types: List<LoginType>, fn: (LoginType, Boolean) -> Unit): Boolean
    fun isCallbackSupported(fn: (taskType: Int) -> Unit): Boolean
    fun getPendingResult(): Any?
    fun isDismissible(): Boolean
    fun isCancelable(): Boolean
    fun callback(fn: (LoginSession.Info?) -> Unit)
    fun isPersistent(): Boolean
    fun handleParams(map: Map<String, String>)
}
