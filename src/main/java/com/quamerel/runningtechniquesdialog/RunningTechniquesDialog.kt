/*
 * Shows a dialog that cannot be cancelled, binds a RatingTechniques to its layout and reports the
 * OK press to an optional listener before dismissing. Instances come from newDialogInstance or
 * Builder, which set the rating before the view is built; setActionListener and setFragmentName
 * should be called before showing. On every resume, immersive flags are applied to the dialog
 * window. When fullScreenDialog is true, dismissing re-applies them to the host activity window.
 */
package com.quamerel.runningtechniquesdialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.common.ui.isVisible
import com.quamerel.runningtechniquesdialog.databinding.LayoutRunningTechniquesDialogBinding
import com.quamerel.utils.extensions.currentNameVisibleFragment

import java.io.Serializable

class RunningTechniquesDialog(
    private val fullScreenDialog: Boolean = false
) : DialogFragment() {

    private lateinit var binding: LayoutRunningTechniquesDialogBinding

    /**
     * Stays null until setActionListener; OK still dismisses without it.
     */
    private var callback: DialogAction? = null
    private var isDialogVisible = false
    /**
     * Compared in onCancel with the name of the visible fragment; stays empty until
     * setFragmentName is called.
     */
    private var fragmentName = ""
    /**
     * Defaults to an all-zero rating; newDialogInstance replaces it after construction.
     */
    private var dataRating: RatingTechniques = RatingTechniques()

    companion object {
        fun newDialogInstance(
            data: RatingTechniques,
            fullScreenDialog: Boolean
        ): RunningTechniquesDialog {
            val runningTechniquesDialog = RunningTechniquesDialog(fullScreenDialog)
            runningTechniquesDialog.dataRating = data
            return runningTechniquesDialog
        }

    }

    /**
     * Only forwards to newDialogInstance.
     */
    class Builder : Serializable {
        fun buildDataDialog(
            data: RatingTechniques, fullScreenDialog: Boolean
        ): RunningTechniquesDialog =
            newDialogInstance(data, fullScreenDialog)
    }

    interface DialogAction {
        fun onActionAcceptButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, because the dialog supplies its own window.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_running_techniques_dialog,
            null,
            false
        )
        binding.rating = dataRating
        binding.buttonOk.setOnClickListener {
            callback?.onActionAcceptButton()
            dismiss()
        }
        // Back presses and outside touches do not close the dialog, so the OK button is the way
        // out shown here.
        isCancelable = false
        // The raw zone-seconds text is filled in but kept hidden.
        binding.dataViewer.isVisible(false)
        binding.dataViewer.text = dataRating.toLog()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Must be set before drawUI, which does nothing while the flag is false.
        isDialogVisible = true
        drawUI()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared so that drawUI does nothing after dismissal.
        isDialogVisible = false
        if (fullScreenDialog) hideStatusAndBottomNavigationBar()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Restores immersive mode only when the visible fragment matches fragmentName and
        // fullScreenDialog is true.
        if (currentNameVisibleFragment() == fragmentName && fullScreenDialog) hideStatusAndBottomNavigationBar()
    }

    fun setActionListener(callback: DialogAction) {
        this.callback = callback
    }

    private fun drawUI() {
        if (isDialogVisible) {
            // Above API level R, the window is told not to fit system windows; older versions use
            // the systemUiVisibility flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                dialog?.window?.setDecorFitsSystemWindows(
                    false
                )
            } else {
                dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Uses the same flags as drawUI but on the activity window, so the host screen stays immersive
     * after the dialog closes.
     */
    private fun hideStatusAndBottomNavigationBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.decorView
            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    fun setFragmentName(name: String) {
        fragmentName = name
    }
}
