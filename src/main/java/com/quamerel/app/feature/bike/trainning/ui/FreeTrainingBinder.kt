/*
 * Stateless function object that binds an inflated view to FragmentFreeTrainingBinding; bind
 * throws if the view lacks any of the layout's required views.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.view.View
import app.quamerel.com.quamerel.databinding.FragmentFreeTrainingBinding

internal object FreeTrainingBinder : Function1<View, FragmentFreeTrainingBinding> {
    override fun invoke(view: View): FragmentFreeTrainingBinding =
        FragmentFreeTrainingBinding.bind(view)
}
