package com.quamerel.app.feature.bike.bikeclass.ui

import com.lorvitix.connectsensors.viewmodel.UIDisplayType

// Maps UIDisplayType ordinals to the branches of the fragment's display-type switch.
object BikeSessionFragmentWhenMappings {
    @JvmField
    val enumSwitchMapping: IntArray = IntArray(UIDisplayType.values().size).also {
        it[UIDisplayType.ONLY_HR.ordinal] = 1
        it[UIDisplayType.HR_AND_WITHOUT_SENSORS.ordinal] = 2
    }
}
