/*
 * Returns the fragment's arguments bundle, or throws IllegalStateException when the fragment has
 * no arguments.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
