package location.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * The location Api that FusedLocationClient connects through: it builds a LocationManagerClient.
 */
public final class LocationApi {
  /**
   * The connection looks up the built LocationManagerClient under this key.
   */
  static final Api.ClientKey<LocationManagerClient> CLIENT_KEY = new Api.ClientKey<>();

  /**
   * The builder makes a new LocationManagerClient for each connection the API is used on.
   */
  public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API", new ClientBuilder(), CLIENT_KEY);

  private LocationApi() {
  }

  private static final class ClientBuilder extends Api.AbstractClientBuilder<LocationManagerClient, Api.ApiOptions.NoOptions> {
    @Override
    public LocationManagerClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
      // The options are NoOptions, so nothing from them reaches the client.
      return new LocationManagerClient(context, looper, clientSettings, callbacks, failureListener);
    }
  }
}
