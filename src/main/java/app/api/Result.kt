/*
 * Holds either a successful value or an ApiException. getOrThrow returns the value or rethrows the
 * stored exception, so callers can use either result checks or exception handling.
 */
package app.api

import de.solvaren.solvaren.exceptions.ApiException

sealed class Result<T> {
    class Success<T> constructor(val value: T) : Result<T>() {
        override fun toString(): String {
            return "Result.Success{value=$value}"
        }
    }

    class Error<T> constructor(val apiException: ApiException) : Result<T>() {
        override fun toString(): String {
            return "Result.Error{$apiException}"
        }
    }

    val isSuccess: Boolean
        get() = this is Success
}

@Throws(ApiException::class)
fun <T> Result<out T>.getOrThrow(): T {
    return when (this) {
        is Result.Success -> value
        is Result.Error -> throw apiException
    }
}
