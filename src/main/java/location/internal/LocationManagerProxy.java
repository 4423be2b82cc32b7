/*
 * Client-side stub for the location manager service. Each method writes its arguments into a data
 * parcel in a fixed order and sends it under a numeric transaction code. Every call except
 * getLocationAvailability is one-way and returns nothing; that call waits for a reply and reads a
 * cancel-token binder from it. The order of writes and the codes must match what the receiving
 * side reads, so reordering writes breaks the call.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import location.ActivityUpdateParams;
import location.AvailabilityRequest;
import location.GeofenceRequest;
import location.SettingsRequest;

public final class LocationManagerProxy extends RemoteProxy implements LocationManagerService {

  LocationManagerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
  }

  @Override
  public final void requestLocationUpdates(LocationUpdateRequest updateRequest, LocationRequest request, IStatusCallback callback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, updateRequest);
    ParcelUtils.writeParcelable(data, request);
    // The callback is written as a binder interface, so the service can report status back on it
    // later.
    ParcelUtils.writeInterface(data, callback);
    transactOneway(88, data);
  }

  @Override
  public final void requestActivityUpdates(ActivityUpdateParams params, PendingIntent callbackIntent, IStatusCallback callback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, params);
    ParcelUtils.writeParcelable(data, callbackIntent);
    ParcelUtils.writeInterface(data, callback);
    transactOneway(72, data);
  }

  @Override
  public final void requestGeofences(GeofenceRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks callbacks) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, geofencingRequest);
    ParcelUtils.writeParcelable(data, pendingIntent);
    // This call returns nothing, so the GeofencerCallbacks binder is the only channel through
    // which results can come back.
    ParcelUtils.writeInterface(data, callbacks);
    transactOneway(57, data);
  }

  @Override
  public final void updateGeofences(GeofencerUpdateRequest request) throws RemoteException {
    Parcel data = obtainData();
    // A single parcelable carries all listeners; GeofencerUpdateRequest.writeToParcel converts
    // them to binders.
    ParcelUtils.writeParcelable(data, request);
    transactOneway(59, data);
  }

  @Override
  public final void requestFusedUpdates(LocationUpdateRequest updateRequest, IStatusCallback callback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, updateRequest);
    ParcelUtils.writeInterface(data, callback);
    transactOneway(89, data);
  }

  @Override
  public final ICancelToken getLocationAvailability(AvailabilityRequest request, LocationAvailabilityCallback callback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, request);
    ParcelUtils.writeInterface(data, callback);
    // This is the only method here that blocks for a reply parcel.
    Parcel reply = transactForReply(87, data);
    // The token must be read before the reply is recycled, because a recycled parcel may be
    // reused.
    ICancelToken token = ICancelToken.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return token;
  }

  @Override
  public final void removeGeofences(String[] requestIds, GeofencerCallbacks callbacks, String packageName) throws RemoteException {
    Parcel data = obtainData();
    // The IDs and the package name are written as plain array and string values, not as
    // parcelables, so nulls use the Parcel's own null encoding.
    data.writeStringArray(requestIds);
    ParcelUtils.writeInterface(data, callbacks);
    data.writeString(packageName);
    transactOneway(3, data);
  }

  @Override
  public final void checkLocationSettings(SettingsRequest settingsRequest, SettingsResultListener resultListener, String tag) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, settingsRequest);
    ParcelUtils.writeInterface(data, resultListener);
    data.writeString(null);
    transactOneway(63, data);
  }

  @Override
  public final void removeLocationUpdates(PendingIntent pendingIntent, IStatusCallback callback) throws RemoteException {
    Parcel data = obtainData();
    ParcelUtils.writeParcelable(data, pendingIntent);
    ParcelUtils.writeInterface(data, callback);
    transactOneway(73, data);
  }

}
