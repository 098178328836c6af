/*
 * Defines the domain contract for listing, registering and unregistering devices; each suspend
 * call takes an auth token and returns a Result with a String error.
 */
package com.quamerel.app.feature.common.devices.domain

import com.github.michaelbull.result.Result
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.ResultUnregisterBike

interface DeviceRemoteDataSource {

    suspend fun findRegisteredDevices(token: String): Result<ResultRegisterBike, String>

    suspend fun registerDevice(token: String, idReference: String): Result<ResultRegisterBike, String>

    suspend fun unregisterDevice(token: String, idReference: String): Result<ResultUnregisterBike, String>

}
