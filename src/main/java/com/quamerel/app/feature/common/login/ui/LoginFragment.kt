/*
 * Shows the login screen with the action and bottom bars hidden, and sends the typed email and
 * password to the boarding view model. Each login result goes to sessionViewModel and then leads
 * to either profile creation or profile selection. The checkPremiumAsked flag links the two
 * observers: a login result sets it, and only then does a renewal-date response navigate, clearing
 * the flag first so that each login result drives at most one navigation from that observer. The
 * Session received in the arguments is passed on unchanged in every navigation bundle.
 */
package com.quamerel.app.feature.common.login.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.quamerel.com.quamerel.R
import com.common.network.exceptions.FreeSubscriptionException
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.entities.response.Session
import com.quamerel.utils.extensions.observe
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment(R.layout.fragment_login) {
    /**
     * Stays null when the fragment has no arguments or the session key is absent; it is still put
     * into the next screen's bundle.
     */
    private var session: Session? = null
    private val viewModel: BoardingViewModel by viewModel()
    /**
     * Stays false until a login result arrives, and while false every renewal-date response is
     * ignored.
     */
    var checkPremiumAsked = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).hideActionBar()
        (activity as MainActivity).hideBottomBar()
        // The nullable cast turns a missing value into null instead of failing.
        session = arguments?.getSerializable(getString(R.string.session)) as Session?
        observeEvents()
        observe(viewModel.loginData) { profile ->
            sessionViewModel.updateSessionData(profile)
            checkPremiumAsked = true
            // A null or empty profile list counts as having no profile, so a new account with zero
            // profiles goes to profile creation.
            navigateToNextScreen(notExistProfile = profile.profiles.isNullOrEmpty())
        }

        // Tied to viewLifecycleOwner, so responses stop being delivered once the view is
        // destroyed.
        sessionViewModel.renewalDateResponse.observe(viewLifecycleOwner, Observer { response ->
            injector.successResponse(response) {
                if (checkPremiumAsked) {
                    checkPremiumAsked = false
                    navigateToNextScreen(notExistProfile = sessionViewModel.notExistProfile())
                }
            }
            // On failure the flag is cleared for any error, but navigation continues only for
            // FreeSubscriptionException; any other error leaves the user on this screen.
            injector.response(response, {}, {
                if (checkPremiumAsked) {
                    checkPremiumAsked = false
                    // A free subscription has no renewal date; continue without it
                    if (it is FreeSubscriptionException) {
                        // Stores 0L as the renewal date before moving on.
                        sessionManager.setRenewalDate(0L)
                        navigateToNextScreen(notExistProfile = sessionViewModel.notExistProfile())
                    }
                }
            })
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()

        constraintLayout.setOnClickListener {
            resourceUtils.closeKeyboard(view)
        }

        buttonComponent.setOnClickListener {
            // The email is saved to sessionManager whether or not this login succeeds.
            viewModel.login(emailInput.text.toString(), passwordText.text.toString())
            sessionManager.setEmail(emailInput.text.toString())
            resourceUtils.closeKeyboard(view)
        }

        lRegisterLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        lRPassword.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        closeButton.setOnClickListener {
            onBackPressed()
            resourceUtils.closeKeyboard(view)
        }
        lRegisterLogin.setOnClickListener {
            viewModel.navigateToRegister()
        }
        lRPassword.setOnClickListener {
            val bundle = bundleOf(Pair(getString(R.string.from_login), true))
            viewModel.navigateToRecoverPassword(bundle)
        }
        termsButtonLogin.setOnClickListener {
            viewModel.navigateToTerms()
        }

        emailInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !passwordInput.hasFocus()) {
                resourceUtils.closeKeyboard(v)
            }
        }

        passwordInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && !emailInput.hasFocus()) {
                resourceUtils.closeKeyboard(v)
            }
        }
    }

    private fun initHeader(){
        closeButton.setImageResource(com.common.ui.R.drawable.cross_icon)
        logo.setImageResource(R.drawable.quamerel_logo)
        separator.setImageResource(com.common.ui.R.drawable.separator)
    }
    internal fun navigateToNextScreen(notExistProfile: Boolean) {
        clearAllFragments()
        // Marks the next screen as reached from login and hands over the session, which may be
        // null.
        val bundle = bundleOf(
            Pair(getString(R.string.from_login), true),
            Pair(getString(R.string.session), session)
        )
        // Branches on the caller's flag: true leads to profile creation and false to profile
        // selection.
        if (notExistProfile) {
            viewModel.navigateToProfile(bundle)
        } else {
            viewModel.navigateToSelectProfile(bundle)
        }
    }
    private fun observeEvents() {
        super.observeBaseEvents(viewModel)
    }

    /**
     * Always reports the back press as handled once the base class has processed it.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        return true
    }

}
