/*
 * Client entry point for geofencing. Each public call wraps its arguments in a remote-call
 * operation, tags it with a numeric method key, and submits it as a write through GoogleApi,
 * returning the resulting Task. A geofence request is stamped with the context's attribution tag
 * before it is sent, while a removal passes its ID list through unchanged.
 */
package location.internal;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.List;

import location.GeofenceClient;
import location.GeofenceRequest;
import com.google.android.gms.tasks.Task;

public final class FusedLocationClient extends GoogleApi implements GeofenceClient {

  public FusedLocationClient(Context context) {
    super(context, LocationApi.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  @Override
  public final Task<Void> removeGeofences(List<String> geofenceIds) {
    TaskApiCall call = TaskApiCall.builder()
        .run(new RemoveGeofencesOperation(geofenceIds))
        .setMethodKey(2425)
        .build();
    return doWrite(call);
  }

  @Override
  public final Task<Void> requestGeofences(GeofenceRequest request, PendingIntent pendingIntent) {
    // The tagged copy returned by withTag is what gets sent; the caller's request object is not
    // passed on.
    GeofenceRequest taggedRequest = request.withTag(getContextAttributionTag());
    TaskApiCall call = TaskApiCall.builder()
        .run(new RequestUpdatesOperation(taggedRequest, pendingIntent))
        .setMethodKey(2424)
        .build();
    return doWrite(call);
  }
}
