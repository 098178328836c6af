/*
 * Wires the player feature's remote data sources, digital repository and use cases into Koin so
 * they can be injected. Every binding is a factory, so each resolution builds a new instance
 * together with its whole get() chain. The ranking use cases take a data source, and the three
 * song-log use cases take the digital repository.
 */
package com.quamerel.app.feature.player.di

import com.quamerel.app.feature.player.data.ActiveRemoteDataSource
import com.quamerel.app.feature.player.data.ActiveRemoteDataSourceImpl
import com.quamerel.app.feature.player.data.BoxingRemoteDataSource
import com.quamerel.app.feature.player.data.BoxingRemoteDataSourceImpl
import com.quamerel.app.feature.player.data.repository.DigitalRepository
import com.quamerel.app.feature.player.data.repository.IDigitalRepository
import com.quamerel.app.feature.player.domain.active.CreateSongLogUseCase
import com.quamerel.app.feature.player.domain.active.FindSegmentRankingActiveUseCase
import com.quamerel.app.feature.player.domain.active.FindUsersRankingActiveUseCase
import com.quamerel.app.feature.player.domain.active.SendSongLogUseCase
import com.quamerel.app.feature.player.domain.active.UpdateTimeSongLogUseCase
import com.quamerel.app.feature.player.domain.boxing.FindSegmentRankingByTimeBoxingUseCase
import com.quamerel.app.feature.player.domain.boxing.FindUsersRankingBoxingUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

var playerModule: Module = module {
    // Binding under the interface lets consumers request BoxingRemoteDataSource. Each get() takes
    // its type from the constructor parameter and throws at resolution if no loaded module defines
    // that type.
    factory<BoxingRemoteDataSource> {
        BoxingRemoteDataSourceImpl(
            boxingService = get(),
            retrofit = get()
        )
    }

    factory<ActiveRemoteDataSource> {
        ActiveRemoteDataSourceImpl(
            activeService = get(),
            retrofit = get()
        )
    }

    factory {
        FindUsersRankingBoxingUseCase(
            dataSource = get()
        )
    }

    factory {
        FindSegmentRankingByTimeBoxingUseCase(
            dataSource = get()
        )
    }


    factory {
        FindUsersRankingActiveUseCase(
            dataSource = get()
        )
    }

    factory {
        FindSegmentRankingActiveUseCase(
            dataSource = get()
        )
    }

    // All four dependencies are resolved when a song-log use case is created.
    factory<IDigitalRepository> {
        DigitalRepository(
            digitalUserDao = get(),
            digitalDao = get(),
            digitalService = get(),
            retrofit = get()
        )
    }

    factory {
        // Since the repository is a factory too, each song-log use case gets its own
        // DigitalRepository.
        CreateSongLogUseCase(
            digitalRepository = get()
        )
    }

    factory {
        UpdateTimeSongLogUseCase(
            digitalRepository = get()
        )
    }

    factory {
        SendSongLogUseCase(
            digitalRepository = get()
        )
    }
}
