/*
 * Binds an already inflated view to FragmentBikeSessionPrerecordedBinding, wrapped as a reusable
 * function object.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.view.View
import app.quamerel.com.quamerel.databinding.FragmentBikeSessionPrerecordedBinding

internal object FragmentBikeSessionPrerecordedBindingBinder : Function1<View, FragmentBikeSessionPrerecordedBinding> {
    override fun invoke(p1: View): FragmentBikeSessionPrerecordedBinding {
        // Fails when the view lacks a child id that the binding requires.
        return FragmentBikeSessionPrerecordedBinding.bind(p1)
    }
}
