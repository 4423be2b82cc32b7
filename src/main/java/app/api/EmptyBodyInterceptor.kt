package app.api

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 *  Turns a successful 204 or 205 response into a 200 one, adding an empty
 *  text body when the body is missing or has no known length.
 */
class EmptyBodyInterceptor : Interceptor {
    companion object {}
    override fun intercept(chain: Interceptor.Chain): Response {
        val resp = chain.proceed(chain.request())
        return if (resp.isSuccessful) {
            val statusCode = resp.code
            // Only 204 and 205 are rewritten; other successful codes pass through unchanged.
            if (statusCode == 204 || statusCode == 205) {
                // A missing body counts as length -1, so it gets the empty text body below.
                val length = resp.body?.contentLength() ?: -1L
                if (length >= 0) {
                    resp.newBuilder().code(200).build()
                } else {
                    // A non-negative known length keeps the existing body; otherwise an empty
                    // text/plain body is attached.
                    resp.newBuilder().code(200).body(
                        ResponseBody.create(
                            "text/plain".toMediaType(),
                            ""
                        )
                    ).build()
                }
            } else {
                resp
            }
        } else {
            resp
        }
    }
}
