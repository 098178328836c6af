package com.quamerel.app.feature.common.connectsensors.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * This method is used in connectSensorsFragment to observe the change in state of the ecg.
 * On each value of the countdown it asks boxingSensorsManager to connect the ecg, and once the ecg
 * is connected it tells connectSensorsVM to go to the ecg.
 * . */
    suspend fun FragmentConnectSensors.observeEcgHr() {
        // Each countdown emission works as a retry tick. Connection is requested again every time.
        connectSensorsVM.timerManager.countDownText.collect { timeLeftInSeconds ->
            boxingSensorsManager.connectECG()
            if(boxingSensorsManager.isEcgSensorConnected()){
                // Reached only on ticks where the ECG already reports connected.
                connectSensorsVM.gotToEcg()
            }
        }
    }

/**
 * The block the fragment launches. The fragment's own observeEcgHr is private, so from here the call
 * reaches the extension above.
 */
internal fun observeEcgHr1(fragment: FragmentConnectSensors): suspend CoroutineScope.() -> Unit =
    { fragment.observeEcgHr() }
