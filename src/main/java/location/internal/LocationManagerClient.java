package location.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import location.GeofenceRequest;

/**
 * Connection to the location manager service (service id 23, as play-services-location's own
 * client uses), with the geofence calls of FusedLocationClient's operations. Each call's task
 * completes from the status code the service sends back to the geofencer callbacks.
 */
public final class LocationManagerClient extends GmsClient<LocationManagerService> {
  private static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

  public LocationManagerClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
    // A different service id would bind to a different service than the descriptor below expects.
    super(context, looper, 23, clientSettings, callbacks, failureListener);
  }

  @Override
  protected String getStartServiceAction() {
    // This is the action used to bind the service, and it must match the one the service declares.
    return "com.google.android.location.internal.GoogleLocationManagerService.START";
  }

  @Override
  protected String getServiceDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  protected LocationManagerService createServiceInterface(IBinder binder) {
    IInterface local = binder.queryLocalInterface(DESCRIPTOR);
    // An in-process binder is used directly; any other binder is wrapped in a proxy.
    return local instanceof LocationManagerService ? (LocationManagerService) local : new LocationManagerProxy(binder);
  }

  public void requestGeofences(GeofenceRequest request, PendingIntent pendingIntent, TaskCompletionSource<Void> completion) throws RemoteException {
    // Each call gets its own GeofencerResult, so every request completes its own task.
    getService().requestGeofences(request, pendingIntent, new GeofencerResult(completion));
  }

  /**
   * Sends transaction 3, the service's only geofence call that takes request ids alone; its result
   * comes back as onRemoveGeofencesByIdsResult.
   */
  public void removeGeofences(List<String> geofenceIds, TaskCompletionSource<Void> completion) throws RemoteException {
    // The ids are sent as an array, and an empty list sends an empty array; the package name tells
    // the service who is calling.
    getService().removeGeofences(geofenceIds.toArray(new String[0]), new GeofencerResult(completion), getContext().getPackageName());
  }

  private static final class GeofencerResult extends GeofencerCallbackStub {
    private final TaskCompletionSource<Void> completion;

    GeofencerResult(TaskCompletionSource<Void> completion) {
      this.completion = completion;
    }

    @Override
    public void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) {
      // The ids and the intent in these callbacks are ignored; only the status code decides how
      // the task ends.
      complete(statusCode);
    }

    @Override
    public void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent) {
      complete(statusCode);
    }

    @Override
    public void onRemoveGeofencesByIdsResult(int statusCode, String[] geofenceRequestIds) {
      complete(statusCode);
    }

    private void complete(int statusCode) {
      // A success code completes the task with a null result; any other code fails it with an
      // ApiException.
      TaskUtil.setResultOrApiException(new Status(statusCode), completion);
    }
  }
}
