// Stand-in for com.google.firebase.ktx.Firebase (firebase-common-ktx), which is not served here:
// the receiver object of the Kotlin entry points such as Firebase.analytics. It is a stand-in
// with only what the app calls; the default FirebaseApp itself is the real firebase-common one.
package com.google.firebase.ktx

object Firebase
