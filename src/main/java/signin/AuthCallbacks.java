package signin;

/**
 * Sign-in callbacks binder given to app.auth.api.AuthClient: served by play-services-base as
 * com.google.android.gms.signin.internal.zae, the callbacks type of SignInClientImpl.
 */
public interface AuthCallbacks extends com.google.android.gms.signin.internal.zae {
}
