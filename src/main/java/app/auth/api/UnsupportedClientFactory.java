package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInClient;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    // Building this client always fails.
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        // An obj that is not a ClientOptions throws ClassCastException here, before the throw
        // below.
        ClientOptions clientOptions = (ClientOptions) obj;
        int flags = SignInClient.DEFAULT_FLAGS;
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
