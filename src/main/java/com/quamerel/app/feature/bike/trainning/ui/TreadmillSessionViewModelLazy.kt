/*
 * Resolves TreadmillSessionVM through Koin when invoked, so the lookup waits until first use. The
 * stored qualifier, owner supplier and parameter supplier are passed to getViewModel.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.treadmill.treadmillclass.TreadmillSessionVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TreadmillSessionViewModelLazy(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : Function0<TreadmillSessionVM> {
	override fun invoke(): TreadmillSessionVM {
		// The store comes from the owner supplier, so repeated calls with the same owner return
		// the existing instance.
		return fragment.getViewModel<TreadmillSessionVM>(qualifier, owner, parameters)
	}
}
