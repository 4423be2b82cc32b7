package app.tracker.di;

import javax.inject.Provider;
import json.JsonConverter;
import utils.JwtDecoder;

/**
 * Builds a new JwtDecoder from its providers on every get().
 */
public final class JwtDecoderFactory implements Provider<JwtDecoder> {
  private final Provider<JsonConverter> jsonConverterProvider;

  public JwtDecoderFactory(Provider<JsonConverter> jsonConverterProvider) {
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public JwtDecoder get() {
    // Each call fetches one JsonConverter and hands it to a new JwtDecoder. No decoder is reused.
    return newInstance(jsonConverterProvider.get());
  }

  public static JwtDecoderFactory create(Provider<JsonConverter> jsonConverterProvider) {
    return new JwtDecoderFactory(jsonConverterProvider);
  }

  public static JwtDecoder newInstance(JsonConverter jsonConverter) {
    return new JwtDecoder(jsonConverter);
  }
}
