/*
 * Draws one sensor's status as a compound view that switches between disconnected, connecting,
 * connected and error looks by toggling child views and swapping images. setSensorImages stores
 * the three state images that the other methods reuse, so it should be called before them.
 * setBatteryLevel fills the battery text and icon separately. Taps on the quit icon and on the
 * retry message are posted as true on two SingleLiveEvent fields for observers.
 */
package com.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.quamerel.utils.SingleLiveEvent

class SensorCustomView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Image resource IDs for each state, which stay 0 until setSensorImages runs.
     */
    private var disconnectedSensorImage: Int = 0
    private var connectedSensorImage: Int = 0
    private var errorSensorImage: Int = 0
    /**
     * postValue can be called from any thread, and each tap posts true, so observers only learn
     * that a tap happened.
     */
    val quitSensorTapped: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val retrySensorTapped: SingleLiveEvent<Boolean> = SingleLiveEvent()

    init {
        inflate(context, R.layout.cutom_sensor_layout_item, this)

        requireViewById<AppCompatImageView>(R.id.quit_sensor).setOnClickListener {
            quitSensorTapped.postValue(true)
        }

        requireViewById<AppCompatTextView>(R.id.sensor_retry_message).setOnClickListener {
            retrySensorTapped.postValue(true)
        }
    }

    /**
     * Also applies the disconnected image right away, so the view shows it before any state method
     * is called.
     */
    fun setSensorImages(disconnectedSensorImage: Int, connectedSensorImage: Int, errorSensorImage: Int) {
        this.disconnectedSensorImage = disconnectedSensorImage
        this.connectedSensorImage = connectedSensorImage
        this.errorSensorImage = errorSensorImage

        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.setImageResource(disconnectedSensorImage)
    }

    /**
     * Starts from the disconnected look so leftovers from the connected or error states are
     * cleared, then reveals the connected layout with the connecting icon and status text.
     */
    fun setConnecting() {
        setDisconnected()

        requireViewById<LinearLayoutCompat>(R.id.connected_layout).visibility = View.VISIBLE

        // INVISIBLE rather than GONE keeps the space the quit icon takes in the layout.
        requireViewById<AppCompatImageView>(R.id.quit_sensor).visibility = View.INVISIBLE

        requireViewById<AppCompatTextView>(R.id.sensor_retry_message).isVisible(false)

        requireViewById<AppCompatImageView>(R.id.connecting_or_error).isVisible(true)

        requireViewById<AppCompatTextView>(R.id.sensor_name_text_view).text =
            context.resources.getString(R.string.common_sensor_connecting_status)

        findViewById<AppCompatImageView>(R.id.connecting_or_error)?.setImageResource(R.drawable.bike_connecting_ic)
    }

    /**
     * Resets to the idle look but leaves the quit icon's visibility and the name text untouched.
     */
    fun setDisconnected() {
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.background =
            ContextCompat.getDrawable(context, R.drawable.bike_background_sensor_circle)
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.setImageResource(
            disconnectedSensorImage
        )
        requireViewById<AppCompatImageView>(R.id.connecting_or_error).isVisible(false)
        requireViewById<AppCompatTextView>(R.id.sensor_retry_message).isVisible(false)
        requireViewById<AppCompatImageView>(R.id.battery_image_view).isVisible(false)
        requireViewById<LinearLayoutCompat>(R.id.connected_layout).visibility = View.INVISIBLE
    }

    /**
     * The default empty name clears the status text that setConnecting put there.
     */
    fun setConnected(sensorName: String = "") {

        requireViewById<LinearLayoutCompat>(R.id.connected_layout).visibility = View.VISIBLE
        findViewById<LinearLayoutCompat>(R.id.battery_layout)?.visibility = View.VISIBLE
        // GONE also frees the layout space of the quit icon and the retry message.
        requireViewById<AppCompatImageView>(R.id.quit_sensor).visibility = View.GONE
        requireViewById<AppCompatTextView>(R.id.sensor_retry_message).visibility = View.GONE

        findViewById<AppCompatTextView>(R.id.sensor_name_text_view)?.text = sensorName
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.setImageResource(connectedSensorImage)
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.background =
            ContextCompat.getDrawable(
                context,
                R.drawable.sensor_background_circle_filled
            )

        findViewById<AppCompatImageView>(R.id.connecting_or_error)?.setImageResource(R.drawable.ic_check_selected)
    }

    /**
     * Hides the whole connected layout with GONE, unlike the INVISIBLE used by setDisconnected,
     * and swaps both the sensor image and its circle to the error versions.
     */
    fun setError() {
        findViewById<LinearLayoutCompat>(R.id.connected_layout)?.visibility = View.GONE
        requireViewById<AppCompatTextView>(R.id.sensor_retry_message).visibility = View.VISIBLE
        requireViewById<AppCompatImageView>(R.id.connecting_or_error).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.connecting_or_error)?.setImageResource(R.drawable.bike_error_ic)
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.setImageResource(errorSensorImage)
        findViewById<AppCompatImageView>(R.id.sensor_image_view)?.setBackgroundResource(R.drawable.bike_background_sensor_circle_error)
    }

    /**
     * A null or blank value only swaps the icon to the lowest level and returns, leaving the
     * icon's visibility and the percentage text unchanged.
     */
    fun setBatteryLevel(battery: String? = "") {
        if (battery == null || battery.isBlank()) {
            requireViewById<AppCompatImageView>(R.id.battery_image_view).setImageResource(
                setBatteryLevelResource(
                    "0"
                )
            )
            return
        }
        // For "42" this shows the 50 percent icon and the text "42 %".
        requireViewById<AppCompatImageView>(R.id.battery_image_view).visibility = View.VISIBLE
        requireViewById<AppCompatImageView>(R.id.battery_image_view).setImageResource(
            setBatteryLevelResource(
                battery
            )
        )
        requireViewById<AppCompatTextView>(R.id.battery_percentage_text).isVisible(true)
        findViewById<AppCompatTextView>(R.id.battery_percentage_text)?.text =
            "$battery %"
    }

    /**
     * Maps a percentage string to an icon: 0 to 9 give the 5 percent icon, 10 to 75 the 50 percent
     * icon, and anything above 75 the 100 percent icon.
     */
    private fun setBatteryLevelResource(battery: String): Int {
        try {
            val batteryInt = Integer.parseInt(battery)

            when {
                batteryInt in 0..9 -> return R.drawable.ic_sensors_battery_5_percent
                batteryInt in 10..50 -> return R.drawable.ic_sensors_battery_50_percent
                batteryInt in 51..75 -> return R.drawable.ic_sensors_battery_50_percent
                batteryInt > 75 -> return R.drawable.ic_sensors_battery_100_percent
            }

        } catch (ignore: NumberFormatException) {
        }
        // Text that parseInt rejects, such as "4.5", reaches this fallback and shows the 100
        // percent icon.
        return R.drawable.ic_sensors_battery_100_percent
    }
}
