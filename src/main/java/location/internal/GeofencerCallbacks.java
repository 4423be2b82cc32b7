/*
 * Result callbacks for geofence operations: each reports a status code alongside either the
 * affected request IDs or the PendingIntent that the removal targeted.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallbacks extends IInterface {
  void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds) throws RemoteException;

  void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;

  void onRemoveGeofencesByIdsResult(int statusCode, String[] geofenceRequestIds) throws RemoteException;
}
