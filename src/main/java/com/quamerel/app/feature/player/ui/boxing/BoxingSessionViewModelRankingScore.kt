package com.quamerel.app.feature.player.ui.boxing

import kotlinx.coroutines.flow.collect

internal suspend fun BoxingSessionViewModel.rankingScore() {
    // Suspends while the score flow keeps emitting, passing each score to boxingMetrics.
    getRepsScoreUseCase.invoke(Unit).collect { score ->
        // Aquí solo actualizamos boxingMetrics
        boxingMetrics.updateTotalScore(score.toDouble())
    }
}

/**
 * The block the view model launches. Its own rankingScore is private, so from here the call reaches
 * the extension above.
 */
internal suspend fun rankingScoreRoutine(viewModel: BoxingSessionViewModel) = viewModel.rankingScore()
