/*
 * Loading, success-with-data and failure-with-BaseException states that callForResult posts;
 * because the class is sealed, a when over them needs no else branch.
 */
package com.common.network

import com.common.network.exceptions.BaseException

sealed class ResultNetwork<out T> {
    class Loading<T> : ResultNetwork<T>()
    data class Success<T>(val data: T) : ResultNetwork<T>()
    data class Failure<T>(val error: BaseException) : ResultNetwork<T>()

    companion object {
        fun <T> loading(): Loading<T> = Loading()

        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> failure(data: BaseException): Failure<T> = Failure(data)
    }
}
