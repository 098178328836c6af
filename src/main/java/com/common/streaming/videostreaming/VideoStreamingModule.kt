/*
 * Registers the Koin bindings for video streaming: two VideoStreamingVM factories and one
 * VideoPlayer binding. The unqualified view model takes its LiveSessionInfo as an injection
 * parameter. The view model named "videoStreamingActive" builds a default-constructed
 * LiveSessionInfo instead. Both resolve videoPlayerInstance through the single binding, so they
 * share VideoPlayer.instance.
 */
package com.common.streaming.videostreaming

import android.content.Context
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val videoStreamingModule = module {

    // Callers must pass the LiveSessionInfo as a parameter when resolving this view model.
    viewModel { (liveSession: LiveSessionInfo) ->
        VideoStreamingVM(
                service = get(),
                treadmillService = get(),
                sessionManager = get(),
                sportManager = get(),
                applicationContext = androidContext(),
                liveSessionInfo = liveSession,
                videoPlayerInstance = get()
        )
    }
    single { VideoPlayer.instance }

    viewModel(named("videoStreamingActive")) { VideoStreamingVM(
            service = get(),
            treadmillService = get(),
            sessionManager = get(),
            sportManager = get(),
            applicationContext = androidContext(),
            liveSessionInfo = LiveSessionInfo(),
            videoPlayerInstance = get()
    ) }

}
