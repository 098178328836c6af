/*
 * Shows the splash screen with its view model bound to the layout, hides the activity's action and
 * bottom bars on each resume, then moves to home after a three second delay. The delay runs as a
 * coroutine on the main dispatcher, and pausing cancels it, so the timer restarts from zero on
 * every resume and navigation happens only after three uninterrupted seconds in the foreground.
 */
package com.quamerel.app.feature.splash

import android.os.Bundle
import android.view.View
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentSplashBinding
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val MAIN_ACTIVITY_SPLASH_SCREEN_DELAY_3_SECONDS: Long = 3000L

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    private val binding by viewBinding(FragmentSplashBinding::bind)
    private val splashViewModel by viewModel<SplashViewModel>()
    /**
     * The scope itself is never cancelled; only its child jobs are, in onPause, so it can launch
     * again on the next resume.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewmodel = splashViewModel
    }

    override fun onResume() {
        super.onResume()
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        val activity = activity as MainActivity
        activity.hideActionBar()
        activity.hideBottomBar()
        showMainActivityWithThreeSecondsDelay()
    }

    override fun onPause() {
        super.onPause()
        // The pending navigation goes with the pause, so only the one from the latest resume runs.
        scope.coroutineContext.cancelChildren()
    }

    private fun showMainActivityWithThreeSecondsDelay() {
        scope.launch {
            delay(MAIN_ACTIVITY_SPLASH_SCREEN_DELAY_3_SECONDS)
            navigateSafe(SplashFragmentDirections.actionSplashfragmentToHomeFragment())
        }
    }
}
