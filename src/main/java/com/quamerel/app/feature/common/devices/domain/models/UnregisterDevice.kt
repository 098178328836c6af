/*
 * Describes an unregister outcome as a success flag, the dialog to show and an error string
 * resource, each with a default.
 */
package com.quamerel.app.feature.common.devices.domain.models

import com.common.ui.R
import com.quamerel.app.common.dialog.DialogModel

data class UnregisterDevice(
        val correctlyUnregistered: Boolean = false,
        val dialogModel: DialogModel = DialogModel(),
        val errorMessage: Int = R.string.error_api_register_bike
)
