package app.auth.api;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;
import signin.SignInClient;

final class SignInClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, ClientSettings clientSettings, Object obj, com.google.android.gms.common.api.c_2.a_2 callbacks, com.google.android.gms.common.api.c_2.b_2 failureListener) {
        // obj must be an AuthOptions, or this cast throws ClassCastException.
        AuthOptions authOptions = (AuthOptions) obj;
        // Client options are built from clientSettings, not from obj.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.optionsFrom(clientSettings), callbacks, failureListener);
    }
}
