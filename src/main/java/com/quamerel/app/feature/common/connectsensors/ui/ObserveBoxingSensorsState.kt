package com.quamerel.app.feature.common.connectsensors.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Collects the values of connectSensorsVM.timerManager.countDownText.
 * On each value it checks if the boxing sensors are correctly connected by asking to boxingSensorsManager.
 * If they are, it navigates to the on-demand session or free training.
 * . */
    suspend fun FragmentConnectSensors.observeBoxingSensorsState(){
        // The countdown value is not used. Each emission is a tick that rechecks the sensors, and
        // collection suspends until the flow ends.
        connectSensorsVM.timerManager.countDownText.collect { timeLeftInSeconds->
            if(boxingSensorsManager.allBoxingSensorsAreCorrectlyConnected()) {
                // Passes false for continueButtonTapped on this boxing path.
                navigateToOnDemandSessionOrFreeTraining(
                    continueButtonTapped = false
                )
            }
        }
    }

/**
 * The block the fragment launches. The fragment's own observeBoxingSensorsState is private, so from
 * here the call reaches the extension above.
 */
internal fun observeBoxingSensorsState1(fragment: FragmentConnectSensors): suspend CoroutineScope.() -> Unit =
    { fragment.observeBoxingSensorsState() }
