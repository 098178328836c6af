/*
 * Resolves the bike class view model through Koin when invoked, so it can be passed wherever a
 * deferred supplier is expected. invoke passes the stored qualifier, owner supplier and parameter
 * supplier to getViewModel on the held fragment.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BikeSessionViewModelLazy(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : Function0<BikeSessionClassViewModel> {
	override fun invoke(): BikeSessionClassViewModel {
		// Koin reads the store from the owner supplier, so repeated calls against the same owner
		// get back the same instance.
		return fragment.getViewModel<BikeSessionClassViewModel>(
			qualifier,
			owner,
			parameters
		)
	}
}
