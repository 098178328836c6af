package com.quamerel.app.feature.common.connectsensors.ui

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback

/**
 * Class:          ConnectSensorsLocationCallback
 * Description:    Location callback that only forwards availability changes to the base class.
 * . */
class ConnectSensorsLocationCallback  : LocationCallback()  {
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        // Only availability changes are overridden. Location results keep the LocationCallback
        // default behaviour.
        super.onLocationAvailability(locationAvailability)
    }
}
