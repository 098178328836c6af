/*
 * Puts off getting a FirebaseSessionVM from Koin until invoke runs, with the fragment as the
 * lookup context.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FirebaseSessionVMProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: (() -> ParametersHolder)?): Function0<FirebaseSessionVM> {
    override fun invoke(): FirebaseSessionVM {
        // The instance sits in the owner's ViewModelStore, so later calls against the same store
        // hand back the same object until that store is cleared.
        return fragment.getViewModel<FirebaseSessionVM>(qualifier, owner, parameters)
    }
}
