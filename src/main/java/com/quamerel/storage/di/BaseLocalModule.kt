/*
 * Koin definitions providing the Room database, its DAOs and two locally built objects.
 */
package com.quamerel.storage.di

import com.quamerel.algorithms.repcounting.ThresholdCounter
import com.quamerel.storage.RunningComputeLocalData
import com.quamerel.storage.QuamerelDataBase
import com.quamerel.storage.dao.DigitalPlayLogDao
import com.quamerel.storage.dao.DigitalUserDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val baseLocalModule = module {
    // Single, so every DAO resolved below comes from this one database instance.
    single{QuamerelDataBase.buildDatabase(androidContext())}
    factory {get<QuamerelDataBase>().digitalPlayLogDao() as DigitalPlayLogDao}
    factory {get<QuamerelDataBase>().digitalUserDao() as DigitalUserDao}
    // Gives a new instance per injection, unlike the database.
    factory {RunningComputeLocalData()}

    factory {ThresholdCounter()}
}
