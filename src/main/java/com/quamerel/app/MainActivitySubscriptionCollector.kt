/*
 * Reacts to each subscription check result. A non-null Subscription first has its type stored in
 * the session manager, and only then is the activity's subscription label refreshed. Null results
 * are skipped, so the stored type and the label stay as they were.
 */
package com.quamerel.app

import com.quamerel.entities.response.Subscription
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivitySubscriptionCollector(
    private val observers: MainActivitySetObserversLambda
) : FlowCollector<Subscription?> {
    override suspend fun emit(value: Subscription?) {
        value?.let { subscription ->
            observers.activity.sessionManager.setSubscriptionType(subscription.subscription)
            observers.activity.setSubscriptionTypeLabel()
        }
    }

}
