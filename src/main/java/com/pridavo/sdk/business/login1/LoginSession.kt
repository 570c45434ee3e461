/*
 * Holds the signed-in account's uid, token and login type in one static slot.
 */
package com.pridavo.sdk.business.login1

/**
 * The logged-in account; null when logged out.
 */
object LoginSession {
    data class Info(val uid: String, val token: String, val type: LoginType)

    @JvmStatic
    var info: Info? = null
}
