package location;

import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Location settings request sent with LocationManagerService.checkLocationSettings.
 */
public final class SettingsRequest extends ServedRequest<LocationSettingsRequest> {
  public SettingsRequest(LocationSettingsRequest request) {
    // Written unchanged through ServedRequest.writeToParcel.
    super(request);
  }
}
