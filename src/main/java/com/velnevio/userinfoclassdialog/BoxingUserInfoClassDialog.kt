/*
 * A dialog fragment that shows one user's boxing session stats through data binding. Instances
 * come from newDialogInstance, or from the Builder that forwards to it, which stores the data and
 * the live flag in fields before any view exists. onCreateView pushes those fields into the
 * binding. onResume marks the dialog visible and sizes its window. onDismiss clears that flag and
 * re-applies full-screen mode to the host activity.
 */
package com.velnevio.userinfoclassdialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.velnevio.userinfoclassdialog.databinding.LayoutBoxingUserInfoDialogBinding
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import java.io.Serializable

class BoxingUserInfoClassDialog : DialogFragment() {

    companion object {
        fun newDialogInstance(
            dialogData: BoxingDialogSessionData,
            isLiveSession: Boolean,
        ): BoxingUserInfoClassDialog {
            // The fields are set directly, so this must happen before the fragment's view is
            // created.
            val dialog = BoxingUserInfoClassDialog()
            dialog.userInfoClassDialogData = dialogData
            dialog.isLiveSession = isLiveSession
            return dialog
        }

    }

    /**
     * Set in onResume and cleared in onDismiss; drawUI does nothing while it is false.
     */
    private var isDialogVisible = false

    private var userInfoClassDialogData: BoxingDialogSessionData = BoxingDialogSessionData()

    private var isLiveSession: Boolean = false

    /**
     * Assigned in onCreateView, so calling updateDialogData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogBinding: LayoutBoxingUserInfoDialogBinding

    private var fragmentName = ""

    class Builder : Serializable {

        fun buildDataDialog(
            dialogData: BoxingDialogSessionData,
            isLiveSession: Boolean,
        ): BoxingUserInfoClassDialog {
            return newDialogInstance(dialogData, isLiveSession)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with a null parent and not attached, because the fragment itself returns the
        // root view.
        dialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_boxing_user_info_dialog,
            null,
            false
        )

        dialogBinding.sessionData = userInfoClassDialogData
        dialogBinding.isLiveSession = isLiveSession
        setListeners()
        return dialogBinding.root
    }

    private fun setListeners() {
        dialogBinding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogVisible = false
        hideStatusAndBottomNavigationBar()
    }


    private fun hideStatusAndBottomNavigationBar() {
        // API 31 and above use the window insets call. Older versions use the deprecated system UI
        // flags for sticky immersive full screen.
        if (Build.VERSION.SDK_INT > 30) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.apply {
                @Suppress("DEPRECATION")
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isDialogVisible = true
        drawUI()
    }

    private fun drawUI() {
        if (!isDialogVisible) return
        dialog?.window?.apply {
            // The attributes are edited and then reassigned, since changing the fields alone does
            // not apply them to the window.
            attributes.apply {
                // The sizes are 500x380 on tablets and 350x300 otherwise, converted to pixels
                // through the root layout.
                if (ResourceUtils.isTablet(requireContext())) {
                    width = Utils.fromPaddingToPx(dialogBinding.rootLayout, 500)
                    height = Utils.fromPaddingToPx(dialogBinding.rootLayout, 380)
                } else {
                    width = Utils.fromPaddingToPx(dialogBinding.rootLayout, 350)
                    height = Utils.fromPaddingToPx(dialogBinding.rootLayout, 300)
                }
            }.let { attributes = it }
        }

    }

    fun updateDialogData(dialogData: BoxingDialogSessionData) {
        userInfoClassDialogData = dialogData
        // Rebinding the new object refreshes the values shown in the dialog.
        dialogBinding.sessionData = userInfoClassDialogData
    }


    fun setFragmentName(name: String) {
        fragmentName = name
    }
}
