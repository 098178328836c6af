/*
 * Looks up the devices registered for the given string through the remote data source and maps a
 * successful reply into the domain RegisterDevice model.
 */
package com.quamerel.app.feature.common.devices.domain.usecase

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.app.feature.common.devices.domain.models.RegisterDevice
import com.quamerel.app.feature.common.devices.domain.models.mapToDomain

class FindRegisteredDevicesUseCase(
        private val deviceRemoteDataSource: DeviceRemoteDataSource
) : UseCase<String, Result<RegisterDevice, String>> {

    override suspend operator fun invoke(params: String): Result<RegisterDevice, String> {
        // The string is passed through unchanged, and an Err is returned as is, so only Ok values
        // are mapped.
        return when (val result = deviceRemoteDataSource.findRegisteredDevices(params)) {

            is Ok -> Ok(result.value.mapToDomain())
            is Err -> result
        }
    }

}
