/*
 * Remote call that removes geofences by ID. When run, it hands the stored list and the task's
 * completion source to the connected LocationManagerClient's removeGeofences.
 */
package location.internal;

import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveGeofencesOperation implements RemoteCall {

  /**
   * Raw List holding the geofence IDs exactly as FusedLocationClient.removeGeofences received
   * them.
   */
  public final List geofenceIds;

  public RemoveGeofencesOperation(List geofenceIds) {
    this.geofenceIds = geofenceIds;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    ((LocationManagerClient) client).removeGeofences(geofenceIds, (TaskCompletionSource) completion);
  }
}
