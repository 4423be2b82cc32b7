package app.api

import lf.a0_2
import lf.b0_2
import lf.i0_2
import lf.j0_2

/**
 *  Turns a successful 204 or 205 response into a 200 one, adding an empty
 *  text body when the body is missing or has no known length.
 */
class EmptyBodyInterceptor : a0_2 {
    companion object
    override fun a(chain: a0_2.a_2): i0_2 {
        val resp = chain.f(chain.a())
        return if (resp.Y()) {
            val statusCode = resp.e()
            // Only 204 and 205 are rewritten; other successful codes pass through unchanged.
            if (statusCode == 204 || statusCode == 205) {
                // A missing body counts as length -1, so it gets the empty text body below.
                val length = resp.a()?.i() ?: -1L
                if (length >= 0) {
                    resp.x().g(200).c()
                } else {
                    // A non-negative known length keeps the existing body; otherwise an empty
                    // text/plain body is attached.
                    resp.x().g(200).b(
                        j0_2.n(
                            b0_2.c("text/plain"),
                            ""
                        )
                    ).c()
                }
            } else {
                resp
            }
        } else {
            resp
        }
    }
}
