package com.common.streaming.videostreaming.firebase

/**
 * The session node read from Firebase: state is one of the FirebaseManager status codes and
 * timestamp is the stream position in seconds. The defaults give the no-argument constructor that
 * DataSnapshot.getValue needs.
 */
class InfoSessionFirebase(
        var state: Int = FirebaseManager.STATE_LESS,
        var timestamp: Long = 0L
)
