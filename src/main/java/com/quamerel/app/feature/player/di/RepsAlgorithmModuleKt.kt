/*
 * Builds the Koin dependency graph for repetition-counting workout sessions, split into two named
 * scopes: one for active sessions and one for boxing sessions. Each scope declares its own scoped
 * use cases and repetition cache. An instance is created lazily on first request within a scope
 * instance and reused until that scope closes, so the two session kinds never share these objects.
 * Each scope ends with a view model factory that takes runtime values as positional parameters and
 * fills the rest of its constructor from the container. Because these definitions live inside
 * named scopes, callers must resolve them from an opened scope with the matching qualifier rather
 * than from the root container.
 */
@file:JvmName("RepsAlgorithmModuleKt")

package com.quamerel.app.feature.player.di

import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.streaming.videostreaming.VideoStreamingVM
import com.example.punchdetection.domain.BoxingMetrics
import com.example.punchdetection.tensorflow.PunchInference
import com.quamerel.api.Service
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.player.domain.active.CreateSongLogUseCase
import com.quamerel.app.feature.player.domain.active.FindExerciseParamActiveUseCase
import com.quamerel.app.feature.player.domain.active.FindSegmentRankingActiveUseCase
import com.quamerel.app.feature.player.domain.active.FindUsersRankingActiveUseCase
import com.quamerel.app.feature.player.domain.active.SendSongLogUseCase
import com.quamerel.app.feature.player.domain.active.UpdateTimeSongLogUseCase
import com.quamerel.app.feature.player.domain.boxing.FindExerciseParamBoxingUseCase
import com.quamerel.app.feature.player.domain.boxing.FindSegmentRankingByTimeBoxingUseCase
import com.quamerel.app.feature.player.domain.boxing.FindUsersRankingBoxingUseCase
import com.quamerel.app.feature.player.domain.common.FindSessionRepetitionExercisesUseCase
import com.quamerel.app.feature.player.domain.common.GetRepsScoreUseCase
import com.quamerel.app.feature.player.domain.common.ProcessRepsUseCase
import com.quamerel.app.feature.player.domain.common.RepsIncrementUseCase
import com.quamerel.app.feature.player.domain.common.ResetRepsBySegmentUseCase
import com.quamerel.app.feature.player.domain.common.ThresholdParamUseCase
import com.quamerel.app.feature.player.ui.active.ActiveSessionViewModel
import com.quamerel.app.feature.player.ui.boxing.BoxingSessionViewModel
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.ComboDetectionManager
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.storage.repetitions.RepetitionCacheDataSource
import com.quamerel.storage.repetitions.RepetitionCacheDataSourceImpl
import com.quamerel.utils.ResourceUtils
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The scope blocks below take effect only once this module is loaded into a Koin application, and
 * loading it registers both scopes together.
 */
