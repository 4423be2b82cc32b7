package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import location.ActivityUpdateParams;
import location.AvailabilityRequest;
import location.GeofenceRequest;
import location.SettingsRequest;

/**
 * The location manager service (com.google.android.gms.location.internal.IGoogleLocationManagerService)
 * as far as the copied LocationManagerProxy sends its transactions; the proxy gives each one's code.
 */
public interface LocationManagerService extends IInterface {
  /**
   * The outcome comes back through the status callback, not as a return value.
   */
  void requestLocationUpdates(LocationUpdateRequest updateRequest, LocationRequest request, IStatusCallback callback) throws RemoteException;

  void requestActivityUpdates(ActivityUpdateParams params, PendingIntent callbackIntent, IStatusCallback callback) throws RemoteException;

  /**
   * The add result comes back through the callbacks' onAddGeofencesResult.
   */
  void requestGeofences(GeofenceRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks callbacks) throws RemoteException;

  /**
   * There is no callback parameter, so no result comes back through this call.
   */
  void updateGeofences(GeofencerUpdateRequest request) throws RemoteException;

  void requestFusedUpdates(LocationUpdateRequest updateRequest, IStatusCallback callback) throws RemoteException;

  /**
   * The returned token cancels the availability request that is still pending.
   */
  ICancelToken getLocationAvailability(AvailabilityRequest request, LocationAvailabilityCallback callback) throws RemoteException;

  /** Transaction 3: geofence request ids, the callbacks and the caller's package name. */
  void removeGeofences(String[] requestIds, GeofencerCallbacks callbacks, String packageName) throws RemoteException;

  /**
   * The tag goes along as a plain string next to the request.
   */
  void checkLocationSettings(SettingsRequest settingsRequest, SettingsResultListener resultListener, String tag) throws RemoteException;

  /**
   * Removes the updates that were registered with this PendingIntent.
   */
  void removeLocationUpdates(PendingIntent pendingIntent, IStatusCallback callback) throws RemoteException;
}
