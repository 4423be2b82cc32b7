/*
 * Reverses LocationUpdateRequest.writeToParcel: it reads tagged fields 1–6 until the object's end
 * offset, skipping any other ID, and then calls the same constructor. As a result, a parcelled
 * account name is also discarded on API 30 and above. Absent fields stay null, and the revision
 * falls back to 0.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a LocationUpdateRequest from a parcel.
 */
public final class LocationUpdateRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent finalPendingIntent = null;
    String finalAccountName = null;
    String finalPackageName = null;
    IBinder finalServiceBinder = null;
    IBinder finalCallbackBinder = null;
    // Zero marks a missing revision field; fromBinders writes 2.
    int finalRevision = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1 -> finalRevision = SafeParcelReader.readInt(parcel, header);
        case 2 -> finalCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
        case 3 -> finalServiceBinder = SafeParcelReader.readIBinder(parcel, header);
        case 4 ->
            finalPendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
        case 5 -> finalAccountName = SafeParcelReader.createString(parcel, header);
        case 6 -> finalPackageName = SafeParcelReader.createString(parcel, header);
        // Skipping by the header's recorded size keeps later fields readable when the writer
        // includes IDs this reader does not know.
        default -> SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    // Confirms that reading ended exactly at the object's end offset before construction.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LocationUpdateRequest(finalRevision, finalCallbackBinder, finalServiceBinder, finalPendingIntent, finalAccountName, finalPackageName);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationUpdateRequest[size];
  }
}
