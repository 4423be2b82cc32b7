package location;

import android.os.IInterface;

/**
 * Binder of a location callback (com.google.android.gms.location.ILocationCallback), as the copied GeofencerUpdateRequest carries it.
 */
public interface LocationCallbackListener extends IInterface {
}
