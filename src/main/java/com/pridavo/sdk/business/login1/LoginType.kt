/*
 * The ways a player can sign in, each tied to a LoginTypeDialog button.
 */
package com.pridavo.sdk.business.login1

enum class LoginType {
    Guest, Facebook, Google
}
