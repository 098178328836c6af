/*
 * Resolves ConnectSensorsVM through Koin's fragment ViewModel lookup each time it is invoked, so
 * an instance of this class can serve as the factory behind a lazy ViewModel property.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FragmentConnectSensorsViewModelLookup(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: Function0<Bundle>?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: (Function0<ParametersHolder>)?
) : Function0<ConnectSensorsVM> {
    /**
     * The owner function is called here and picks whose ViewModelStore holds the instance, so
     * calls with the same owner and qualifier get back the same ViewModel.
     */
    override fun invoke(): ConnectSensorsVM = fragment.getViewModel<ConnectSensorsVM>(
        qualifier, owner, parameters)
}
