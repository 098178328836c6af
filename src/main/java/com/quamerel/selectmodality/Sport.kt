/*
 * Names the sport categories CYCLING, RUNNING, ACTIVE, BOXING and ALL.
 */
package com.quamerel.selectmodality

enum class Sport {
    CYCLING,
    RUNNING,
    ACTIVE,
    BOXING,
    ALL
}
