package app.storymap

import app.api.Result
import de.solvaren.solvaren.exceptions.ApiException
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs the call on the IO dispatcher and never rethrows. A thrown exception, or a response where
 * isSuccessful is false, becomes Result.Error wrapping an ApiException.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> Response<T>): Result<T> {
    return withContext(Dispatchers.IO) {
        try {
            val response = call()
            if (response.isSuccessful) {
                // A null body makes !! throw here, and the catch below turns that into
                // Result.Error.
                Result.Success(response.body()!!)
            } else {
                Result.Error(apiException = ApiException(HttpException(response)))
            }
        } catch (e: Exception) {
            Result.Error(apiException = ApiException(e))
        }
    }
}
