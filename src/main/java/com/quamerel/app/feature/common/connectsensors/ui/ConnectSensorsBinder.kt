package com.quamerel.app.feature.common.connectsensors.ui

import android.view.View

import app.quamerel.com.quamerel.databinding.FragmentConnectSensorsBinding

/**
 * Class:          ConnectSensorsBinder
 * Description:    This class is a binder of a View to link the FragmentConnectSensorsBinding class
 *  to the ConnectSensorsFragment.
 *  It serves to access to the elements of the interface inside the ConnectSensorsFragment
 * . */
internal object ConnectSensorsBinder : Function1<View, FragmentConnectSensorsBinding> {
    /**
     * The view must be the root inflated from the connect-sensors layout. ViewBinding throws if a
     * required id is missing.
     */
    override fun invoke(view: View): FragmentConnectSensorsBinding = FragmentConnectSensorsBinding.bind(view)
}
