/*
 * Registers, with Koin, how the session resume screen and its dependencies are built. The view
 * model takes three values supplied by the caller and gets the rest by injection. The four sending
 * use cases and the info use case are factories, so each lookup builds a new instance. All their
 * constructor arguments are resolved by type from this or other loaded modules.
 */
package com.quamerel.app.feature.common.sessionResume

import com.quamerel.app.feature.common.sessionResume.data.SessionResumeDataSourceImpl
import com.quamerel.app.feature.common.sessionResume.domain.GetResumeSessionInfoUseCase
import com.quamerel.app.feature.common.sessionResume.domain.SendNewActiveSessionUseCase
import com.quamerel.app.feature.common.sessionResume.domain.SendNewBikeSessionUseCase
import com.quamerel.app.feature.common.sessionResume.domain.SendNewBoxingSessionUseCase
import com.quamerel.app.feature.common.sessionResume.domain.SendNewTreadmillSessionUseCase
import com.quamerel.app.feature.common.sessionResume.domain.SessionResumeDataSource
import com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel
import com.quamerel.entities.request.SessionData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

var sessionResumeModule = module {
    // The caller must pass sportId, typeId and sessionData in this order and with these types,
    // because Koin matches the parameters by position.
    viewModel { (sportId: String, typeId: String, sessionData: SessionData) ->
        SessionResumeViewModel(
            sportId,
            typeId,
            sessionData,
            get(),
            get(),
            get<GetResumeSessionInfoUseCase>(),
            get<SendNewBikeSessionUseCase>(),
            get<SendNewTreadmillSessionUseCase>(),
            get<SendNewActiveSessionUseCase>(),
            get<SendNewBoxingSessionUseCase>()
        )
    }

    // Each get() is resolved from the matching constructor parameter type.
    factory {
        GetResumeSessionInfoUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        SendNewBikeSessionUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        SendNewTreadmillSessionUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        SendNewActiveSessionUseCase(
            get(),
            get(),
            get()
        )
    }

    factory {
        SendNewBoxingSessionUseCase(
            get(),
            get(),
            get()
        )
    }

    // The explicit interface type registers this under SessionResumeDataSource. Without it,
    // consumers asking for the interface would find no definition.
    factory<SessionResumeDataSource> {
        SessionResumeDataSourceImpl(
            get(),
            get(),
            get(),
            get()
        )
    }
}
