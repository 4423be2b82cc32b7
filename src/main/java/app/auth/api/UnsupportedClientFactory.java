package app.auth.api;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;
import signin.SignInClient;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    // Building this client always fails.
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        // An obj that is not a ClientOptions throws ClassCastException here, before the throw
        // below.
        ClientOptions clientOptions = (ClientOptions) obj;
        int flags = SignInClient.DEFAULT_FLAGS;
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
