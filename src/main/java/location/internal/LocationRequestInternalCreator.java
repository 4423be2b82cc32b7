/*
 * Reads the option fields of a LocationRequestInternal from a safe-parcel and hands them to its
 * constructor, which folds them into a single LocationRequest. Field 1 is the base request, field
 * 5 the client identity list, and fields 8–14 the flags, strings and delay; any other ID is
 * skipped. Defaults mean "not set": false flags, null strings and list, and Long.MAX_VALUE for the
 * delay.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.ClientIdentity;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    LocationRequest loc = null;
    ArrayList clients = null;
    String tag = null;
    String moduleId = null;
    boolean highAccuracy = false;
    boolean lowPower = false;
    boolean waitForAccurate = false;
    boolean hideFromAppOps = false;
    // Long.MAX_VALUE means no maximum update delay was sent; the constructor applies the delay
    // only when it differs from this value.
    long maxUpdateDelayMillis = Long.MAX_VALUE;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Fields 1 and 5 are tested before the switch, and every other ID goes through it.
      if (fieldId != 1) {
        if (fieldId != 5) {
          switch (fieldId) {
              case 8:
                highAccuracy = SafeParcelReader.readBoolean(parcel, header);
                break;
              case 9:
                lowPower = SafeParcelReader.readBoolean(parcel, header);
                break;
              case 10:
                tag = SafeParcelReader.createString(parcel, header);
                break;
              case 11:
                waitForAccurate = SafeParcelReader.readBoolean(parcel, header);
                break;
              case 12:
                hideFromAppOps = SafeParcelReader.readBoolean(parcel, header);
                break;
              case 13:
                moduleId = SafeParcelReader.createString(parcel, header);
                break;
              case 14:
                maxUpdateDelayMillis = SafeParcelReader.readLong(parcel, header);
                break;
              default:
                // Unknown IDs, including 2–4, 6 and 7, are skipped by their recorded size so that
                // the next header is read at the right position.
                SafeParcelReader.skipUnknownField(parcel, header);
                break;
          }
        } else {
          // A present but empty list later clears the work source, whereas an absent field leaves
          // clients null and the work source untouched.
          clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
        }
      } else {
        loc = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // loc stays null when field 1 is absent and is passed on unchanged.
    return new LocationRequestInternal(loc, clients, highAccuracy, lowPower, tag, waitForAccurate, hideFromAppOps, moduleId, maxUpdateDelayMillis);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationRequestInternal[size];
  }
}
