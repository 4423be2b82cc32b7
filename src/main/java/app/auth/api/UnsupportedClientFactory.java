package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInClient;

final class UnsupportedClientFactory extends Api.AbstractClientBuilder {
    // Building this client always fails.
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // An obj that is not a ClientOptions throws ClassCastException here, before the throw
        // below.
        ClientOptions clientOptions = (ClientOptions) obj;
        int flags = SignInClient.DEFAULT_FLAGS;
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
