/*
 * Maps heart rate scan results for display, refreshes the dialog adapter and may open the chooser
 * dialog.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import com.quamerel.bluetoothmodule.bluetooth.datamodels.GenericSensor

internal class HrSensorListObserver(
    private val fragment: FragmentConnectSensors
) : (List<GenericSensor>?) -> Unit {
    override fun invoke(sensorList: List<GenericSensor>?) {
        // A null list is ignored.
        if (sensorList === null) return

        val listUi = fragment.mapListToUiDisplaySensors(sensorList)
        fragment.heartRateAdapterDialog.reloadList(listUi)

        // Two mapped sensors with no connection under way open the dialog, while one sensor only
        // reloads the list.
        if (listUi.size > 1 &&
            !fragment.heartRateSensorViewModel.isConnecting()) {

            fragment.activity?.runOnUiThread {
                fragment.displayHeartRateDialog()
            }

        }
    }
}
