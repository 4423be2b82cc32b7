package app.device;

import javax.inject.Provider;
import json.JsonConverter;
import session.TrackerSession;
import utils.JwtDecoder;

/**
 * Builds a new UserAgentProvider from its providers on every get().
 */
public final class UserAgentProviderFactory implements Provider<UserAgentProvider> {
  private final Provider<JsonConverter> jsonConverterProvider;
  private final Provider<JwtDecoder> jwtDecoderProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<TrackerSession> trackerSessionProvider;

  public UserAgentProviderFactory(Provider<JsonConverter> jsonConverterProvider, Provider<JwtDecoder> jwtDecoderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TrackerSession> trackerSessionProvider) {
    this.jsonConverterProvider = jsonConverterProvider;
    this.jwtDecoderProvider = jwtDecoderProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.trackerSessionProvider = trackerSessionProvider;
  }

  @Override
  public UserAgentProvider get() {
    // All four providers are resolved in constructor order on each get(); nothing is cached here,
    // so every call builds a new UserAgentProvider.
    return newInstance(jsonConverterProvider.get(), jwtDecoderProvider.get(), deviceInfoProvider.get(), trackerSessionProvider.get());
  }

  public static UserAgentProviderFactory create(Provider<JsonConverter> jsonConverterProvider, Provider<JwtDecoder> jwtDecoderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<TrackerSession> trackerSessionProvider) {
    return new UserAgentProviderFactory(jsonConverterProvider, jwtDecoderProvider, deviceInfoProvider, trackerSessionProvider);
  }

  /**
   * Static path for callers that already hold the four dependencies.
   */
  public static UserAgentProvider newInstance(JsonConverter jsonConverter, JwtDecoder jwtDecoder, DeviceInfo deviceInfo, TrackerSession trackerSession) {
    return new UserAgentProvider(jsonConverter, jwtDecoder, deviceInfo, trackerSession);
  }
}
