package utils

import android.util.Base64
import json.JsonConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JwtDecoderTest {
    private val decoder = JwtDecoder(JsonConverter())

    /** A JWT segment: base64url without padding. */
    private fun encode(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    @Test
    fun readsSubjectAndIssuerFromThePayloadSegment() {
        // This payload's base64url text holds a '_'.
        val token = encode("""{"alg":"none"}""") + "." + encode("""{"sub":"a>>?","iss":"solvaren","exp":1}""") + "."
        // Makes sure the premise holds: without a '_', the test would not exercise the URL-safe
        // alphabet.
        assertTrue(token.contains('_'))
        val payload = decoder.parseTokenPayload(token)!!
        assertEquals("a>>?", payload.sub)
        assertEquals("solvaren", payload.iss)
    }

    @Test
    fun aTokenWithoutDotHasNoPayload() {
        // Without a dot, the result is null rather than an exception.
        assertNull(decoder.parseTokenPayload("not-a-jwt"))
    }
}
