package location;

import android.os.IInterface;

/**
 * Binder of a location listener (com.google.android.gms.location.ILocationListener), as the copied GeofencerUpdateRequest carries it.
 */
public interface LocationListener extends IInterface {
}
