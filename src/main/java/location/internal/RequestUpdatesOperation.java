/*
 * Remote call that registers geofences. It keeps the tagged request and PendingIntent built by
 * FusedLocationClient. When run, it passes them with the task's completion source to the client's
 * requestGeofences. The casts require a LocationManagerClient and a TaskCompletionSource; any
 * other type throws ClassCastException.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import location.GeofenceRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestUpdatesOperation implements RemoteCall {

  public final GeofenceRequest registration;
  public final PendingIntent pendingIntent;

  public RequestUpdatesOperation(GeofenceRequest registration, PendingIntent pendingIntent) {
    this.registration = registration;
    this.pendingIntent = pendingIntent;
  }

  @Override
  public final void accept(Object client, Object completion) throws RemoteException {
    GeofenceRequest registration = this.registration;
    PendingIntent pendingIntent = this.pendingIntent;
    ((LocationManagerClient) client).requestGeofences(registration, pendingIntent, (TaskCompletionSource) completion);
  }
}
