package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import signin.SignInClient;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // obj must be an AuthOptions, or this cast throws ClassCastException.
        AuthOptions authOptions = (AuthOptions) obj;
        // Client options are built from clientSettings, not from obj.
        return new SignInClient(context, looper, true, clientSettings, SignInClient.optionsFrom(clientSettings), callbacks, failureListener);
    }
}
