package location.internal;

import android.os.IInterface;

/**
 * Callback binder passed with LocationManagerService.getLocationAvailability; the copy only
 * writes it into the transaction.
 */
public interface LocationAvailabilityCallback extends IInterface {
}
