/*
 * Feeds the session view model's subscription check results into
 * MainActivitySubscriptionCollector, which uses this object to reach the activity.
 */
package com.quamerel.app

internal class MainActivitySetObserversLambda(
    val activity: MainActivity
) {
    suspend fun observe() {
        // Suspends while the flow keeps emitting, so it must run inside a coroutine.
        activity.sessionViewModel.responseCheckSubscription.collect(
            MainActivitySubscriptionCollector(this)
        )
    }

}
