/*
 * Maps Quamerel sensor scan results for display, refreshes the dialog adapter, then may open the
 * sensor dialog on the UI thread.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import com.quamerel.bluetoothmodule.bluetooth.datamodels.GenericSensor

internal class QuamerelSensorListObserver(
    private val fragment: FragmentConnectSensors
) : (List<GenericSensor>) -> Unit {
    override fun invoke(sensorList: List<GenericSensor>) {
        val listUi = fragment.mapListToUiDisplaySensors(sensorList)
        fragment.quamerelSensorAdapterDialog.reloadList(listUi)

        // The count must be strictly above the fragment's threshold with no connection in
        // progress, so a threshold of 1 needs two sensors.
        if (listUi.size > fragment.minimumBleDevicesToDisplayDialog &&
            !fragment.quamerelSensorVM.isConnecting()
        ) {
            fragment.requireActivity().runOnUiThread {
                fragment.displayQuamerelSensorDialog()
            }
        }
    }
}
