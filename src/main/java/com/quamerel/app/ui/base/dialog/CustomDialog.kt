/*
 * Shows a modal dialog whose title, message, button labels, visibilities, click actions and cancel
 * behaviour all come from a Builder. The Builder is Serializable and travels in the fragment's
 * arguments under the key "builder". onCreate reads it back into the builder field, and
 * onCreateDialog and onViewCreated then apply it. A button click dismisses the dialog before
 * running that button's callback. Cancelling while the visible fragment is named
 * "BikeSessionFragment" hides the activity's status and bottom navigation bars.
 */
package com.quamerel.app.ui.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.quamerel.com.quamerel.R
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.views.ButtonComponent
import com.quamerel.utils.extensions.currentNameVisibleFragment
import java.io.Serializable

class CustomDialog : DialogFragment() {

    /**
     * Set in onCreate from the arguments, so it must exist before onCreateDialog or onViewCreated
     * read it; a fragment created without arguments never sets it.
     */
    private lateinit var builder: Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { builder = it.getSerializable("builder") as Builder }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dialog is cancelable by default, so the dialog is changed only when the builder turns
        // cancelling off; this blocks both the back button and taps outside.
        if (!builder.cancelable) {
            dialog.setCancelable(builder.cancelable)
            dialog.setCanceledOnTouchOutside(builder.cancelable)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_sample_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView: AppCompatTextView = requireView().findViewById(R.id.title)
        titleTextView.text = builder.textTitle

        val subtitleTextView: AppCompatTextView = requireView().findViewById(R.id.subtitle)
        subtitleTextView.text = builder.textMessage

        val positiveButtonComponent: ButtonComponent = requireView().findViewById(R.id.buttonPositive)
        positiveButtonComponent.setText(builder.textPositiveButton)

        val negativeButton: AppCompatButton = requireView().findViewById(R.id.buttonNegative)
        negativeButton.text = builder.textNegativeButton
        negativeButton.visibility = builder.negativeButtonVisibility

        val closeButton: AppCompatImageView = requireView().findViewById(R.id.buttonClose)
        closeButton.visibility = builder.closeVisibility

        // Each listener dismisses first and then calls its optional callback, so a null callback
        // still closes the dialog.
        positiveButtonComponent.setOnClickListener {
            this.dismiss()
            builder.onPositive?.onClick(it)
        }

        negativeButton.setOnClickListener {
            this.dismiss()
            builder.onNegative?.onClick(it)
        }

        closeButton.setOnClickListener {
            this.dismiss()
            builder.onClose?.onClick(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The comparison is by name string, so renaming that fragment class silently stops the
        // bars from being hidden.
        if (currentNameVisibleFragment(this) == "BikeSessionFragment") {
            (activity as MainActivity).hideStatusAndBottomNavigationBar()
        }
    }

    /**
     * Collects the dialog's settings through chained setters, each returning the same instance.
     * Defaults: the negative button is visible, the close button is hidden and the dialog is
     * cancelable.
     */
    class Builder : Serializable {
        var textTitle: String? = null
        var textMessage: String? = null
        var negativeButtonVisibility = View.VISIBLE
        var textPositiveButton: String? = null
        @Transient var onPositive: View.OnClickListener? = null
        var textNegativeButton: String? = null
        @Transient var onNegative: View.OnClickListener? = null
        /**
         * Stays GONE unless setCloseButton is called or the field is assigned directly.
         */
        var closeVisibility = View.GONE
        @Transient var onClose: View.OnClickListener? = null
        var cancelable: Boolean = true

        fun setTitle(title: String): Builder {
            textTitle = title
            return this
        }

        fun setMessage(message: String): Builder {
            textMessage = message
            return this
        }

        fun setNegativeVisibility(visibility: Int = View.VISIBLE): Builder {
            negativeButtonVisibility = visibility
            return this
        }

        fun setPositiveButton(button: String, callback: View.OnClickListener): Builder {
            textPositiveButton = button
            onPositive = callback
            return this
        }

        fun setNegativeButton(button: String, callback: View.OnClickListener): Builder {
            textNegativeButton = button
            onNegative = callback
            return this
        }

        /**
         * Registering a close callback is also what makes the close button visible.
         */
        fun setCloseButton(callback: View.OnClickListener): Builder {
            closeVisibility = View.VISIBLE
            onClose = callback
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): CustomDialog {
            return CustomDialog.newInstance(this)
        }
    }

    companion object {
        fun newInstance(builder: Builder): CustomDialog {
            val fragment = CustomDialog()
            // The builder is stored as a Serializable value in the arguments bundle, where
            // onCreate reads it back with the same key.
            fragment.arguments = bundleOf("builder" to builder)
            return fragment
        }
    }
}
