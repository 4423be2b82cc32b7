/*
 * Turns a failed API call into a serializable error that keeps only the HTTP status code and the
 * HttpException, and maps that code to a string resource for display. Any failure whose cause is
 * not an HttpException gets code -1, which falls through to the unknown-error message.
 */
package app.api

import de.solvaren.epflpanel.R
import de.solvaren.solvaren.exceptions.ApiException
import java.io.Serializable
import retrofit2.HttpException

class ApiError private constructor(private val code: Int, val httpException: HttpException?) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 2306660283431839495L

        fun fromApiException(apiException: ApiException): ApiError {
            val throwable = apiException.exception

            return if (throwable is HttpException) ApiError(throwable.code(), throwable) else
                ApiError(-1, null)
        }

        fun unknownError(): ApiError {
            return ApiError(-1, null)
        }

        /**
         * A survey answer without a URL; shown as the unknown error.
         */
        fun emptyUrl(): ApiError {
            return ApiError(-1, null)
        }
    }

    val errorMessageId: Int get() {
        // For example, a 404 is not listed here and resolves to R.string.error_unknown, just as -1
        // does.
        return when (code) {
            400 -> R.string.error_400
            401 -> R.string.error_401
            422 -> R.string.error_422
            500 -> R.string.error_500
            else -> R.string.error_unknown
        }
    }
}
