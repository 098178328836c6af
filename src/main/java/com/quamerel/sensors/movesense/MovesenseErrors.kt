/*
 * Names the error marker attached to emitted acceleration, heart-rate or ECG data.
 */
package com.quamerel.sensors.movesense

enum class MovesenseErrors {
    HeartRateError,
    AccelerationError,
    EcgError,
    None,
}
