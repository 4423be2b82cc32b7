package location.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzc;

/**
 * Parcel helpers of the copied binder classes, served by play-services-location's
 * com.google.android.gms.internal.location.zzc.
 */
public final class ParcelUtils {
  private ParcelUtils() {
  }

  /** Reads a presence flag, then the object when the flag is not 0. */
  public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
    // The creator must match the type that was written, or the following reads fall out of step.
    return zzc.zza(parcel, creator);
  }

  /** Writes 0 for null, else 1 and the object. */
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    // The flag is written first, so the other side must read this with readParcelable.
    zzc.zzb(parcel, value);
  }

  /** Writes the interface's binder, or null. */
  public static void writeInterface(Parcel parcel, IInterface value) {
    zzc.zzc(parcel, value);
  }

  /** Throws BadParcelableException when unread data remains. */
  public static void ensureFullyRead(Parcel parcel) {
    // Call this after the last read, so a layout mismatch shows up as an exception rather than as
    // silently ignored data.
    zzc.zzd(parcel);
  }
}
