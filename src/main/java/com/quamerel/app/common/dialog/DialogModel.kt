/*
 * Immutable dialog display state holding visibility, text resource ids, an OK action and a
 * UIDisplayType; defaults describe a hidden dialog with placeholder texts and no negative button.
 */
package com.quamerel.app.common.dialog

import app.quamerel.com.quamerel.R

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.feature.common.devices.domain.models.DialogActions

data class DialogModel(
    val showDialog: Boolean = false,
    val dialogTitle: Int = R.string.common_empty_message,
    val dialogMessage: Int = R.string.common_empty_message,
    val dialogPositiveButtonMessage: Int = com.lorvitix.bikeclass.R.string.ok,
    val dialogNegativeButtonMessage: Int? = null,
    val okDialogAction: DialogActions = DialogActions.any,
    val uiDisplayType: UIDisplayType = UIDisplayType.NONE
)
