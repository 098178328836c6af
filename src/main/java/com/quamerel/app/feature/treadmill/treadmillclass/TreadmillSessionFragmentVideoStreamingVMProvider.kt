/*
 * Creates or reuses a VideoStreamingVM via Koin, scoping it to the ViewModelStore of the owner the
 * supplied function yields.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TreadmillSessionFragmentVideoStreamingVMProvider(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> ParametersHolder)?,
) : Function0<ViewModel> {
  /**
   * The owner function runs at each invoke; the same store returns the existing instance, another
   * store a new one.
   */
  override operator fun invoke(): ViewModel = fragment.getViewModel<com.common.streaming.videostreaming.VideoStreamingVM>(qualifier,
      owner, parameters)
}
