/*
 * Builds a DialogFragment's content view from an ActionDialogViewModel. It inflates the dialog
 * layout and binds title, description, button texts and click handlers to the view model. Parts
 * with no text are hidden. Two coroutines tied to the fragment's view lifecycle then pass each
 * resultEvent pair to finishWithResult and close the dialog on each dismiss emission.
 */
package com.quamerel.app.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.LayoutSampleDialogBinding
import com.common.ui.isVisible
import com.quamerel.app.ui.base.navigation.finishWithResult
import kotlinx.coroutines.flow.collect

class ActionDialogView(
    private val viewModel: ActionDialogViewModel
) {
    fun onCreateView(fragment: DialogFragment): View {
        val binding: LayoutSampleDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(fragment.requireContext()),
                R.layout.layout_sample_dialog,
                null,
                false
            )

        // The string ids are resolved only to test visibility. A null id becomes "" and hides that
        // view.
        val title = viewModel.dialogTitle?.let {
            fragment.requireContext().resources.getString(it)
        } ?: ""
        val description = viewModel.dialogDescription?.let {
            fragment.requireContext().resources.getString(it)
        } ?: ""

        binding.onPositive = View.OnClickListener { viewModel.onPositive() }
        binding.onNegative = View.OnClickListener { viewModel.onNegative() }
        // The binding gets the resource ids, not the resolved strings.
        binding.titleDialog = viewModel.dialogTitle
        binding.description = viewModel.dialogDescription
        binding.positiveButtonText = viewModel.dialogPositiveButtonText
        // Without a negative text an empty-message resource is bound, but the button is then
        // hidden below.
        binding.negativeButtonText =
            viewModel.negativeButtonText ?: R.string.common_empty_message
        binding.title.isVisible(title.isNotBlank())
        binding.subtitle.isVisible(description.isNotBlank())
        binding.buttonNegative.isVisible(viewModel.negativeButtonText != null)

        // A transparent window background lets only the layout's own shape show.
        fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // launchWhenStarted pauses collection while the view is below STARTED and stops it when
        // the view lifecycle ends.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission is destructured into a result key and its value.
            viewModel.resultEvent.collect { (resultKey, result) ->
                fragment.finishWithResult(resultKey, result)
            }
        }

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dismiss.collect {
                fragment.dismiss()
            }
        }

        return binding.root
    }
}
