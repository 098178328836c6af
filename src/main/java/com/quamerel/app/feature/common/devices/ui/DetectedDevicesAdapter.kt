/*
 * Shows a fixed list of Device rows in a RecyclerView, one data-bound item layout per entry.
 * Tapping a row passes that device's name to the optional callback. If the list holds only a
 * placeholder whose id matches headerId, ignoring case, that single row shows a "searching" text
 * instead of a device. Holders are recycled, so bindDevice sets or clears both the texts and the
 * click listener on every bind.
 */
package com.quamerel.app.feature.common.devices.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.DetectedDeviceItemBinding
import com.quamerel.app.feature.common.devices.domain.models.Device
import com.quamerel.utils.Utils

class DetectedDevicesAdapter (
    private val detectedList: List<Device>,
    private val registerButtonClicked: ((String) -> Unit)? = null
)  : RecyclerView.Adapter<DetectedDevicesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding: DetectedDeviceItemBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.detected_device_item, viewGroup, false)
        return ViewHolder(binding, registerButtonClicked)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The searching row is used only when the placeholder is the sole entry. With two or more
        // entries, a placeholder in the list is bound like any other device.
        if (detectedList.size == 1 && detectedList.first().id.equals(headerId,
                ignoreCase = true)) {
            viewHolder.bindEmptyList()
            return
        }
        viewHolder.bindDevice(detectedList[position])
    }

    override fun getItemCount(): Int = detectedList.size

    /**
     * Each holder keeps the callback it was created with. Because the call uses ?.invoke, a null
     * callback makes taps do nothing.
     */
    class ViewHolder(private val binding: DetectedDeviceItemBinding,
                     private val registerButtonClicked: ((String) -> Unit)?) : RecyclerView.ViewHolder(binding.root){
        fun bindDevice(device: Device) {
            // deviceId always shows the raw name, while deviceName shows the
            // Utils.toQuamerelDevice form of it.
            binding.deviceId.text = device.name
            // With an empty name, the display name and click handler are cleared on this holder.
            if (device.name.isNotEmpty()) {
                binding.deviceName.text = with(Utils) { device.name.toQuamerelDevice() }
                itemView.setOnClickListener { registerButtonClicked?.invoke(device.name) }
            } else {
                binding.deviceName.text = ""
                itemView.setOnClickListener(null)
            }
        }

        fun bindEmptyList() {
            // Only deviceId is written here; deviceName and the click listener are not changed.
            binding.deviceId.text = binding.deviceId.resources.getText(com.common.ui.R.string.common_searching_text)
        }
    }

    companion object {
        /**
         * Id of the placeholder Device that callers put alone in the list to request the searching
         * row.
         */
        const val headerId = "HeaderId"
    }
}
