/*
 * Builds one Retrofit proxy per API interface and exposes each through both a Koin module and
 * top-level getters, so injected and directly fetched references are the same object.
 */
package com.quamerel.di

import com.common.network.di.getActiveRetrofit
import com.common.network.di.getBoxingRetrofit
import com.common.network.di.getDigitalRetrofit
import com.common.network.di.getRetrofit
import com.common.network.di.getTreadmillRetrofit
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.DigitalService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import org.koin.dsl.module

val retrofitBoxingModule = module {
    // Each single returns an already created top-level proxy, so Koin never creates a second one.
    single<Service> { service }
    single<TreadmillService> { treadmillService }
    single<ActiveService> { activeService }
    single<BoxingService> { boxingService }
    single<DigitalService> { digitalService }
}

/**
 * Top-level vals are initialized together when this file's facade class loads, so touching any one
 * of them creates all five proxies.
 */
val service: Service = getRetrofit().create(Service::class.java)
val treadmillService: TreadmillService = getTreadmillRetrofit().create(TreadmillService::class.java)
val activeService: ActiveService = getActiveRetrofit().create(ActiveService::class.java)
val boxingService: BoxingService = getBoxingRetrofit().create(BoxingService::class.java)
val digitalService: DigitalService = getDigitalRetrofit().create(DigitalService::class.java)

/**
 * JvmName is needed because the treadmillService property already compiles to a JVM getter named
 * getTreadmillService, which would clash with this function.
 */
@JvmName("treadmillServiceInstance") fun getTreadmillService(): TreadmillService = treadmillService
@JvmName("activeServiceInstance") fun getActiveService(): ActiveService = activeService
@JvmName("boxingServiceInstance") fun getBoxingService(): BoxingService = boxingService
