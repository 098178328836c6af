/*
 * Koin definitions that tell the container how to build view models, helpers, free-training use
 * cases and their data source. viewModel entries are tied to an Android ViewModel owner and
 * cleared with it, single entries are built once and shared, and factory entries build a new
 * object on every request. Entries whose lambda declares parameters need those runtime values
 * passed through parametersOf, in the same order and types. In the free-training chain,
 * FreeTrainingVM receives four use cases, and each of them is built from the
 * FreeTrainingDataSource binding at the end.
 */
package com.quamerel.app.di

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.streaming.videostreaming.TimerManager
import com.quamerel.app.common.dialog.ActionDialogViewModel
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.app.common.dialog.InformativeDialogViewModel
import com.quamerel.app.feature.bike.statistics.viewmodel.StatisticsViewModel
import com.quamerel.app.feature.bike.trainning.domain.FinishBikeFreeTrainingUseCase
import com.quamerel.app.feature.bike.trainning.domain.FinishTreadmillFreeTrainingUseCase
import com.quamerel.app.feature.bike.trainning.domain.FreeTrainingDataSource
import com.quamerel.app.feature.bike.trainning.domain.StartBikeFreeTrainingUseCase
import com.quamerel.app.feature.bike.trainning.domain.StartTreadmillFreeTrainingUseCase
import com.quamerel.app.feature.bike.trainning.data.FreeTrainingDataSourceImpl
import com.quamerel.app.feature.bike.trainning.ui.FreeTrainingVM
import com.quamerel.app.feature.calendar.domain.SignUpUserToTheClassUseCase
import com.quamerel.app.feature.common.connectsensors.ui.ConnectSensorsVM
import com.quamerel.app.feature.common.connectsensors.ui.data.SuntoSensorDataSource
import com.quamerel.app.feature.common.devices.domain.usecase.RegisterDeviceUseCase
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.feature.common.infosession.InfoSessionViewModel
import com.quamerel.app.feature.common.login.ui.RegisterVM
import com.quamerel.app.feature.common.scenic.ScenicViewModel
import com.quamerel.app.feature.player.domain.active.CreateSongLogUseCase
import com.quamerel.app.feature.player.domain.active.SendSongLogUseCase
import com.quamerel.app.feature.player.domain.active.UpdateTimeSongLogUseCase
import com.quamerel.app.feature.player.ui.boxing.punchdetection.combodetection.ComboDetectionManager
import com.quamerel.app.feature.treadmill.domain.FindSegmentRankingByTimeTreadmillUseCase
import com.quamerel.app.feature.treadmill.domain.FindUsersRankingTreadmillUseCase
import com.quamerel.app.feature.treadmill.domain.ProcessRunningDataUseCase
import com.quamerel.app.feature.treadmill.domain.ProcessStepsPerMinuteUseCase
import com.quamerel.app.feature.treadmill.treadmillclass.TreadmillSessionVM
import com.quamerel.app.ui.SessionViewModel
import com.quamerel.app.ui.home.HomeViewModel
import com.quamerel.app.ui.home.session.ResumeViewModel
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import com.quamerel.storage.SessionManager

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * These definitions can be resolved only after this module has been passed to Koin at startup.
 */
