package com.quamerel.di

import com.common.network.di.activeRetrofit
import com.common.network.di.boxingRetrofit
import com.common.network.di.digitalRetrofit
import com.common.network.di.retrofit
import com.common.network.di.treadmillRetrofit
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.DigitalService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import org.koin.dsl.module

/**
 * Each binding returns a file-level instance, so Koin hands out the same proxy on every lookup.
 */
val retrofitBoxingModule = module {
    single<Service> { service }
    single<TreadmillService> { treadmillService }
    single<ActiveService> { activeService }
    single<BoxingService> { boxingService }
    single<DigitalService> { digitalService }
}

/**
 * These are created when this file's class first loads, which referencing retrofitBoxingModule
 * triggers, so all five exist before any is requested.
 */
val service: Service = retrofit.create(Service::class.java)
val treadmillService: TreadmillService = treadmillRetrofit.create(TreadmillService::class.java)
val activeService: ActiveService = activeRetrofit.create(ActiveService::class.java)
val boxingService: BoxingService = boxingRetrofit.create(BoxingService::class.java)
val digitalService: DigitalService = digitalRetrofit.create(DigitalService::class.java)
