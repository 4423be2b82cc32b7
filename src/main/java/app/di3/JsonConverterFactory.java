/*
 * Supplies the JsonConverter from CoreModule.provideJsonConverter() and takes no other input.
 * get() and the static provideJsonConverter share one path, and the factory keeps no converter
 * between calls.
 */
package app.di3;

import json.JsonConverter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonConverterFactory implements Provider<JsonConverter> {
    private final CoreModule module;

    public JsonConverterFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public JsonConverter get() {
        // Each call asks the module again.
        return provideJsonConverter(this.module);
    }

    public static JsonConverterFactory create(CoreModule module) {
        return new JsonConverterFactory(module);
    }

    public static JsonConverter provideJsonConverter(CoreModule module) {
        // A null result throws here.
        return Preconditions.checkNotNullFromProvides(module.provideJsonConverter());
    }
}
