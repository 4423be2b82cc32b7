package app.auth.api;

import signin.AuthCallbacks;

/**
 * Client that accepts sign-in callbacks and can be disconnected.
 */
public interface AuthClient extends com.google.android.gms.common.api.Api.Client {
    void setCallbacks(AuthCallbacks authCallbacks);

    void disconnect();
}
