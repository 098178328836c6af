/*
 * Obtains the VideoStreamingVM from Koin through the fragment when invoked, so a caller can build
 * it lazily.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.common.streaming.videostreaming.VideoStreamingVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VideoStreamingVMProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: (() -> ParametersHolder)?): Function0<VideoStreamingVM> {
    override fun invoke(): VideoStreamingVM {
        // The owner lambda runs only at this point and supplies both the store owner and the
        // saved-state owner.
        return fragment.getViewModel<VideoStreamingVM>(qualifier, owner, parameters)
    }
}
