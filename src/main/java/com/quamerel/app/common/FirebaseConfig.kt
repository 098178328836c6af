package com.quamerel.app.common

import android.content.Context
import app.quamerel.com.quamerel.BuildConfig
import app.quamerel.com.quamerel.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * The Firebase app that holds the live-class database, named so that it can be looked up with
 * FirebaseApp.getInstance(getDataBase()).
 */
object FirebaseConfig {
    const val FLAVOR_PRO = BuildConfig.FLAVOR
    const val FIREBASE_URL_PRO = "https://quamerel-pro.firebaseio.example"
    const val FIREBASE_URL_PRE = "https://quamerel-pre.firebaseio.example"
    private const val DATABASE_APP_NAME = "quamerel-live"

    fun build(context: Context) {
        if (FirebaseApp.getApps(context).any { it.name == DATABASE_APP_NAME }) return
        val options = FirebaseOptions.Builder()
            .setApplicationId(context.getString(R.string.google_app_id))
            .setApiKey(context.getString(R.string.google_api_key))
            .setDatabaseUrl(if ("PRO" == FLAVOR_PRO) FIREBASE_URL_PRO else FIREBASE_URL_PRE)
            .build()
        FirebaseApp.initializeApp(context, options, DATABASE_APP_NAME)
    }

    fun getDataBase(): String = DATABASE_APP_NAME
}
