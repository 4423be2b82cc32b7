/*
 * Decodes geofencer result transactions and forwards them to the abstract GeofencerCallbacks
 * methods. Codes 1 and 2 both carry a status code followed by a string array of geofence IDs, and
 * differ only in which callback receives them. Code 3 carries a status code and a PendingIntent.
 * Reads follow the sender's order, int first, and unknown codes return false.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbackStub extends RemoteStub implements GeofencerCallbacks {
  public GeofencerCallbackStub() {
    super("com.google.android.gms.location.internal.IGeofencerCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (code) {
      case 1: {
        // The int must be read before the array, because parcels are read sequentially in the
        // order they were written.
        int statusCode = data.readInt();
        String[] geofenceIds = data.createStringArray();
        ParcelUtils.ensureFullyRead(data);
        this.onAddGeofencesResult(statusCode, geofenceIds);
        break;
      }
      case 2: {
        int statusCode = data.readInt();
        String[] geofenceIds = data.createStringArray();
        ParcelUtils.ensureFullyRead(data);
        this.onRemoveGeofencesByIdsResult(statusCode, geofenceIds);
        break;
      }
      case 3: {
        int statusCode = data.readInt();
        PendingIntent pendingIntent = (PendingIntent) ParcelUtils.readParcelable(data, PendingIntent.CREATOR);
        ParcelUtils.ensureFullyRead(data);
        this.onRemoveGeofencesByIntentResult(statusCode, pendingIntent);
        break;
      }
      default:
        return false;
    }
    return true;
  }
}
