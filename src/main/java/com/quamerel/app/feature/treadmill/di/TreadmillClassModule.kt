/*
 * A Koin module that registers the two treadmill ranking use cases as factories, so every
 * injection gets a new instance.
 */
package com.quamerel.app.feature.treadmill.di

import com.quamerel.app.feature.treadmill.domain.FindSegmentRankingByTimeTreadmillUseCase
import com.quamerel.app.feature.treadmill.domain.FindUsersRankingTreadmillUseCase
import org.koin.dsl.module

val treadmillClassModule = module {
    // get() finds the one constructor argument by type, so Koin must have a matching definition
    // when this is resolved.
    factory { FindSegmentRankingByTimeTreadmillUseCase(get()) }
    factory { FindUsersRankingTreadmillUseCase(get()) }
}
