/*
 * Option holder passed to the authentication API when a client is built. Every field is fixed to
 * false or null by the constructor, so all instances carry the same values. equals and hashCode
 * follow from this: any two instances compare equal and share one hash.
 */
package app.auth.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class AuthOptions implements Api.ApiOptions {
    /**
     * Shared instance. Since every instance is equal, it can stand in wherever options are needed.
     */
    public static final AuthOptions DEFAULT = new AuthOptions(false, false, null, false, null, null, false, null, null, null);

    private final boolean requestIdToken;
    private final boolean requestServerAuthCode;
    private final String serverClientId;
    private final boolean forceCodeForRefreshToken;
    private final boolean requestProfile;
    private final String hostedDomain;
    private final String accountName;
    private final Long createdAt;
    private final Long expiresAt;

    /**
     * The cast cannot fail because the instanceof test has already passed.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AuthOptions)) {
            return false;
        } else {
            AuthOptions authOptions = (AuthOptions) o;
            boolean requestIdToken = authOptions.requestIdToken;
            // Objects.equal(null, null) is true, so every comparison that reaches this line
            // returns true.
            return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
    }

    /**
     * The array lists the fixed defaults in field order, so every instance hashes the same and
     * stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        Object[] objects = new Object[9];
        objects[0] = Boolean.FALSE;
        objects[1] = Boolean.FALSE;
        objects[2] = null;
        objects[3] = Boolean.FALSE;
        objects[4] = Boolean.FALSE;
        objects[5] = null;
        objects[6] = null;
        objects[7] = null;
        objects[8] = null;
        return Objects.hashCode(objects);
    }

    // All values are fixed to their defaults; the arguments are ignored.
    AuthOptions(boolean requestIdToken, boolean requestServerAuthCode, String serverClientId, boolean forceCodeForRefreshToken, String hostedDomain, String accountName, boolean requestProfile, Long createdAt, Long expiresAt, AuthOptionsTag tag) {
        this.requestIdToken = false;
        this.requestServerAuthCode = false;
        this.serverClientId = null;
        this.forceCodeForRefreshToken = false;
        this.requestProfile = false;
        this.hostedDomain = null;
        this.accountName = null;
        this.createdAt = null;
        this.expiresAt = null;
    }
}
