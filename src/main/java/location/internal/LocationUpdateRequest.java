/*
 * Safe-parcel carrier for a location update registration: a revision number, two callback binders,
 * an optional PendingIntent, an account name and a package name, written under field IDs 1–6 in
 * that order. The creator and fromBinders both go through the same constructor, so the API-level
 * account rule applies whether a request is built locally or read from a parcel.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location.LocationCallbackListener;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();

  /**
   * Written as field 1; fromBinders sets it to 2, and the creator defaults it to 0 when the field
   * is absent.
   */
  private final int revision;

  private final IBinder callbackBinder;

  private final IBinder serviceBinder;

  private final PendingIntent pendingIntent;

  private final String accountName;

  private final String packageName;

  LocationUpdateRequest(int revision, IBinder callbackBinder, IBinder serviceBinder, PendingIntent pendingIntent, String accountName, String packageName) {
    this.revision = revision;
    this.callbackBinder = callbackBinder;
    this.serviceBinder = serviceBinder;
    this.pendingIntent = pendingIntent;
    // The account name is dropped on API level 30 and above
    this.accountName = android.os.Build.VERSION.SDK_INT >= 30 ? null : accountName;
    this.packageName = packageName;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, revision);
    SafeParcelWriter.writeIBinder(parcel, 2, callbackBinder, false);
    SafeParcelWriter.writeIBinder(parcel, 3, serviceBinder, false);
    SafeParcelWriter.writeParcelable(parcel, 4, pendingIntent, flags, false);
    // From API 30 on this value is null, and the false flag then leaves field 5 out of the parcel
    // entirely.
    SafeParcelWriter.writeString(parcel, 5, accountName, false);
    SafeParcelWriter.writeString(parcel, 6, packageName, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  /**
   * Builds a revision-2 request with no PendingIntent. Both interfaces are cast directly to
   * IBinder, so the objects passed must themselves be binders, or the cast throws
   * ClassCastException.
   */
  public static LocationUpdateRequest fromBinders(IInterface fusedLocationProviderCallback, LocationCallbackListener iGoogleLocationManagerCallbacks, String accountName, String packageName) {
    LocationUpdateRequest request = new LocationUpdateRequest(
        2,
        fusedLocationProviderCallback == null ? null : (IBinder) fusedLocationProviderCallback,
        (IBinder) iGoogleLocationManagerCallbacks,
        null,
        null,
        packageName
    );
    return request;
  }
}
