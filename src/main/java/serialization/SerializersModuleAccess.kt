/*
 * Exposes the shared defaultModule, built from five empty maps, through a function.
 */
package serialization

import kotlinx.serialization.modules.SerializersModule

fun getDefaultModule(): SerializersModule {
    return defaultModule
}
