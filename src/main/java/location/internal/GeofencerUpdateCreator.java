/*
 * Rebuilds a GeofencerUpdateRequest from a safe-parcel. The object header yields the end offset,
 * and tagged fields are then read in whatever order they arrive until that offset is reached.
 * Field IDs 1 through 6 and 8 map to constructor arguments; other IDs are skipped, so payloads
 * carrying extra fields still decode. A field that appears twice keeps its last value, and absent
 * fields keep their defaults.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GeofencerUpdateCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent finalIntent = null;
    IBinder finalListenerBinder = null;
    IBinder finalCallbackListenerBinder = null;
    IBinder finalCallbacksBinder = null;
    String finalTag = null;
    LocationRequestInternal finalLocationRequest = null;
    // The version defaults to 1 when field 1 is absent, while every other field defaults to null.
    int finalVersionCode = 1;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1: {
          finalVersionCode = SafeParcelReader.readInt(parcel, header);
          break;
        }
        case 2: {
          finalLocationRequest = (LocationRequestInternal) SafeParcelReader.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
          break;
        }
        case 3: {
          finalListenerBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        }
        case 4: {
          finalIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        }
        case 5: {
          finalCallbackListenerBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        }
        case 6: {
          finalCallbacksBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        }
        case 8: {
          finalTag = SafeParcelReader.createString(parcel, header);
          break;
        }
        default:
          // Skipping uses the size recorded in the header, which keeps the read position aligned
          // on the next field's header.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Confirms that reading stopped exactly at the object's end offset before the result is built.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Raw binders are passed on as they are; the constructor wraps each non-null one in its
    // interface.
    return new GeofencerUpdateRequest(
        finalVersionCode,
        finalLocationRequest,
        finalListenerBinder,
        finalCallbackListenerBinder,
        finalIntent,
        finalCallbacksBinder,
        finalTag
    );
  }

  @Override
  public final Object[] newArray(int size) {
    return new GeofencerUpdateRequest[size];
  }
}
