package com.quamerel.app.common

/**
 * A suspending use case from P to R; the operator modifier lets callers write useCase(params).
 */
interface UseCase<P, R> {
    suspend operator fun invoke(params: P): R
}
