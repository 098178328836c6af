/*
 * Hosts dialogs reached through navigation. It reads the DialogData argument and uses the data's
 * subtype to pick a Koin view model and the view class that builds the content. Action data gets
 * its own view model, created with the data as a parameter. Every other subtype is shown as an
 * informative dialog. Once started, the window wraps its content, and tapping outside cancels only
 * when the data allows it.
 */
package com.quamerel.app.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

open class GenericDialog : DialogFragment() {

    private val argsDelegate: NavArgsLazy<GenericDialogArgs> = NavArgsLazy(GenericDialogArgs::class) {
        // Arguments are resolved lazily on the first read of args, so missing arguments fail there
        // rather than when the fragment is constructed.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val args: GenericDialogArgs get() = argsDelegate.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (args.data is DialogData.Informative) {
            val viewModel = getViewModel<InformativeDialogViewModel>()
            return InformativeDialogView(viewModel, args.data).onCreateView(this)

        } else if (args.data is DialogData.WithResult.Action) {
            val viewModel = getViewModel<ActionDialogViewModel> { parametersOf(args.data) }
            return ActionDialogView(viewModel).onCreateView(this)

        } else {
            val viewModel = getViewModel<InformativeDialogViewModel>()
            return InformativeDialogView(viewModel, args.data).onCreateView(this)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(args.data.cancellable)
    }
}
