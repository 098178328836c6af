/*
 * Lazily created process-wide singleton, built on first access through HOLDER. Its public nullable
 * fields stay unset until callers assign them and are shared by every user.
 */
package com.common.streaming.videostreaming

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideoPlayer private constructor() {

    companion object {
        val instance: VideoPlayer by lazy { HOLDER.INSTANCE }
    }

    private object HOLDER {
        val INSTANCE = VideoPlayer()
    }

    var player: SimpleExoPlayer? = null
    var videoSource: MediaSource? = null
    var dataSourceFactory:DefaultDataSourceFactory? = null


}
