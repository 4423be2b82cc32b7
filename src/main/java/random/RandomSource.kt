/*
 * Abstracts integer random generation; the companion Default forwards each call to one
 * platform-supplied source and serializes as a token that resolves back to Default.
 */
package random

import platform.PlatformSupport
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    companion object Default : RandomSource(), Serializable {
        private val shared: RandomSource = PlatformSupport.defaultRandom()

        private object SerializedForm: Serializable {
            private const val serialVersionUID = 0L
            // Deserializing returns the existing Default singleton instead of building a new copy.
            private fun readResolve(): Any = Default
        }

        private fun writeReplace(): Any = SerializedForm

        override fun nextInt(): Int {
            return shared.nextInt()
        }
    }
}
