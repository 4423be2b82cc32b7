@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.ContextualProvider
import kotlinx.serialization.modules.SerialModuleImpl
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

/**
 * kotlinx's module over the five registration maps, without interface contextual serializers.
 */
internal fun SerializersModuleImpl(
    class2ContextualFactory: Map<KClass<*>, ContextualProvider>,
    polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>,
    polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>,
): SerializersModule = SerialModuleImpl(
    class2ContextualFactory,
    polyBase2Serializers,
    polyBase2DefaultSerializerProvider,
    polyBase2NamedSerializers,
    polyBase2DefaultDeserializerProvider,
    false,
)
