/*
 * An error value that carries only a message text.
 */
package com.pridavo.sdk.common.http

class HttpError(val message: String)
