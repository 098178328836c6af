/*
 * Registers the boxing free-training dependencies with Koin. The view model is built per profile
 * id, with every other collaborator resolved from the graph. Metrics, use cases and the data
 * source are declared as factories, so each lookup creates a new instance.
 */
package com.quamerel.app.feature.boxing

import com.example.punchdetection.domain.BoxingMetrics
import com.quamerel.app.feature.boxing.freeTraining.domain.BoxingFreeTrainingDataSource
import com.quamerel.app.feature.boxing.freeTraining.domain.FinishBoxingFreeTrainingUseCase
import com.quamerel.app.feature.boxing.freeTraining.domain.StartBoxingFreeTrainingUseCase
import com.quamerel.app.feature.boxing.freeTraining.ui.BoxingFreeTrainingViewModel
import com.quamerel.app.feature.boxing.freeTraining.data.BoxingFreeTrainingDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

var boxingModule = module {
    // The profile id is not in the graph, so callers must pass it as a Koin parameter or
    // resolution fails.
    viewModel { (profileId: String) ->
        BoxingFreeTrainingViewModel(
            profileId = profileId,
            navigator = get(),
            sessionManager = get(),
            startBoxingFreeTrainingUseCase = get<StartBoxingFreeTrainingUseCase>(),
            finishBoxingFreeTrainingUseCase = get<FinishBoxingFreeTrainingUseCase>(),
            punchInference = get(),
            boxingMetrics = get(),
            heartRateSensorManager = get(),
            heartRateManager = get(),
            boxingSensorsManager = get()
        )
    }

    // Because this is a factory, each view model gets its own BoxingMetrics instance rather than
    // sharing one.
    factory { BoxingMetrics() }

    // The single argument is resolved by its constructor parameter type, so some module must
    // provide it.
    factory { StartBoxingFreeTrainingUseCase(get()) }

    factory { FinishBoxingFreeTrainingUseCase(get()) }

    // Bound under the interface type, so requests for BoxingFreeTrainingDataSource receive this
    // implementation; requesting the implementation class itself would fail.
    factory<BoxingFreeTrainingDataSource> { BoxingFreeTrainingDataSourceImpl(get(), get()) }
}
