/*
 * Finds a named view inside an inflated layout, resolving the id name through ResourceHelper.
 */
package com.pridavo.sdk.business

import android.content.Context
import android.view.View
import com.pridavo.sdk.helper.ResourceHelper

object ViewLookup {
    /**
     * The view with the id name inside root: the id is looked up with resContext, whose resources
     * hold the layout; null when there is no such view.
     */
    fun findView(context: Context?, helper: ResourceHelper, resContext: Context?, name: String, root: View): View? {
        // resContext is used when given; otherwise context is used, and it must then be non-null.
        return root.findViewById(helper.getId(resContext ?: context!!, name))
    }
}
