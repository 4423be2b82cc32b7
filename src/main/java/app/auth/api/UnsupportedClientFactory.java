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
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // Options that are not a ClientOptions throw ClassCastException here, before the throw
        // below.
        ClientOptions clientOptions = (ClientOptions) options;
        int flags = SignInClient.DEFAULT_FLAGS;
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
