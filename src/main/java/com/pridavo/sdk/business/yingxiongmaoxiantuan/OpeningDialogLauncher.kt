/*
 * Turns a JSON payload into a full-screen countdown dialog with a title, body text and two link
 * buttons. showOpeningDialog parses the payload with parseOpeningData, then posts to TaskExecutor
 * the step that shows an OpeningFragment on the current activity, tagged with the raw JSON. The
 * fragment keeps its OpeningData in its arguments and fills its views in onCreateView. It then
 * starts a chain of one-second ticks that redraws the hours, minutes and seconds until it
 * dismisses itself at zero. Each button opens its URL with an ACTION_VIEW intent, and onPause and
 * onResume lower remainingSeconds by the time spent paused.
 */
package com.pridavo.sdk.business.yingxiongmaoxiantuan

import android.app.DialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.pridavo.sdk.business.ViewLookup
import com.pridavo.sdk.common.ActivityHolder
import com.pridavo.sdk.common.ErrorLogger
import com.pridavo.sdk.common.executor.TaskExecutor
import com.pridavo.sdk.common.logger.SdkLogger
import com.pridavo.sdk.common.util.JsonUtils
import com.pridavo.sdk.common.util.MapUtils
import com.pridavo.sdk.helper.ResourceHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class OpeningDialogLauncher {
    fun showOpeningDialog(json: String) {
        // A null result comes from unparsable JSON or from any missing field; it is reported and
        // nothing is shown.
        val data = parseOpeningData(json)
        if (data == null) {
            ErrorLogger.report(Exception("parseJson err jsonStr=$json"))
            return
        }

        // The fragment is built on the calling thread; only showing it is posted to TaskExecutor.
        val fragment = OpeningFragment(data)
        TaskExecutor.post {
            showFragment(fragment, json)
        }
    }

    private fun showFragment(
        fragment: OpeningFragment,
        tag: String
    ) {
        // currentActivity() is read when the posted task runs, not when it was posted; if it
        // returns null, the !! throws.
        ActivityHolder.currentActivity()!!.fragmentManager.apply {
            fragment.show(
                this,
                tag
            )
        }
    }

    /**
     * Serializable so the fragment can store it in its arguments Bundle with putSerializable;
     * timeDiff is the countdown length in seconds, as splitDuration reads it.
     */
    data class OpeningData(
        val title: String,
        val content: String,
        val leftBtnText: String,
        val rightBtnText: String,
        val leftBtnUrl: String,
        val rightBtnUrl: String,
        val timeDiff: Long
    ) : java.io.Serializable

    fun parseOpeningData(jsonStr: String): OpeningData? {
        // Returns null when the text does not parse as a JSON object.
        val obj = MapUtils.parseJsonObject(jsonStr) ?: return null

        val title = JsonUtils.getString(obj, "title")
        // The body text comes from the "text" key and the countdown from "timediff", not from keys
        // matching the field names.
        val content = JsonUtils.getString(obj, "text")
        val leftButtonText = JsonUtils.getString(obj, "leftBtn")
        val rightButtonText = JsonUtils.getString(obj, "rightBtn")
        val leftButtonUrl = JsonUtils.getString(obj, "leftBtnUrl")
        val rightButtonUrl = JsonUtils.getString(obj, "rightBtnUrl")
        val timeDiff = JsonUtils.getLong(obj, "timediff")
        // Any value that JsonUtils returns as null makes its !! throw; the catch reports the whole
        // payload and returns null, so every key is required.
        return try {
            OpeningData(
                title!!,
                content!!,
                leftButtonText!!,
                rightButtonText!!,
                leftButtonUrl!!,
                rightButtonUrl!!,
                timeDiff!!
            )
        }catch (e: Throwable) {
            ErrorLogger.report(Exception("jsonStr parse err jsonStr: $jsonStr"))
            null
        }
    }

    /**
     * Full-screen dialog that shows one OpeningData and counts it down; the no-argument
     * constructor lets the system recreate it.
     */
    class OpeningFragment() : DialogFragment() {
        // The data is kept in the arguments, which the system hands back when it recreates the
        // fragment through the no-argument constructor.
        constructor(data: OpeningData) : this() {
            arguments = Bundle().apply { putSerializable("data", data) }
        }

        /**
         * Read back from the arguments on each access rather than cached in a field.
         */
        val data get() = arguments.getSerializable("data") as OpeningData
        /**
         * Seeded from timeDiff in onCreate and lowered in onResume by the whole seconds spent
         * paused.
         */
        var remainingSeconds = 0L
        /**
         * Set in onPause; zero means no pause is pending.
         */
        var pausedAtMillis = 0L

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            remainingSeconds = data.timeDiff
            setStyle(STYLE_NO_TITLE, 0)
        }

        @Deprecated("Deprecated in Java")
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val layoutId = ResourceHelper.getLayoutId(ActivityHolder.currentActivity()!!, "stardust_res_yingxiongmaoxiantuan_server_opening_dialog")
            val root = LayoutInflater.from(ActivityHolder.activity).inflate(layoutId, null)

            // The tag is the raw JSON that showFragment passed to show().
            SdkLogger.debug { "OpeningFragment json = ${this.tag}" }

            val timeHour = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_server_opening_h", root) as TextView
            val timeMinute = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_server_opening_m", root) as TextView
            val timeSecond = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_server_opening_s", root) as TextView

            val title = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_server_opening_title", root) as TextView
            val content = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "tv_server_opening_content", root) as TextView
            val leftButton = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_server_opening_1", root) as Button
            val rightButton = ViewLookup.findView(ActivityHolder.activity, ResourceHelper, ActivityHolder.activity, "btn_server_opening_2", root) as Button

            // An empty title collapses the view's height to 0; a title of only spaces passes this
            // check and shows as an empty string after trim.
            if (data.title.isEmpty()) {
                title.height = 0
            } else {
                title.text = data.title.trim()
            }
            content.text = data.content.trim()

            // A countdown already at or below zero closes the dialog at once, though the views
            // below are still filled.
            if (data.timeDiff <= 0) {
                dismiss()
            }
            // Example: timeDiff 3725 shows 01, 02 and 05.
            val (hour, minute, second) = splitDuration(data.timeDiff)
            timeHour.text = hour
            timeMinute.text = minute
            timeSecond.text = second

            leftButton.text = data.leftBtnText
            rightButton.text = data.rightBtnText

            // The first tick runs one second from now and shows timeDiff - 1, so the display drops
            // by one each second; for 3725 it next shows 01:02:04.
            scheduleCountdown(timeHour, timeMinute, timeSecond, data.timeDiff - 1)

            leftButton.setOnClickListener {
                try {
                    // 打开左按钮链接地址
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(data.leftBtnUrl)
                    ActivityHolder.currentActivity()!!.startActivity(intent)
                } catch (e: Throwable) {
                    ErrorLogger.report(e)
                }
            }
            rightButton.setOnClickListener {
                try {
                    // 打开右按钮链接地址
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(data.rightBtnUrl)
                    ActivityHolder.currentActivity()!!.startActivity(intent)
                } catch (e: Throwable) {
                    ErrorLogger.report(e)
                }
            }
            // The root must be focusable and hold focus to receive key events at all.
            root.setFocusableInTouchMode(true)
            root.requestFocus()
            root.setOnKeyListener { _, keyCode, event ->
                SdkLogger.debug { "OpeningFragment key event=${event.action}, code=$keyCode" }
                // Returning true for the back key's down event consumes it before the dialog's own
                // back handling, so back does not close the dialog; other keys pass through.
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
            }
            return root
        }

        override fun onPause() {
            super.onPause()
            SdkLogger.debug { "OpeningFragment onPause" }
            pausedAtMillis = System.currentTimeMillis()
        }

        override fun onResume() {
            super.onResume()
            SdkLogger.debug { "OpeningFragment onResume" }

            if (pausedAtMillis != 0L) {
                val now = System.currentTimeMillis()
                // Only whole seconds count: a 4500 ms pause lowers remainingSeconds by 4.
                remainingSeconds -= (now - pausedAtMillis) / 1000

                // Cleared so that a later onResume without a new onPause subtracts nothing.
                pausedAtMillis = 0
            }
        }

        override fun onStart() {
            super.onStart()
            // Runs once the dialog exists, and stretches its window to fill the screen.
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The transparent background leaves only the layout's own drawing.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        fun scheduleCountdown(
            timeHour: TextView,
            timeMinute: TextView,
            timeSecond: TextView,
            second: Long,
        ) {
            // Each tick posts the next one, so the chain stops only when it reaches zero or the
            // fragment has left its activity (destroyed, or recreated as a new fragment).
            TaskExecutor.postDelayed(1.0.toDuration(DurationUnit.SECONDS)) {
                // isAdded turns false once the fragment is detached, so after that neither
                // dismiss() nor the captured views are touched.
                if (!isAdded) {
                    return@postDelayed
                }
                // second is the value to display on this tick; at zero the dialog closes instead
                // of showing 00:00:00.
                if (second <= 0) {
                    dismiss()
                } else {
                    val (hour, minute, second1) = splitDuration(second)
                    timeHour.text = hour
                    timeMinute.text = minute
                    timeSecond.text = second1
                    scheduleCountdown(timeHour, timeMinute, timeSecond, second - 1)
                }
            }
        }

        /**
         * Hours do not wrap at 24: 90000 seconds gives 25, 00 and 00, and negative input gives
         * negative parts.
         */
        fun splitDuration(totalSeconds: Long): Triple<String, String, String> {
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return Triple(hours.format(), minutes.format(), seconds.format())
        }

        private fun Long.format(): String {
            // Pads to at least two digits, so 5 becomes 05 while 125 stays 125.
            return String.format("%02d", this)
        }
    }

}