val viewmodelsModule = module {
    // Each get() takes its type from the matching constructor parameter, so the explicit type
    // argument on the last one is not needed for resolution.
    viewModel { ResumeViewModel(get(), get(), get(), get(), get(), get(), get<SignUpUserToTheClassUseCase>()) }
    viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Because this is a factory, each injection, such as ConnectSensorsVM's timerManager, gets its
    // own TimerManager and shares no timer state.
    factory { TimerManager() }
    viewModel {
        RegisterVM(
            service = get(),
            sessionManager = get(),
            sportManager = get()
        )
    }
    viewModel { InformativeDialogViewModel() }
    // The caller must supply the Action through parametersOf; resolving this entry without it
    // fails.
    viewModel { (action: DialogData.WithResult.Action) -> ActionDialogViewModel(action) }
    // As a single, one SessionViewModel lives for the whole container and is shared by every
    // requester; unlike the viewModel entries, it is not cleared with a screen's ViewModelStore.
    single {
        SessionViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // LibraryViewModel is likewise a shared singleton rather than being scoped to a screen.
    single {
        LibraryViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ScenicViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            navigator = get()
        )
    }
    // Four parameters must be passed in this order: String, UIDisplayType, User, Profile.
    // videoStreamingVM is looked up by the named("videoStreamingActive") qualifier, so only a
    // definition registered under that exact qualifier matches.
    viewModel { (dispositivoId: String, sportId: UIDisplayType, user: User, profile: Profile) ->
        TreadmillSessionVM(
            dispositivoId,
            sportId,
            user,
            profile,
            heartRateManager = get(),
            suntoSensorDataSource = get<SuntoSensorDataSource>(),
            findUsersRankingUseCase = get<FindUsersRankingTreadmillUseCase>(),
            findSegmentUserRankingUseCase = get<FindSegmentRankingByTimeTreadmillUseCase>(),
            subscriptionManager = get(),
            sessionManager = get<SessionManager>(),
            videoStreamingVM = get(named("videoStreamingActive")),
            serviceLogin = get(),
            firebaseSession = get(),
            processRunningDataUseCase = get<ProcessRunningDataUseCase>(),
            createSongLogUseCase = get<CreateSongLogUseCase>(),
            updateTimeSongLogUseCase = get<UpdateTimeSongLogUseCase>(),
            sendSongLogUseCase = get<SendSongLogUseCase>(),
            processStepsPerMinute = get<ProcessStepsPerMinuteUseCase>(),
            runningConfigurator = get()
        )
    }
    // The same constructor is registered twice under different qualifiers. "singleStatistics"
    // always returns one shared instance, while "factoryStatistics" below returns a fresh one. An
    // unqualified get<StatisticsViewModel>() matches neither.
    single(named("singleStatistics")) {
        StatisticsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory(named("factoryStatistics")) {
        StatisticsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // A new ComboDetectionManager is built for each request, so no detection state carries over
    // between users.
    factory { ComboDetectionManager() }

    // androidApplication() returns the Application registered with Koin at start and throws if no
    // Android context was given.
    viewModel { InfoSessionViewModel(androidApplication(), get(), get(), get()) }

    // The first and last parameters are both Strings, so passing them swapped still type-checks
    // but exchanges the session id and the screen tag.
    viewModel { (sessionTag: String, type: UIDisplayType, sessionInfo: LiveSessionInfo, tag: String) ->
        ConnectSensorsVM(
            sessionId = sessionTag,
            uiDisplayType = type,
            liveSessionInfo = sessionInfo,
            fromWhichScreen = tag,
            navigator = get(),
            timerManager = get(),
            resourceUtils = get(),
            sportManager = get(),
            boxingSensorsManager = get(),
            heartRateSensorManager = get(),
            suntoSensorDataSource = get<SuntoSensorDataSource>(),
            registerDeviceUseCase = get<RegisterDeviceUseCase>(),
        )
    }

    // The single UIDisplayType parameter becomes sensorsStateDisplayUI; every other argument comes
    // from the container.
    viewModel { (sportId: UIDisplayType) ->
        FreeTrainingVM(
            sensorsStateDisplayUI = sportId,
            heartRateManager = get(),
            quamerelSensorVM = get(),
            registerVM = get(),
            heartRateSensorViewModel = get(),
            sharedSensorsViewModel = get(),
            resourceUtils = get(),
            sessionManager = get(),
            treadmillComputations = get(),
            navigator = get(),
            finishBikeFreeTrainingUseCase = get<FinishBikeFreeTrainingUseCase>(),
            startBikeFreeTrainingParams = get<StartBikeFreeTrainingUseCase>(),
            finishTreadmillFreeTrainingUseCase = get<FinishTreadmillFreeTrainingUseCase>(),
            startTreadmillFreeTrainingParams = get<StartTreadmillFreeTrainingUseCase>()
        )
    }

    // Each free-training use case is a factory, so building a FreeTrainingVM creates fresh use
    // cases, each holding its own resolved dataSource.
    factory {
        FinishBikeFreeTrainingUseCase(
            dataSource = get()
        )
    }

    factory {
        StartBikeFreeTrainingUseCase(
            dataSource = get()
        )
    }

    factory {
        FinishTreadmillFreeTrainingUseCase(
            dataSource = get()
        )
    }

    factory {
        StartTreadmillFreeTrainingUseCase(
            dataSource = get()
        )
    }

    // The cast registers this definition under the FreeTrainingDataSource type rather than
    // FreeTrainingDataSourceImpl, so a get() that asks for the interface finds it. Each request
    // builds a new implementation.
    factory {
        FreeTrainingDataSourceImpl(
            api = get(),
            apiTreadmill = get(),
            retrofit = get()
        ) as FreeTrainingDataSource
    }
}
