package com.quamerel.app.feature.treadmill.treadmillclass

import kotlinx.coroutines.flow.collect

internal class TreadmillSessionFragmentClassTimerCollector(
  private val fragment: TreadmillSessionFragment,
) {
  /**
   * On each tick of the session class timer, updates the time and the steps per minute display
   */
  suspend fun collectClassTimer() {
    // Suspends for as long as the timer flow emits; cancellation of the collecting coroutine stops
    // it.
    fragment.sessionClassTimer.sessionClassTime.collect { value ->
      fragment.onTimeChange(value)
      // All three must hold, e.g. at speed 7.4 the display stays hidden.
      fragment.treadmillSessionVM.showStepsPerMinute = fragment.treadmillSessionVM.isUserOverTheTreadmill &&
          fragment.treadmillSessionVM.isVideoPlayerPlaying() &&
          fragment.treadmillSessionVM.actualSpeedForPPM >= 7.5
      fragment.displayCadence()
    }
  }
}
