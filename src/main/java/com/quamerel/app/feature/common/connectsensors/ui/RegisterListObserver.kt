/*
 * Collects discovered Movesense devices and passes each to registerSuuntoDevice, building its
 * parameters from the session, sport and subscription managers.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.sensors.movesense.MovesenseDevice
import com.quamerel.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal class RegisterListObserver(
    private val fragment: FragmentConnectSensors
) {
    suspend fun observe(flow: Flow<MovesenseDevice?>) {
        // collect suspends until the flow completes, so observe returns only then and stops when
        // the calling coroutine is cancelled.
        flow.collect {
            // Null emissions are skipped and register nothing.
            if(it != null) {
                val name = it.name
                // The third DeviceParam argument keeps its default value
                fragment.connectSensorsVM.registerSuuntoDevice(
                    DeviceParam(
                        fragment.sessionManager.token,
                        with(Utils) { name.toQuamerelDeviceApiFormat() },
                        macAddress = it.mac,
                        sportType = fragment.sportManager.currentType,
                        subscriptionType = fragment.subscriptionManager.currentType
                    )
                )
            }
        }
    }
}
