package signin;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * The sign-in client that app.auth.api's client factories build: play-services-base's
 * SignInClientImpl.
 */
public class SignInClient extends SignInClientImpl {
  /**
   * Served as SignInClientImpl.zaa, a synthetic field that Java source cannot name; the served
   * class never assigns it, so it is 0.
   */
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Same parameters in the same order as the SignInClientImpl constructor, passed through
   * unchanged.
   */
  public SignInClient(Context context, Looper looper, boolean requireSignIn, ClientSettings clientSettings, Bundle options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
    super(context, looper, requireSignIn, clientSettings, options, callbacks, failureListener);
  }

  /** The client options bundle built from the client settings. */
  public static Bundle optionsFrom(ClientSettings clientSettings) {
    // Exposes the inherited static helper under this class, so the client factories need only
    // SignInClient.
    return createBundleFromClientSettings(clientSettings);
  }
}
