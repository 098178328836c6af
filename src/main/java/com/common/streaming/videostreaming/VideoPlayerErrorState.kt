/*
 * States for how the player screen shows error and loading alerts.
 */
package com.common.streaming.videostreaming

enum class VideoPlayerErrorState {
    None,
    ShowErrorAlertSession,
    ShowEndSession,
    ShowLoadingAlertLiveSession,
    HideErrorAlertLiveSession,
}
