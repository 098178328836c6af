/*
 * Lists four dialog action values, whose ordinals follow declaration order.
 */
package com.quamerel.app.feature.common.devices.domain.models

enum class DialogActions {
    goHome,
    goToConnectSensors,
    any,
    displayNeedSubscription
}
