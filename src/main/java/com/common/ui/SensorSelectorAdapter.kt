/*
 * Feeds a RecyclerView in which adapter position 0 is a header with the close button and icon, and
 * each later position is a tappable sensor row. All rows inflate the same layout, and Holder flips
 * which parts of it are visible. Row taps and the close tap call the optional
 * ConnectSensorDelegate with the adapter's isHR flag. releaseDelegates drops that delegate, so
 * later taps call nothing.
 */
package com.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

class SensorSelectorAdapter(
    private val resourceIcon: Int = 0,
    val isHR: Boolean = false,
    private var sensors: List<SensorUiModel> = emptyList(),
    private var connectSensor: ConnectSensorDelegate? = null,
) : RecyclerView.Adapter<SensorSelectorAdapter.Holder>() {
    private val headerPosition = 0

    /**
     * Swaps the list reference and rebinds every row, with no item-level diffing or animations.
     */
    fun updateSensors(sensors: List<SensorUiModel>) {
        this.sensors = sensors
        notifyDataSetChanged()
    }

    /**
     * Counts the header as one of the models, so the header takes the slot of sensors[0], and an
     * empty list shows nothing, not even the header.
     */
    override fun getItemCount(): Int {
        return sensors.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // sensors[0] is never read: with three models the list shows the header, then sensors[1]
        // and sensors[2].
        if (position == headerPosition) {
            holder.bindHeader()
            holder.bindHeaderListener()
        } else {
            holder.bindSensorRow(sensors[position])
            with(sensors[position]) {
                holder.bindConnectListener(macAddress, sensorDisplayName)
            }
        }
    }

    /**
     * Rows are recycled between header and sensor use, so both bind methods set all five toggled
     * views instead of relying on the previous state.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sensorIcon = itemView.requireViewById<ImageView>(R.id.sensor_icon)
        val closeButton = itemView.requireViewById<LinearLayoutCompat>(R.id.close_tab_button)

        val header = itemView.requireViewById<LinearLayoutCompat>(R.id.header)
        val commonRow = itemView.requireViewById<LinearLayoutCompat>(R.id.common_row)

        val sensorName = itemView.requireViewById<AppCompatTextView>(R.id.sensor_name)
        val sensorCheck = itemView.requireViewById<ImageView>(R.id.sensor_check)

        val headerRowDivider = itemView.requireViewById<LinearLayoutCompat>(R.id.divider_header_row)
        val commonRowDivider = itemView.requireViewById<LinearLayoutCompat>(R.id.divider_common_row)

        fun bindHeader() {
            commonRow.visibility = View.GONE
            sensorName.visibility = View.GONE
            commonRowDivider.visibility = View.INVISIBLE
            headerRowDivider.visibility = View.VISIBLE
            sensorIcon.setImageResource(resourceIcon)
            header.visibility = View.VISIBLE

            val params: ViewGroup.LayoutParams = itemView.layoutParams
            params.height = itemView.layoutParams.height
        }

        fun bindSensorRow(sensorUiModel: SensorUiModel) {
            commonRow.visibility = View.VISIBLE
            header.visibility = View.GONE

            sensorName.visibility = View.VISIBLE
            headerRowDivider.visibility = View.INVISIBLE
            commonRowDivider.visibility = View.VISIBLE

            sensorName.text = sensorUiModel.sensorDisplayName

            val params: ViewGroup.LayoutParams = itemView.layoutParams
            params.height = itemView.layoutParams.height
        }

        /**
         * The listener captures this row's address and name at bind time, and rebinding replaces
         * it.
         */
        fun bindConnectListener(macAddress: String, deviceName: String) {
            commonRow.setOnClickListener {
                connectSensor?.onConnectSensor(isHR, macAddress, deviceName)
            }
        }

        fun bindHeaderListener() {
            closeButton.setOnClickListener {
                connectSensor?.onCloseDialog(isHR = isHR)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sensor_current_item_layout, parent, false)
        return Holder(view)
    }

    /**
     * Listeners already set keep running but call nothing, since they read this field at tap time.
     */
    fun releaseDelegates() {
        connectSensor = null
    }
}
