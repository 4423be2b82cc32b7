/*
 * Declares the Retrofit endpoint that posts one compressed event batch with Authorization and
 * User-Agent headers and returns the bare response.
 */
package transmission

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EventBatchApi {
    @POST("/api/event_batches")
    suspend fun postEventBatch(
        @Header("Authorization") bearer: String,
        @Header("User-Agent") userAgent: String,
        @Body batch: RequestBody
    ): Response<Unit>
}
