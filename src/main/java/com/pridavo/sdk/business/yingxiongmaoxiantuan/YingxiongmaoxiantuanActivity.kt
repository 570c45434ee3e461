/*
 * A full-screen activity whose whole content is one ImageView with a fixed background color; back
 * finishes it.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

/**
 * The opening screen: the game's opening art over the whole screen; back returns to the game.
 */
class YingxiongmaoxiantuanActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No image is set, so only the background color shows.
        val art = ImageView(this)
        art.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E))
        setContentView(art)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }
}
