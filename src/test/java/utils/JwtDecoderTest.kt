package utils

import android.util.Base64
import json.JsonConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JwtDecoderTest {
    private val decoder = JwtDecoder(JsonConverter())

    private fun encode(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    @Test
    fun readsSubjectAndIssuerFromThePayloadSegment() {
        val token = encode("""{"alg":"none"}""") + "." + encode("""{"sub":"42","iss":"solvaren","exp":1}""") + "."
        val payload = decoder.parseTokenPayload(token)!!
        assertEquals("42", payload.sub)
        assertEquals("solvaren", payload.iss)
    }

    @Test
    fun aTokenWithoutDotHasNoPayload() {
        assertNull(decoder.parseTokenPayload("not-a-jwt"))
    }
}
