/*
 * Obtains the TreadmillSessionVM through Koin's view model lookup, keyed to the ViewModelStore of
 * whatever owner the supplied function returns.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentTreadmillSessionVMProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
  /**
   * The result is typed only as ViewModel; callers needing TreadmillSessionVM members must cast it
   * back.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<TreadmillSessionVM>(qualifier,
      owner, parameters)
}
