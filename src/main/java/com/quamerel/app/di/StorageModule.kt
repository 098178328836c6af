/*
 * Builds a Koin module that registers preferences, resources, storage managers, location and
 * analytics from the Android context, so other classes can receive them by injection.
 */
package com.quamerel.app.di

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.android.gms.location.LocationServices
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.storage.AppDataManager
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.ResourceUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val preferencesModule = module {
    single<SharedPreferences> {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }

    single { ResourceUtils(androidContext()) }

    single { SessionManager(androidContext()) }

    single { AppDataManager(androidContext()) }

    single { SportManager(get()) }

    single { SubscriptionManager(androidContext(), get(), get(), get()) }

    // Unlike the single entries, this factory creates a new location client on every request.
    factory { LocationServices.getFusedLocationProviderClient(androidContext()) }

    single { AnalyticsHelper() }
}
