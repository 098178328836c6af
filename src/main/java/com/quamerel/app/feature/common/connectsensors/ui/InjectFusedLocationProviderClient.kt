/*
 * Gets the Play Services FusedLocationProviderClient from Koin on demand rather than creating it
 * directly. The client is looked up only when invoke runs, and the qualifier and parameters passed
 * at construction are used for every lookup.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.content.ComponentCallbacks

import com.google.android.gms.location.FusedLocationProviderClient

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Class:          InjectFusedLocationProviderClient
 * Description:    This class is the responsible of creating an instance to FusedLocationProviderClient using koin
 * . */
class InjectFusedLocationProviderClient(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<FusedLocationProviderClient> {
    /**
     * Runs on each invoke; a null function means no construction parameters are passed, and a null
     * qualifier selects the unqualified definition of the client.
     */
    override fun invoke(): FusedLocationProviderClient = callbacks.getKoin().get<FusedLocationProviderClient>(
        clazz = FusedLocationProviderClient::class,
        qualifier = qualifier,
        parameters = function
    )
}
