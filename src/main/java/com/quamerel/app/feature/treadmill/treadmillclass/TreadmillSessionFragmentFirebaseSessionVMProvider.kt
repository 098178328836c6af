/*
 * Supplies a FirebaseSessionVM on demand by asking Koin for it against the owner the caller passes
 * in.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentFirebaseSessionVMProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
  /**
   * Each call repeats the lookup, but the instance comes from the ViewModelStore of the owner
   * returned by owner, so calls against the same store get the same instance.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM>(
      qualifier, owner, parameters)
}
