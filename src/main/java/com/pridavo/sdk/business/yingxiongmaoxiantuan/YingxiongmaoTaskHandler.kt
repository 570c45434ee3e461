/*
 * Routes DialogRouter requests for this game to its dialogs and activity. Each show method builds
 * a new dialog, or starts an activity, on every call and returns true. The remaining capability
 * queries answer with fixed false or null values. callback hands back null at once, and
 * handleParams ignores its input.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import com.pridavo.sdk.Stardust_ReceiverActivity
import com.pridavo.sdk.business.DialogRouter
import com.pridavo.sdk.business.login1.LoginSession
import com.pridavo.sdk.business.login1.LoginType

object YingxiongmaoTaskHandler : DialogRouter {
    override fun startOpeningActivity(): Boolean {
        // Launched through Stardust_ReceiverActivity rather than started directly from here.
        Stardust_ReceiverActivity.startInternalActivity(YingxiongmaoxiantuanActivity::class.java)
        return true
    }


    override fun showStoreGuide2Dialog(): Boolean {
        StoreGuide2Dialog().showStoreGuide2()
        return true
    }


    override fun showRatingDialog(): Boolean {
        RatingDialog().show()
        return true
    }


    /**
     * 应用商店表现流程弹窗1
     */
    override fun showStoreGuide1Dialog(text: String, fn: (success: Boolean) -> Unit): Boolean {
        StoreGuide1Dialog().showStoreGuide1(text, fn)
        return true
    }

    override fun showOpeningDialog(jsonStr: String): Boolean {
        OpeningDialogLauncher().showOpeningDialog(jsonStr)
        return true
    }

    override fun showContentDialogWithUrl(
        signTakeOut: Boolean,
        url: String,
        any: Any?,
    ): Boolean {
        // The URL form passes a null title and empty content, then attaches url and any through
        // withUrl.
        ContentDialog(null, "", signTakeOut).withUrl(url, any).show()
        return true
    }

    override fun showContentDialog(title: String?, content: String, signTakeOut: Boolean): Boolean {
        ContentDialog(title, content, signTakeOut).show()
        return true
    }

    override fun showLoginTypes(types: List<LoginType>, fn: (LoginType, Boolean) -> Unit): Boolean {
        LoginTypeDialog(types, fn).show()
        return true
    }

    /**
     * Returns false, and fn is never called.
     */
    override fun isCallbackSupported(fn: (taskType: Int) -> Unit): Boolean {
        return false
    }

    override fun getPendingResult(): Any? {
        return null
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * fn runs synchronously with null, so no login session info is passed on.
     */
    override fun callback(fn: (LoginSession.Info?) -> Unit) {
        fn(null)
    }


    override fun isPersistent(): Boolean {
        return false
    }

    /**
     * Parameters are accepted and discarded.
     */
    override fun handleParams(map: Map<String, String>) {

    }



}
