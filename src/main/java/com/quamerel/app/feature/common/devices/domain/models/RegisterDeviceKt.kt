/*
 * Converts a ResultRegisterBike into a RegisterDevice, turning null fields into empty values, then
 * rewrites every device name with the Utils deserializer.
 */
package com.quamerel.app.feature.common.devices.domain.models

import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.utils.Utils

fun ResultRegisterBike.mapToDomain(): RegisterDevice {
    return RegisterDevice(
        status = status,
        devices = bikes?.map {
            Device(
                id = it.id,
                registerDate = it.registerDate,
                name = it.bikeIdentifier)
        } ?: emptyList(),
        email = email ?: "",
        subscription = subscription,
        renewalDate = renewalDate ?: "",
        error = error ?: "",
    ).let {
        // Names start as the raw bikeIdentifier and are decoded here; headerSportName and dialog
        // keep their defaults.
        it.copy(
            devices = it.devices.map { device ->
                device.copy(name = with(Utils) { device.name.deserializeQuamerelDeviceApiFormat() })
            }
        )
    }
}
