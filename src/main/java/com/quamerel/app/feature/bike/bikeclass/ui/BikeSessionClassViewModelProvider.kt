/*
 * Supplies a BikeSessionClassViewModel by asking Koin for it through the fragment, so creation
 * waits until the first invoke call.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BikeSessionClassViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: (() -> ParametersHolder)?): Function0<BikeSessionClassViewModel> {
    override fun invoke(): BikeSessionClassViewModel {
        // The owner lambda picks the ViewModelStore, and a repeat call against the same store
        // returns the stored instance instead of building another.
        return fragment.getViewModel<BikeSessionClassViewModel>(qualifier, owner, parameters)
    }
}
