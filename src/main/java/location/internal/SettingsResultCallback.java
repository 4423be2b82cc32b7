package location.internal;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a settings check's task: with a LocationSettingsResponse when the status is a
 * success, else with the ApiException of the status. The binder side is play-services-location's
 * settings callback stub (com.google.android.gms.internal.location.zzaa, transaction 1).
 */
public final class SettingsResultCallback extends com.google.android.gms.internal.location.zzaa implements SettingsResultListener {
  private final TaskCompletionSource<LocationSettingsResponse> completion;

  public SettingsResultCallback(TaskCompletionSource<LocationSettingsResponse> completion) {
    this.completion = completion;
  }

  @Override
  public void zzb(LocationSettingsResult result) {
    // Only getStatus() decides between result and exception; the settings states reach the caller
    // solely inside the LocationSettingsResponse.
    TaskUtil.setResultOrApiException(result.getStatus(), new LocationSettingsResponse(result), completion);
  }
}
