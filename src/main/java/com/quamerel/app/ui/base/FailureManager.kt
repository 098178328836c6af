/*
 * Lets an implementer react to the BaseException of a failed network result.
 */
package com.quamerel.app.ui.base

import com.common.network.exceptions.BaseException

interface FailureManager {
    fun manageFailureResult(throwable: BaseException)
}
