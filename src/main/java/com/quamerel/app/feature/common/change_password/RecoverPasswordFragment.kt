/*
 * Runs the password recovery screen. The accept button sends the typed email to BoardingViewModel.
 * The fragment reacts to rememberPasswordResult by showing a toast and, on success, logging an
 * analytics event and leaving the screen. Whether it was opened from login decides whether the
 * close button or the back button is shown.
 */
package com.quamerel.app.feature.common.change_password

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.quamerel.com.quamerel.R
import com.common.network.exceptions.BaseException
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPasswordFragment : BaseFragment(R.layout.fragment_recover) {

    // Login opens this screen with from_login set; change password opens it without.
    private val isFromLogin: Boolean get() = arguments?.getBoolean(getString(R.string.from_login), false) ?: false

    private val viewModel: BoardingViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer goes away with the view. The response
        // handed to the injector.successResponse block carries a result flag that picks between
        // the two toasts.
        viewModel.rememberPasswordResult.observe(viewLifecycleOwner, Observer { network ->
            injector.successResponse(network) { success ->
                if (success.result) {
                    Toast.makeText(requireContext(), getString(com.common.ui.R.string.recover_password_ok), Toast.LENGTH_LONG).show()
                    analyticsHelper.firebaseAnalytics.logEvent("password_recovered") {
                        // The email parameter is read from sessionManager, not from the emailInput
                        // field.
                        param("email", sessionManager.email)
                    }
                    // The screen is left only on success; on a not-found result the user stays to
                    // correct the address.
                    navController.popBackStack()
                } else {
                    Toast.makeText(requireContext(), getString(com.common.ui.R.string.recover_password_mail_not_found), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        requireView().findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            resourceUtils.closeKeyboard(it)
            navController.popBackStack()
        }
        requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
            resourceUtils.closeKeyboard(it)
            navController.popBackStack()
        }
        // Exactly one of the two buttons is visible. Both have the same handler, so the choice
        // only changes what is shown.
        if (isFromLogin) {
            requireView().findViewById<AppCompatImageView>(R.id.closeButton).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.backButton).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.closeButton).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.backButton).visibility = View.VISIBLE
        }
        // Hides the keyboard when the email field loses focus, not when it gains it.
        requireView().findViewById<AppCompatEditText>(R.id.emailInput).setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) resourceUtils.closeKeyboard(view)
        }
        requireView().findViewById<AppCompatButton>(R.id.acceptButton).setOnClickListener {
            try {
                // Only a BaseException thrown during this call is handled here; the success or
                // not-found outcome is handled by the rememberPasswordResult observer. The text is
                // sent as typed, with no trimming or empty check in this fragment.
                viewModel.rememberPassword(requireView().findViewById<AppCompatEditText>(R.id.emailInput).text.toString())
            } catch (e: BaseException) {
                injector.failureManager.manageFailureResult(e)
            }
        }
    }

    private fun initHeader() {
        requireView().findViewById<AppCompatImageView>(R.id.logo).setImageResource(R.drawable.quamerel_logo)
        requireView().findViewById<AppCompatImageView>(R.id.separator).setImageResource(com.common.ui.R.drawable.separator)
    }
}
