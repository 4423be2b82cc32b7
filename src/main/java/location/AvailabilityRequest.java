package location;

import com.google.android.gms.location.CurrentLocationRequest;

/**
 * Current location request sent with LocationManagerService.getLocationAvailability (transaction 87).
 */
public final class AvailabilityRequest extends ServedRequest<CurrentLocationRequest> {
  public AvailabilityRequest(CurrentLocationRequest request) {
    // Written to the parcel exactly as the wrapped request writes itself.
    super(request);
  }
}
