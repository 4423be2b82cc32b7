/*
 * Rebuilds a StatusResult from a safe-parcel that holds a single Status under field 1, skipping
 * any other field ID. If field 1 is absent, the result wraps a null status; if it appears more
 * than once, the last value wins.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned offset marks where this object ends, and the loop reads fields only up to it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Status status = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
      }
    }
    // Confirms that reading ended exactly at that offset before the result is built.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StatusResult(status);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StatusResult[size];
  }
}
