package com.quamerel.utils.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(mode = LazyThreadSafetyMode.NONE) {
    // Inflates on first access, without locking, so read only from the main thread.
    bindingInflater.invoke(layoutInflater)
}
