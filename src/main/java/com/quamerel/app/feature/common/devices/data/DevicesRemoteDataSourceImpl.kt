/*
 * Implements the device data source by passing each Service call to the BaseApiCall invoker, which
 * turns it into a Result of the response or a String error.
 */
package com.quamerel.app.feature.common.devices.data

import com.common.network.api.BaseApiCall
import com.github.michaelbull.result.Result
import com.quamerel.api.Service
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.ResultUnregisterBike

class DevicesRemoteDataSourceImpl(
    private val api : Service,
    private val retrofit: BaseApiCall,
) : DeviceRemoteDataSource {

    /**
     * Returns ResultRegisterBike, the same response type that registration returns.
     */
    override suspend fun findRegisteredDevices(token: String):
            Result<ResultRegisterBike, String> =
        retrofit(call = { api.getRegisters(token) })

    /**
     * Registering and unregistering both send the token and the device reference unchanged.
     */
    override suspend fun registerDevice(token: String, idReference: String):
            Result<ResultRegisterBike, String> =
        retrofit(call = { api.registerQuamerelDevice(token, idReference) })

    /**
     * Unregistering is the only call here that returns ResultUnregisterBike.
     */
    override suspend fun unregisterDevice(token: String, idReference: String):
            Result<ResultUnregisterBike, String> =
        retrofit(call = { api.unregisterQuamerelDevice(token, idReference) })

}
