package app.api

import app.storymap.safeApiCall
import de.solvaren.epflpanel.R
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.io.IOException

class ApiErrorTest {
    /**
     * The cast throws if the call succeeds, so every case given here must end as an error.
     */
    private fun messageFor(call: suspend () -> Response<String>): Int = runBlocking {
        val result = safeApiCall(call) as Result.Error
        ApiError.fromApiException(result.apiException).errorMessageId
    }

    @Test
    fun httpStatusesMapToTheirMessages() {
        assertEquals(R.string.error_401, messageFor { Response.error(401, "".toResponseBody()) })
        assertEquals(R.string.error_422, messageFor { Response.error(422, "".toResponseBody()) })
        // Only 401 and 422 have their own messages; any other status, such as 404, falls back to
        // unknown.
        assertEquals(R.string.error_unknown, messageFor { Response.error(404, "".toResponseBody()) })
    }

    @Test
    fun networkFailuresAndEmptyBodiesAreUnknownErrors() {
        assertEquals(R.string.error_unknown, messageFor { throw IOException("offline") })
        // A successful response with a null body counts as an error, not as a success carrying
        // null.
        assertEquals(R.string.error_unknown, messageFor { Response.success(null) })
    }

    @Test
    fun successCarriesTheBody() = runBlocking {
        assertEquals("ok", safeApiCall { Response.success("ok") }.getOrThrow())
    }
}
