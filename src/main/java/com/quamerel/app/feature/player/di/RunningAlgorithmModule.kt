/*
 * Defines a Koin module that wires the treadmill data sources, the running-data use cases and
 * RunningAlgorithmConfigurator. Every binding is a factory, so each resolution builds a fresh
 * instance. Both use cases ask for the local data source, whose construction in turn asks Koin for
 * runningCompute.
 */
package com.quamerel.app.feature.player.di

import com.quamerel.app.feature.bike.bikeclass.ui.data.TreadmillLocalDataSource
import com.quamerel.app.feature.bike.bikeclass.ui.data.TreadmillLocalDataSourceImpl
import com.quamerel.app.feature.treadmill.data.TreadmillRemoteDataSource
import com.quamerel.app.feature.treadmill.data.TreadmillRemoteDataSourceImpl
import com.quamerel.app.feature.treadmill.domain.ProcessRunningDataUseCase
import com.quamerel.app.feature.treadmill.domain.ProcessStepsPerMinuteUseCase
import com.quamerel.app.feature.treadmill.treadmillclass.RunningAlgorithmConfigurator
import org.koin.dsl.module

val runningAlgorithmModule = module {
    
    // Data sources - Remote
    factory<TreadmillRemoteDataSource> {
        // Its service and retrofit arguments are resolved from definitions outside this module,
        // and resolution fails at runtime if none exist.
        TreadmillRemoteDataSourceImpl(
            service = get(),
            retrofit = get()
        )
    }
    
    // Data sources - Local
    factory<TreadmillLocalDataSource> { 
        TreadmillLocalDataSourceImpl(
            runningCompute = get()
        ) 
    }
    
    // Use cases - Running data processing
    factory { 
        // The explicit type argument resolves the local data source.
        ProcessRunningDataUseCase(
            dataSource = get<TreadmillLocalDataSource> (),
        )
    }

    // Registered under its concrete type only, with no interface binding.
    factory {
        ProcessStepsPerMinuteUseCase(
            dataSource = get<TreadmillLocalDataSource> ()
        )
    }

    // Utilities
    factory { RunningAlgorithmConfigurator() }
}
