/*
 * Declares hooks for assembling a serialization module: contextual providers keyed by class,
 * polymorphic subclasses, and default serializers or deserializers for a base class.
 * registerSerializer is the only method with a body and goes through registerContextualProvider.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

interface SerializersModuleBuilder {
    /**
     * The function maps a type-name string to the deserializer for that name.
     */
    fun <Base : Any> registerPolymorphicDefaultDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializer: Function1<String, DeserializationStrategy<Base>>,
    )

    /**
     * The provider receives a list of serializers, the type-argument serializers in kotlinx
     * contextual lookup, and returns one serializer.
     */
    fun <T : Any> registerContextualProvider(
        kClass: KClass<T>,
        provider: Function1<List<KSerializer<*>>, KSerializer<*>>,
    )

    /**
     * The provider picks a strategy from the value being written.
     */
    fun <Base : Any> registerPolymorphicDefaultSerializer(
        baseClass: KClass<Base>,
        defaultSerializerProvider: Function1<Base, SerializationStrategy<Base>>,
    )

    // Registers a provider that always returns the given serializer.
    fun <T : Any> registerSerializer(kClass: KClass<T>, serializer: KSerializer<T>) {
        // The lambda ignores the list it is given.
        registerContextualProvider(kClass, { serializer })
    }

    /**
     * Sub is bounded by Base, so the subclass must extend the base.
     */
    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: KClass<Base>,
        concreteClass: KClass<Sub>,
        serializer: KSerializer<Sub>,
    )
}
