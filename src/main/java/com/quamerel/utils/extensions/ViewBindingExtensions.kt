/*
 * Provides ViewBinding delegates: an activity inflates one binding lazily on first access without
 * locking, while a fragment caches a binding together with the view it was built from.
 */
package com.quamerel.utils.extensions

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(mode = LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

/**
 * Binds the fragment's current view on access, and binds again once the view is recreated.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null
        // Compared by identity in getValue, so a recreated view, being a new object, gets a fresh
        // binding.
        private var boundView: View? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Throws when the fragment has no view, such as before onCreateView or after
            // onDestroyView.
            val view = thisRef.requireView()
            if (boundView !== view) {
                binding = viewBindingFactory(view)
                boundView = view
            }
            return binding!!
        }
    }
