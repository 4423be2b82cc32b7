package app.auth.api;

import signin.AuthCallbacks;

/**
 * Client that accepts sign-in callbacks and can be disconnected.
 */
public interface AuthClient extends com.google.android.gms.common.api.a_2.f_2 {
    void setCallbacks(AuthCallbacks authCallbacks);

    void disconnect();
}
