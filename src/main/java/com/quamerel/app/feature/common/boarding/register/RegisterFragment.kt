/*
 * Drives the registration screen: the register button passes the three typed fields to the shared
 * BoardingViewModel, and its registerResult LiveData is observed for the outcome. A positive
 * result shows a toast, pops back to the previous destination and logs a "register" analytics
 * event using the email that the click handler stores in sessionManager. Exceptions thrown by the
 * register call itself are logged as "register_fail" and handed to the failure manager.
 */
package com.quamerel.app.feature.common.boarding.register

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.quamerel.com.quamerel.R
import com.common.network.exceptions.BaseException
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.utils.extensions.navigateSafe
import kotlinx.android.synthetic.main.fragment_register.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFragment : BaseFragment(R.layout.fragment_register) {

    private val viewModel: BoardingViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed;
        // nothing on screen changes when register.result is false.
        viewModel.registerResult.observe(viewLifecycleOwner, Observer {
            injector.successResponse(it) { register ->
                if (register.result) {
                    Toast.makeText(
                        requireContext(),
                        getString(com.common.ui.R.string.register_ok),
                        Toast.LENGTH_LONG
                    ).show()

                    // Pops back to the previous destination, as the back button and the sign-in
                    // group also do.
                    navController.popBackStack()

                    analyticsHelper.firebaseAnalytics.logEvent("register") {
                        // Reads the email that the register click stored in sessionManager.
                        param("email", sessionManager.getEmail())
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHeader()

        registerButton.setOnClickListener {
            // Only exceptions thrown during the register call itself land in the catch; results
            // that reach registerResult are handled by the observer instead.
            try {
                viewModel.register(
                    nameInput.text.toString(),
                    emailInput.text.toString(),
                    passwordInput.text.toString()
                )
            } catch (e: BaseException) {
                analyticsHelper.firebaseAnalytics.logEvent("register_fail") {
                    param("email", sessionManager.getEmail())
                    param("register_fail_reason", e.getLocalizedMessage(requireContext()))
                }
                injector.failureManager.manageFailureResult(e)
            }
            // Runs after the try block whether or not register threw, so the typed email is stored
            // even for a failed attempt.
            sessionManager.setEmail(emailInput.text.toString())
        }

        backButton.setOnClickListener {
            navController.popBackStack()
        }

        termsButton.setOnClickListener {
            navigateSafe(RegisterFragmentDirections.actionRegisterFragmentToTermsFragment())
        }

        groupSignIn.setOnClickListener {
            navController.popBackStack()
        }

        // Close the keyboard only once none of the inputs holds the focus
        nameInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    if (!emailInput.hasFocus() && !passwordInput.hasFocus()) {
                        resourceUtils.closeKeyboard(view)
                    }
                }
            }

        // Same rule as for nameInput, checked against the other two inputs.
        emailInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    if (!nameInput.hasFocus() && !passwordInput.hasFocus()) {
                        resourceUtils.closeKeyboard(view)
                    }
                }
            }

        passwordInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    if (!emailInput.hasFocus() && !nameInput.hasFocus()) {
                        resourceUtils.closeKeyboard(view)
                    }
                }
            }
    }

    /**
     * Sets the logo and separator images in code each time the view is created.
     */
    private fun initHeader() {
        logo.setImageResource(R.drawable.quamerel_logo)
        separator.setImageResource(com.common.ui.R.drawable.separator)
    }
}
