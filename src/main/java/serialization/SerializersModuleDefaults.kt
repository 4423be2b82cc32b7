/*
 * Builds the default module as a SerializersModuleImpl whose five constructor maps are all empty.
 */
package serialization

import kotlinx.serialization.modules.SerializersModule

val defaultModule: SerializersModule = SerializersModuleImpl(
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
)
