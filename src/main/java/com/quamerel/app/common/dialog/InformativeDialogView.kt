/*
 * Builds the dialog's content from a data-bound layout with fixed title, description and button
 * texts, and links its closing to the view model. The view model emits on its dismiss flow, and a
 * coroutine tied to the fragment's view lifecycle collects it and dismisses the fragment.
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
import kotlinx.coroutines.flow.collect

class InformativeDialogView(
    private val viewModel: InformativeDialogViewModel,
    private val dialogData: DialogData
) {

    fun onCreateView(fragment: DialogFragment): View {
        val binding: LayoutSampleDialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(fragment.requireContext()),
            R.layout.layout_sample_dialog,
            null, false
        )

        binding.titleDialog = com.common.ui.R.string.subscription_title_text
        binding.description = com.common.ui.R.string.common_device_dialog_link_title
        binding.positiveButtonText = com.lorvitix.bikeclass.R.string.common_button_yes
        binding.negativeButtonText = com.common.ui.R.string.common_button_no

        // The window exists only once the fragment has created its dialog, so the null-checked
        // calls skip the background change before that.
        fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Close the dialog whenever the view model asks for it, while the view is started
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection pauses while the view is below started, so a dismiss event sent then
            // waits instead of closing a stopped dialog.
            viewModel.dismiss.collect {
                fragment.dismiss()
            }
        }

        return binding.root
    }

}
