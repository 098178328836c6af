/*
 * Shows a list of devices in a RecyclerView through data binding: the adapter inflates one row
 * layout per holder, passes each holder the optional unregister callback, and binds the device at
 * the given position. Rows with a usable name show it and get an unregister button that reports
 * that name. Rows for bike devices, as judged by Utils' isBikeDevice, hide that button. Rows with
 * a blank name get an empty id text and a hidden button.
 */
package com.quamerel.app.feature.common.devices.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.RegisteredDeviceItemBinding
import com.quamerel.app.feature.common.devices.domain.models.Device
import com.quamerel.utils.Utils

class RegisteredDevicesAdapter(private val registeredDevicesList: List<Device>,
                               private val onUnregisterButtonClicked: ((deviceId: String) -> Unit)? = null):
    RecyclerView.Adapter<RegisteredDevicesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), R.layout.registered_device_item,
                viewGroup, false),
            onUnregisterButtonClicked)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bindDevice(registeredDevicesList[position])
    }

    override fun getItemCount() = registeredDevicesList.size

    class ViewHolder(private val binding: RegisteredDeviceItemBinding,
                     private val onUnregisterButtonClicked: ((deviceId: String) -> Unit)?
        ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindDevice(device: Device) {
            // Names that are empty or only whitespace go to the else branch, so a name of "  "
            // clears the id text and hides the button.
            if(device.name.isNotEmpty() && !device.name.isBlank()) {
                this.binding.deviceId.text = device.name
                this.binding.deviceName.text = device.headerSportName

                this.binding.unregisterButton.setOnClickListener {
                    // The device name is what reaches the callback as deviceId; with no callback,
                    // the click does nothing.
                    onUnregisterButtonClicked?.invoke(device.name)
                }
                // Bike devices cannot be unregistered from here
                if (with(Utils) { device.name.isBikeDevice() }) {
                    this.binding.unregisterButton.visibility = View.INVISIBLE
                } else {
                    // Both visibilities are set on every bind because holders are recycled, so a
                    // row hidden for a bike device would otherwise stay hidden when reused for
                    // another device.
                    this.binding.unregisterButton.visibility = View.VISIBLE
                }
            } else {
                this.binding.deviceId.text = ""
                this.binding.unregisterButton.visibility = View.INVISIBLE
            }
        }
    }
}
