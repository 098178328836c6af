/*
 * Suspends, handing each sessionClassTime emission to a ClassTimerCollector built on this
 * fragment.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

suspend fun BikeSessionFragment.collectClassTimerBlock() {
    sessionClassTimer.sessionClassTime.collect(ClassTimerCollector(this))
}