val repsAlgorithmModule = module {

    // Definitions in this block resolve only from a scope created with the ActiveScope qualifier;
    // they are not declared at the root level, so a root lookup finds none of them.
    scope(named("ActiveScope")) {

        // The explicit type argument is the class being built, so this behaves like the
        // unannotated scoped blocks below. Each single constructor argument is resolved by type
        // through get().
        scoped<ThresholdParamUseCase> {
            ThresholdParamUseCase(
                get()
            )
        }

        scoped {
            RepsIncrementUseCase(
                get()
            )
        }

        scoped {
            GetRepsScoreUseCase(
                get()
            )
        }

        scoped {
            ResetRepsBySegmentUseCase(
                get()
            )
        }

        scoped {
            FindSessionRepetitionExercisesUseCase(
                get()
            )
        }

        // Binds the implementation to the interface type, so consumers must ask for
        // RepetitionCacheDataSource; a request for RepetitionCacheDataSourceImpl itself matches no
        // definition. Being scoped, the cache lasts as long as the scope instance.
        scoped<RepetitionCacheDataSource> {
            RepetitionCacheDataSourceImpl(
                get()
            )
        }

        scoped {
            FindExerciseParamBoxingUseCase(
                get()
            )
        }

        scoped {
            FindExerciseParamActiveUseCase(
                get()
            )
        }

        scoped {
            ProcessRepsUseCase(
                get()
            )
        }

        // The destructured lambda reads the lookup parameters by position, so callers must pass a
        // User then a Profile; a different order or count fails at creation. The other arguments
        // are positional too and must follow the constructor's parameter order. Ranking and
        // song-log use cases have no definition in this scope block and come from whatever other
        // definitions the scope can reach. The videoStreamingActive qualifier means only a
        // VideoStreamingVM registered under that name matches.
        viewModel { (user: User, profile: Profile) ->
            ActiveSessionViewModel(
                user,
                profile,
                get<SubscriptionManager>(),
                get<SessionManager>(),
                get<SuntoSensorDataSource>(),
                get<SharedSensorsViewModel>(),
                get<QuamerelSensorVM>(),
                get<HeartRateManager>(),
                get<VideoStreamingVM>(named("videoStreamingActive")),
                get<FirebaseSessionVM>(),
                get<Service>(),
                get<SportManager>(),
                get<FindUsersRankingActiveUseCase>(),
                get<FindSegmentRankingActiveUseCase>(),
                get<FindExerciseParamActiveUseCase>(),
                get<ThresholdParamUseCase>(),
                get<ProcessRepsUseCase>(),
                get<RepsIncrementUseCase>(),
                get<FindSessionRepetitionExercisesUseCase>(),
                get<CreateSongLogUseCase>(),
                get<UpdateTimeSongLogUseCase>(),
                get<SendSongLogUseCase>(),
                get<GetRepsScoreUseCase>(),
                get<ResetRepsBySegmentUseCase>()
            )
        }

    }

    // Declares a separate set of the same scoped types, so nothing here is the same object as in
    // ActiveScope. For example, a repetition cache filled during an active session is a different
    // instance from the one a boxing session receives.
    scope(named("BoxingScope")) {
        scoped<ThresholdParamUseCase> {
            ThresholdParamUseCase(
                get()
            )
        }

        scoped {
            RepsIncrementUseCase(
                get()
            )
        }

        scoped {
            FindSessionRepetitionExercisesUseCase(
                get()
            )
        }

        // Same interface binding as in the active scope; consumers in this scope must also request
        // RepetitionCacheDataSource rather than the implementation class.
        scoped<RepetitionCacheDataSource> {
            RepetitionCacheDataSourceImpl(
                get()
            )
        }

        scoped {
            GetRepsScoreUseCase(
                get()
            )
        }

        scoped {
            FindExerciseParamBoxingUseCase(
                get()
            )
        }

        scoped {
            FindExerciseParamActiveUseCase(
                get()
            )
        }

        scoped {
            ProcessRepsUseCase(
                get()
            )
        }

        scoped {
            ResetRepsBySegmentUseCase(
                get()
            )
        }

        // Four positional parameters must be supplied in this order: a session type String, a
        // User, a Profile and a UIDisplayType; a mismatch fails when the view model is built. It
        // shares the videoStreamingActive qualifier with the active view model. The navigator,
        // boxing sensor and combo managers, punch inference and metrics are resolved from
        // definitions outside this scope block, while the repetition use cases come from the
        // scoped instances above.
        viewModel { (sessionType: String, user: User, profile: Profile, uiDisplayType: UIDisplayType) ->
            BoxingSessionViewModel(
                sessionType,
                user,
                profile,
                uiDisplayType,
                get<Navigator>(),
                get<SubscriptionManager>(),
                get<SessionManager>(),
                get<VideoStreamingVM>(named("videoStreamingActive")),
                get<FirebaseSessionVM>(),
                get<ComboDetectionManager>(),
                get<BoxingSensorsManager>(),
                get<HeartRateSensorManager>(),
                get<PunchInference>(),
                get<BoxingMetrics>(),
                get<ResourceUtils>(),
                get<SuntoSensorDataSource>(),
                get<Service>(),
                get<HeartRateManager>(),
                get<FindUsersRankingBoxingUseCase>(),
                get<FindSegmentRankingByTimeBoxingUseCase>(),
                get<ProcessRepsUseCase>(),
                get<RepsIncrementUseCase>(),
                get<FindExerciseParamBoxingUseCase>(),
                get<ThresholdParamUseCase>(),
                get<FindSessionRepetitionExercisesUseCase>(),
                get<CreateSongLogUseCase>(),
                get<UpdateTimeSongLogUseCase>(),
                get<SendSongLogUseCase>(),
                get<ResetRepsBySegmentUseCase>(),
                get<GetRepsScoreUseCase>()
            )
        }
    }
}
