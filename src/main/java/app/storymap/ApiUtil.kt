package app.storymap

import app.api.Result
import de.solvaren.solvaren.exceptions.ApiException
import gg.t_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Runs the call on the IO dispatcher and never rethrows. A thrown exception, or a response where
 * e() is false, becomes Result.Error wrapping an ApiException.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> t_2<T>): Result<T> {
    return withContext(Dispatchers.IO) {
        try {
            val response = call()
            if (response.e()) {
                // A null body makes !! throw here, and the catch below turns that into
                // Result.Error.
                Result.Success(response.a()!!)
            } else {
                Result.Error(exception = ApiException(HttpException(response)))
            }
        } catch (e: Exception) {
            Result.Error(exception = ApiException(e))
        }
    }
}
