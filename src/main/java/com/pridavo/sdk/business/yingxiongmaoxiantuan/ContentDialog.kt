/*
 * Builds and shows one dialog on the held activity, choosing the layout by url. With a url, the
 * customer service layout's WebView loads it with JavaScript on. Without one, the notice layout
 * gets the title, the content and two buttons that both just dismiss. The dialog shows only when
 * the activity is not finishing; its window then gets a transparent background and a wrap-content
 * size. ActivityHolder.activity must be set before show, or the !! calls throw. withUrl must come
 * before show to pick the web layout.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import com.pridavo.sdk.business.ViewLookup
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.helper.ResourceHelper

/**
 * The notice dialog: title and content with ok and close, both dismissing. After withUrl it shows
 * the customer service page in a WebView instead; back closes it.
 */
class ContentDialog(val title: String?, val content: String, val signTakeOut: Boolean) {
    /**
     * Set by withUrl; while null, show uses the notice layout.
     */
    var url: String? = null
    var any: Any? = null

    /**
     * Returns this so a caller can chain the constructor, withUrl and show in one expression.
     */
    fun withUrl(url: String, any: Any?): ContentDialog {
        this.url = url
        this.any = any
        return this
    }

    fun show() {
        val dialog =
            AlertDialog.Builder(
                ActivityHolder.currentActivity()!!,
                android.R.style.Theme_Material_Light_Dialog_Alert
            ).create()

        // Copied into a local because a var property cannot be smart cast; inside the branch, url
        // is then known to be non-null.
        val url = this.url
        val root = if (url != null) {
            val layoutId = ResourceHelper.getLayoutId(ActivityHolder.activity!!, "stardust_res_yingxiongmaoxiantuan_customer_service")
            val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)
            val webView = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "wb_customer_service_view", root) as WebView
            // Without this, the page loads with scripts disabled, the WebView default.
            webView.settings.javaScriptEnabled = true
            // With a WebViewClient set, links the page follows load inside this WebView rather
            // than being handed to another app.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(url)
            root
        } else {
            val layoutId = ResourceHelper.getLayoutId(ActivityHolder.activity!!, "stardust_res_yingxiongmaoxiantuan_notice_dialog")
            val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)
            val titleTv = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_stardust_notice_title", root) as TextView
            // A null or empty title hides the title view, leaving only the content.
            if (title.isNullOrEmpty()) {
                titleTv.visibility = View.GONE
            } else {
                titleTv.text = title
            }
            val contentTv = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_stardust_notice_content", root) as TextView
            contentTv.text = content

            val buttonOk = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_stardust_notice_ok", root) as Button
            // Both buttons only dismiss; no choice is reported anywhere.
            buttonOk.setOnClickListener { dialog.dismiss() }
            val buttonClose = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_stardust_notice_close", root) as Button
            buttonClose.setOnClickListener { dialog.dismiss() }
            root
        }
        dialog.setView(root)

        // Showing over a finishing activity can fail with a bad-token error, so the built dialog
        // is simply not shown.
        if (!ActivityHolder.activity!!.isFinishing) {
            dialog.show()
            // After show, the transparent background leaves only the inflated layout visible, and
            // WRAP_CONTENT sizes the window to that layout instead of the alert theme's width.
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
