/*
 * Supplies a fragment's arguments Bundle on demand and refuses to return null.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentNavArgsBundle(
    private val fragment: Fragment
) : Function0<Bundle> {
    /**
     * Calling this before arguments are set throws an IllegalStateException naming the fragment.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
