package location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

/**
 * Geofencing request sent with LocationManagerService.requestGeofences, optionally with a tag.
 * The served GeofencingRequest has no public way to set its tag, so a tagged request is written
 * in the served request's own layout: geofences (1), initial trigger (2) and tag (4).
 */
public final class GeofenceRequest extends ServedRequest<GeofencingRequest> {
  /**
   * Null means the wrapped request is written exactly as it is.
   */
  private final String tag;

  public GeofenceRequest(GeofencingRequest request) {
    this(request, null);
  }

  private GeofenceRequest(GeofencingRequest request, String tag) {
    super(request);
    this.tag = tag;
  }

  /** A copy of this request carrying the tag. */
  public GeofenceRequest withTag(String tag) {
    // The geofences and initial trigger come from the same wrapped request, so the copy differs
    // only in the tag.
    return new GeofenceRequest(getRequest(), tag);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    if (tag == null) {
      super.writeToParcel(parcel, flags);
      return;
    }
    // Field numbers have to match the wrapped request's layout; field 3 is not written.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // getGeofences() is typed by the Geofence interface, which is not Parcelable, so the raw List
    // cast is needed before writeTypedList accepts it.
    SafeParcelWriter.writeTypedList(parcel, 1, (List) getRequest().getGeofences(), false);
    SafeParcelWriter.writeInt(parcel, 2, getRequest().getInitialTrigger());
    SafeParcelWriter.writeString(parcel, 4, tag, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
