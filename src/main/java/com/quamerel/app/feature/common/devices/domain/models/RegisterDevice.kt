/*
 * Domain result of the device calls: status, devices, account details, error text and a dialog,
 * each defaulting to zero or empty.
 */
package com.quamerel.app.feature.common.devices.domain.models

import com.quamerel.app.common.dialog.DialogModel

data class RegisterDevice(
    val status: Int = 0,
    val devices: List<Device> = listOf(),
    val email: String = "",
    val subscription: Int = 0,
    val renewalDate: String = "",
    val error: String = "",
    val dialog: DialogModel = DialogModel()
)
