/*
 * Resolves InfoSessionViewModel through Koin when invoked, so the lookup waits until it is first
 * used. invoke passes the fragment, qualifier, owner supplier and parameter supplier to
 * getViewModel.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.common.infosession.InfoSessionViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InfoSessionViewModelLazy(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
	) : Function0<InfoSessionViewModel> {
	/**
	 * The ViewModelOwner from the owner supplier picks the store, so other callers using the same
	 * owner get this same view model instance.
	 */
	override fun invoke(): InfoSessionViewModel {
		return fragment.getViewModel<InfoSessionViewModel>(qualifier, owner, parameters)
	}
}
