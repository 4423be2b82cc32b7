package location;

import com.google.android.gms.location.ActivityTransitionRequest;

/**
 * Activity transition request sent with LocationManagerService.requestActivityUpdates.
 */
public final class ActivityUpdateParams extends ServedRequest<ActivityTransitionRequest> {
  public ActivityUpdateParams(ActivityTransitionRequest request) {
    // Written unchanged through ServedRequest.writeToParcel.
    super(request);
  }
}
