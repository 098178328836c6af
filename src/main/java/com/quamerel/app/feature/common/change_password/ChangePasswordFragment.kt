/*
 * Shows a change-password screen, submits the three entered passwords and reacts to the outcome.
 * onViewCreated sets the header images and wires the close, accept and recover buttons, plus focus
 * listeners that hide the keyboard. onActivityCreated hides the activity's bars and observes
 * changePasswordResult from the shared BoardingViewModel. The accept button only starts the
 * request; the result comes back through that observer. A true result shows a success toast, logs
 * an analytics event and pops the back stack, while a false one shows an error toast and keeps the
 * screen open.
 */
package com.quamerel.app.feature.common.change_password

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.commit
import androidx.lifecycle.observe
import app.quamerel.com.quamerel.R
import com.common.network.exceptions.BaseException
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.utils.extensions.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment(R.layout.fragment_change_password) {
    /**
     * Koin supplies the BoardingViewModel scoped to this fragment. It holds both the
     * changePassword call and the changePasswordResult stream the fragment observes.
     */
    private val viewModel: BoardingViewModel by viewModel<BoardingViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).apply {
            // The cast above requires the host activity to be MainActivity; any other host throws
            // ClassCastException here.
            hideActionBar()
            hideBottomBar()
        }


        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.changePasswordResult.observe(
            viewLifecycleOwner
        ) {
            // Success values go through injector.successResponse, and the block receives the
            // decoded changePassword object whose result flag picks the branch below.
            injector.successResponse(it) { changePassword ->
                if (changePassword.result) {
                    Toast.makeText(
                        requireContext(),
                        getString(com.common.ui.R.string.change_password_success_text),
                        Toast.LENGTH_LONG
                    )
                        .show()

                    // The analytics event carries the email from sessionManager as its only
                    // parameter.
                    analyticsHelper.firebaseAnalytics.logEvent("password_changed") {
                        param("email", sessionManager.getEmail())
                    }

                    // The screen closes only on a true result; a false result leaves the fields in
                    // place for another try.
                    navController.popBackStack()
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(com.common.ui.R.string.change_password_error_text),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()

        requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            navController.popBackStack()
        }
        requireView().findViewById<AppCompatButton>(R.id.acceptButton).setOnClickListener {
            try {
                // The raw text of all three fields is passed unchanged, along with the context. A
                // BaseException thrown synchronously by this call goes to the failure manager
                // instead of the observer.
                viewModel.changePassword(
                    oldPass = requireView().findViewById<AppCompatEditText>(R.id.passwordInputOld).text.toString(),
                    newPass = requireView().findViewById<AppCompatEditText>(R.id.passwordInputNew).text.toString(),
                    newPassConfirm = requireView().findViewById<AppCompatEditText>(R.id.passwordInputConfirm).text.toString(),
                    requireContext()
                )

            } catch (exception: BaseException) {
                injector.failureManager.manageFailureResult(exception)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.btRecoverPassword)
            .setOnClickListener {
                parentFragmentManager.commit {
                    // Uses the local action from ChangePasswordFragmentDirections to open the
                    // recover-password screen.
                    navigateSafe(action = ChangePasswordFragmentDirections.actionChangePasswordFragmentToRecoverPasswordFragment())
                }
            }
        requireView().findViewById<AppCompatEditText>(R.id.passwordInputOld)
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputNew).hasFocus()
                    && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputConfirm)
                        .hasFocus()
                ) {
                    resourceUtils.closeKeyboard(view)
                }
            }
        requireView().findViewById<AppCompatEditText>(R.id.passwordInputNew)
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputOld).hasFocus()
                    && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputConfirm)
                        .hasFocus()
                ) {
                    resourceUtils.closeKeyboard(view)
                }
            }
        requireView().findViewById<AppCompatEditText>(R.id.passwordInputConfirm)
            .setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputNew).hasFocus()
                    && !requireView().findViewById<AppCompatEditText>(R.id.passwordInputOld).hasFocus()
                ) {
                    resourceUtils.closeKeyboard(view)
                }
            }
    }

    /**
     * Needs the inflated view, so it is only called from onViewCreated, after the layout exists.
     */
    private fun initHeader() {
        requireView().findViewById<AppCompatImageView>(R.id.closeButton)
            .setImageResource(com.common.ui.R.drawable.cross_icon)
        requireView().findViewById<AppCompatImageView>(R.id.logo)
            .setImageResource(R.drawable.quamerel_logo)
        requireView().findViewById<AppCompatImageView>(R.id.separator)
            .setImageResource(com.common.ui.R.drawable.separator)
    }
}
