/*
 * Contract for an authentication API client that receives callbacks and can be disconnected.
 */
package app.auth.api;

import com.google.android.gms.common.api.Api;
import signin.AuthCallbacks;

public interface AuthClient extends Api.Client {
    void setCallbacks(AuthCallbacks authCallbacks);

    void disconnect();
}
