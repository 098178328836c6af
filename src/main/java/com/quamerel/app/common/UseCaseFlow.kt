package com.quamerel.app.common

/**
 * A non-suspending counterpart; invoke lacks operator, so callers must call invoke explicitly.
 */
interface UseCaseFlow<P, R> {
    fun invoke(params: P): R
}
