package transmission

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * Gzips an event batch's JSON into the upload body.
 */
class Compressor {
    fun compress(json: String): RequestBody {
        val bytes = ByteArrayOutputStream()
        // use closes the gzip stream, writing its trailer, before the bytes are read.
        GZIPOutputStream(bytes).use { it.write(json.toByteArray(Charsets.UTF_8)) }
        return bytes.toByteArray().toRequestBody("application/json".toMediaType())
    }
}
