package app.auth.api;

import com.google.android.gms.common.api.Api;

/**
 * Options that UnsupportedClientFactory expects (served by play-services-base as
 * com.google.android.gms.signin.zac); it has no state.
 */
final class ClientOptions implements Api.ApiOptions.HasOptions {
  /**
   * Only implements the marker interface; the private constructor blocks other classes from
   * creating instances.
   */
  private ClientOptions() {
  }
}
