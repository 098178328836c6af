/*
 * Resolves FreeTrainingVM through Koin when invoked, so the lookup waits until the fragment first
 * needs it. The stored qualifier, owner supplier and parameter supplier are passed to
 * getViewModel.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FreeTrainingViewModelLazy(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : Function0<FreeTrainingVM> {
	override fun invoke(): FreeTrainingVM {
		// The owner supplier decides the store, so calls made with the same owner return one
		// shared instance.
		return fragment.getViewModel<FreeTrainingVM>(qualifier, owner, parameters)
	}
}
