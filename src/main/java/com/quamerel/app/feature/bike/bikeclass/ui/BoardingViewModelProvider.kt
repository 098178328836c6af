/*
 * Resolves a BoardingViewModel through Koin from the given fragment when invoked, so the caller
 * can put off creating it until first use.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BoardingViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: (() -> ParametersHolder)?): Function0<BoardingViewModel> {
    override fun invoke(): BoardingViewModel {
        // The owner lambda decides which ViewModelStore holds the result, while qualifier and
        // parameters select the Koin definition and its constructor arguments.
        return fragment.getViewModel<BoardingViewModel>(qualifier, owner, parameters)
    }
}
