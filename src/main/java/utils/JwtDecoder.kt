/*
 * Reads the claims of a dot-separated token. It decodes the second segment as URL-safe Base64 and
 * parses the UTF-8 JSON into TokenPayload.
 */
package utils

import android.util.Base64
import de.solvaren.tracker.internal.identity.TokenPayload
import json.JsonConverter
import kotlinx.serialization.decodeFromString

class JwtDecoder(
    private val jsonConverter: JsonConverter
) {

    fun parseTokenPayload(token: String): TokenPayload? {
        val parts = token.split(".")
        // Only a token without a dot gives null; malformed segments throw.
        if (parts.size < 2) return null

        val payload = parts[1]
        val decoded = Base64.decode(payload, Base64.URL_SAFE)
        val jsonString = decoded.toString(Charsets.UTF_8)
        return jsonConverter.jsonFormat()
            .decodeFromString<TokenPayload>(jsonString)
    }
}
