/*
 * Shows the user's registered devices and the devices found by a Bluetooth LE scan, and turns taps
 * on either list into confirmation dialogs. The fragment binds the layout to DevicesViewModel. It
 * observes the view model's two device lists and installs a new adapter on each change. The scan
 * button clears the detected list and checks location permission, GPS and Bluetooth in that order;
 * only when all three pass does it start the view model's scan. Register and unregister taps only
 * open dialogs, and the view model acts on their result keys.
 */
package com.quamerel.app.feature.common.devices.ui

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import app.quamerel.com.quamerel.databinding.DevicesFragmentBinding
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.devices.domain.models.Device
import com.quamerel.app.ui.base.BaseBindingFragment
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.app.utils.Utils
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.extensions.observe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesFragment : BaseBindingFragment<DevicesFragmentBinding>() {

    /**
     * Koin supplies the instance, and the override hands it to the base class so shared events and
     * binding use the same view model.
     */
    private val devicesViewModel: DevicesViewModel by viewModel()
    override val viewModel: DevicesViewModel get() = devicesViewModel
    override val layoutRes: Int = app.quamerel.com.quamerel.R.layout.devices_fragment


    /**
     * Set in setupBinding and read from onViewCreated onward; because it is lateinit, any read
     * before setupBinding has run throws.
     */
    private lateinit var devicesFragmentBinding: DevicesFragmentBinding
    override fun setupBinding(binding: DevicesFragmentBinding) {
        devicesFragmentBinding = binding
        binding.viewModel = viewModel
    }

    /**
     * Both casts require the host activity to be MainActivity; any other host throws
     * ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).hideActionBar()
        (activity as MainActivity).hideBottomBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBaseEvents(viewModel)
        initButton()

        observeDevices()

        // Emptying the list first lets scanDevices see a size of 0 and insert the header entry
        // again for this scan.
        devicesFragmentBinding.scanButton.setOnClickListener {
            viewModel.detectedDevicesList.value = listOf()
            scanDevices()
        }
    }

    private fun scanDevices() {
        activity?.let { fragmentActivity ->
            val manager: LocationManager =
                fragmentActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // The checks run in order, and the first one that fails opens its prompt and ends the
            // method; scanning starts only when permission, GPS and Bluetooth are all on.
            if (!ActivityUtils.permissionsGranted((activity as MainActivity))) {
                ActivityUtils.showAskForLocationPermissionDialog((activity as MainActivity))
            } else if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                (fragmentActivity as MainActivity).showLocationDialog()
            } else if (!Utils.isBlutoothEnabled()) {
                (fragmentActivity as MainActivity).openEnableBleSettings()
            } else {
                // Called for its side effect of refreshing the view model's scanner from the
                // stored adapter; the returned adapter is not used here.
                viewModel.initBleAdapter()

                // Example: after a button press the list is empty, so it becomes [header] before
                // scanning starts; a null list value makes the size check false and leaves the
                // list as it is.
                val detcetedDevicesList = viewModel.detectedDevicesList.value?.toMutableList()
                if (detcetedDevicesList?.size == 0) {
                    detcetedDevicesList.add(Device(id = "HeaderId"))
                    viewModel.detectedDevicesList.value = detcetedDevicesList
                }
                viewModel.showDetectedDevices()
            }
        }
    }

    private fun observeDevices() {
        observe(this, viewModel.registeredDevicesList) { it ->
            if (it == null || it.isEmpty()) {
                devicesFragmentBinding.devicesRegisteredEmptyList.visibility = View.VISIBLE
                devicesFragmentBinding.registeredDevices.visibility = View.GONE
            } else {
                // A new adapter is built on every emission, and its callback passes the tapped
                // device id on to the unlink dialog.
                devicesFragmentBinding.registeredDevices.adapter = RegisteredDevicesAdapter(it) { id ->
                    onUnregisterButtonClicked(id)
                }

                devicesFragmentBinding.devicesRegisteredEmptyList.visibility = View.GONE
                devicesFragmentBinding.registeredDevices.visibility = View.VISIBLE
            }
        }

        // The header is dropped only when something follows it: [header] reaches the adapter
        // unchanged, while [header, A] becomes [A].
        observe(this, viewModel.detectedDevicesList) { it: List<Device> ->
            val newList = it.toMutableList()
            // removing header from list
            if (it.size > 1 && it.first().id.equals("HeaderId", true)) {
                newList.removeAt(0)
            }
            devicesFragmentBinding.detectedDevices.adapter = DetectedDevicesAdapter(
                newList.toList()) { id ->
                registerDevice(id)
            }
        }
    }


    private fun initButton() {
        devicesFragmentBinding.scanButton.apply {
            // resourceUtils comes from the base class; the label is set in code, not in the
            // layout.
            text = resourceUtils.getStringFromResource(com.common.ui.R.string.common_scan_button)
        }
    }

    /**
     * The id is stored by the view model and is used only if the dialog later answers positively
     * under UNREGISTER_DEVICE.
     */
    internal fun onUnregisterButtonClicked(idReference: String) {
        viewModel.showActionDialog(
            title = com.common.ui.R.string.common_device_dialog_unlink_text,
            resultKey = UNREGISTER_DEVICE,
            positiveButton = com.lorvitix.bikeclass.R.string.common_button_yes,
            negativeButton = com.common.ui.R.string.common_button_no,
            idReference = idReference
            )
    }
    /**
     * Same flow as unlinking, but the REGISTER_DEVICE key routes a positive answer to registration
     * of the detected device.
     */
    internal fun registerDevice(idReference: String) {
        viewModel.showActionDialog(
            title = com.common.ui.R.string.common_device_dialog_link_title,
            resultKey = REGISTER_DEVICE,
            positiveButton = com.lorvitix.bikeclass.R.string.common_button_yes,
            negativeButton = com.common.ui.R.string.common_button_no,
            idReference = idReference
        )
    }

    /**
     * Returning true marks the back press as handled, after the view model has stopped scanning
     * and navigated home.
     */
    override fun onBackPressed(): Boolean {
        viewModel.navBack()
        return true
    }
}
