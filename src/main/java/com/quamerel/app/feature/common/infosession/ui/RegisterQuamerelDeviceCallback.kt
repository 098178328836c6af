/*
 * Handles the network result of a device registration. The injector's response call gets two
 * blocks. One hands the registration result, device name and MAC address to the fragment. The
 * other shows a short toast.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.widget.Toast
import com.common.network.ResultNetwork
import com.common.network.exceptions.BaseException
import com.quamerel.entities.response.ResultRegisterBike

internal class RegisterQuamerelDeviceCallback(
    private val fragment: InfoSessionFragment,
    private val deviceName: String,
    private val macAddress: String
) : Function1<ResultNetwork<ResultRegisterBike>, Unit> {

    override fun invoke(result: ResultNetwork<ResultRegisterBike>) {
        this@RegisterQuamerelDeviceCallback.fragment.injector.response(result,
            {
                this@RegisterQuamerelDeviceCallback.fragment.parseRegisteQuamerelDeviceResponse(it, deviceName, macAddress)
            },
            { baseException: BaseException ->
                Toast.makeText(this@RegisterQuamerelDeviceCallback.fragment.requireContext(), baseException.getLocalizedMessage(this@RegisterQuamerelDeviceCallback.fragment.requireContext()), Toast.LENGTH_SHORT).show()
            }
        )
    }
}
