package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInClient;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // options must be an AuthOptions, or this cast throws ClassCastException.
        AuthOptions authOptions = (AuthOptions) options;
        // Client options are built from clientSettings, not from options.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.optionsFrom(clientSettings), callbacks, failureListener);
    }
}
