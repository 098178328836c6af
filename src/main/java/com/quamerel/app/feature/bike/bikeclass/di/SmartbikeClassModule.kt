/*
 * Declares the Koin bindings for the bike class feature. Both view models are registered as view
 * models, the two interpolators as container-wide singletons, and the ranking use cases and remote
 * data source as factories. The bike session view model takes four arguments from the caller and
 * resolves every other constructor dependency from the container.
 */
package com.quamerel.app.feature.bike.bikeclass.di

import com.lorvitix.bikeclass.interpolators.Linear2DInterpolator
import com.lorvitix.bikeclass.interpolators.LinearInterpolator
import com.lorvitix.bikeclass.interpolators.LinearInterpolatorData
import com.lorvitix.bikeclass.interpolators.PowerInterpolationData
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.feature.bike.bikeclass.ui.data.BikeRemoteDataSource
import com.quamerel.app.feature.bike.bikeclass.ui.data.BikeRemoteDataSourceImpl
import com.quamerel.app.feature.bike.bikeclass.ui.domain.FindSegmentRankingByTimeBikeUseCase
import com.quamerel.app.feature.bike.bikeclass.ui.domain.FindUsersRankingBikeUseCase
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.player.domain.active.CreateSongLogUseCase
import com.quamerel.app.feature.player.domain.active.SendSongLogUseCase
import com.quamerel.app.feature.player.domain.active.UpdateTimeSongLogUseCase
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val smartBikeClassModule = module {
    viewModel { FirebaseSessionVM() }
    // The caller must supply these four parameters in this order, for example with parametersOf,
    // when it requests the view model. Each other get() is resolved by the type the constructor
    // expects. Only the "videoStreamingActive" argument needs a qualifier.
    viewModel { (sessionId: String, type: UIDisplayType, user: User, profile : Profile) ->
        BikeSessionClassViewModel(
            sessionId,
            type,
            user,
            profile,
            get(),
            get(),
            get(),
            get(),
            get(),
            get<FindUsersRankingBikeUseCase>(),
            get<FindSegmentRankingByTimeBikeUseCase>(),
            get(),
            get(),
            get(named("videoStreamingActive")),
            get(),
            get(),
            get<CreateSongLogUseCase>(),
            get<UpdateTimeSongLogUseCase>(),
            get<SendSongLogUseCase>()

        )
    }
    // Because this is a single, one interpolator instance is created and then shared by every
    // injection point in the container.
    single { initResistanceInterpolator() }
    single { initPowerInterpolator() }
    factory { FindUsersRankingBikeUseCase(get()) }
    factory { FindSegmentRankingByTimeBikeUseCase(get()) }

    // This binds the implementation to the interface type, so any request for BikeRemoteDataSource
    // yields a new BikeRemoteDataSourceImpl.
    factory<BikeRemoteDataSource> {
        BikeRemoteDataSourceImpl(get(), get())
    }

}

/**
 * This builds the one-dimensional interpolator from the x and y arrays held in
 * LinearInterpolatorData.
 */
fun initResistanceInterpolator() = LinearInterpolator(
    LinearInterpolatorData.x, LinearInterpolatorData.y
)
/**
 * This builds the two-dimensional interpolator from the x, y and f data in PowerInterpolationData.
 */
fun initPowerInterpolator() = Linear2DInterpolator(
    PowerInterpolationData.x, PowerInterpolationData.y, PowerInterpolationData.f
)
