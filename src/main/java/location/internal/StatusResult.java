package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Status delivered to FusedLocationCallbacks.onStatusResult; field 1 is the status, as
 * StatusResultCreator reads it.
 */
public final class StatusResult extends AbstractSafeParcelable implements Result {
  /**
   * Receivers read this type through this creator, so its field numbers have to match
   * writeToParcel.
   */
  public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();

  private final Status status;

  public StatusResult(Status status) {
    this.status = status;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // With a null status, field 1 is left out rather than written as null.
    SafeParcelWriter.writeParcelable(parcel, 1, status, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
