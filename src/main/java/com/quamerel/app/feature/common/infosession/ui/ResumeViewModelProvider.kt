/*
 * When invoked, resolves the fragment's ResumeViewModel through Koin, passing on the optional
 * qualifier and parameters.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quamerel.app.ui.home.session.ResumeViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResumeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: (() -> ViewModelOwner)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // A null owner falls back to ResumeViewModelOwner, which scopes the view model to this
        // fragment's own store.
        return fragment.getViewModel<ResumeViewModel>(this.qualifier, owner ?: ResumeViewModelOwner(fragment), this.parameters)
    }
}
