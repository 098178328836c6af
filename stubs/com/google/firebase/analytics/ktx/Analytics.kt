// Stand-in for the Kotlin entry points of Firebase Analytics (firebase-analytics-ktx), which are
// not served here: Firebase.analytics, FirebaseAnalytics.logEvent(name) { param(...) } and
// ParametersBuilder. A stand-in that builds the Bundle and hands it to the FirebaseAnalytics
// stand-in.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The instance for the default FirebaseApp, which must already be initialised. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

/** Logs [name] with the parameters that [block] adds. */
fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

/** Collects event parameters into [bundle]. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}
