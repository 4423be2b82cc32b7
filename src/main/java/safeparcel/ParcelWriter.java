package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The writes of the copied parcelables, by play-services-basement's SafeParcelWriter.
 */
public final class ParcelWriter {
  private ParcelWriter() {
  }

  public static int beginObjectHeader(Parcel parcel) {
    return SafeParcelWriter.beginObjectHeader(parcel);
  }

  public static void finishObjectHeader(Parcel parcel, int header) {
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    SafeParcelWriter.writeInt(parcel, id, value);
  }

  public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
    SafeParcelWriter.writeIBinder(parcel, id, value, writeNull);
  }

  public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    SafeParcelWriter.writeString(parcel, id, value, writeNull);
  }
}
