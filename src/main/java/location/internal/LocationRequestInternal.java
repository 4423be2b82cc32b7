/*
 * Folds a set of separately parcelled request options into one LocationRequest by applying each
 * option to a builder seeded with the base request. Only the built request is stored, so equality,
 * hashing, string form and parcelling all delegate to it. The creator supplies the options when
 * reading. fromLocationRequest passes values under which no builder setter is called. Parcelling
 * writes only field 1, so the options are not written back separately.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.WorkSourceUtil;

/**
 * Parcelable wrapper around a {@link LocationRequest}, built from the separately parcelled request options.
 */
@Deprecated
public final class LocationRequestInternal extends AbstractSafeParcelable {
  public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

  /**
   * The wrapped location request.
   */
  LocationRequest locationRequest;

  LocationRequestInternal(
      LocationRequest request,
      List clients,
      boolean highAccuracy,
      boolean lowPower,
      String tag,
      boolean waitForAccurate,
      boolean hideFromAppOps,
      String moduleId,
      long maxUpdateDelayMillis
  ) {
    // Apply each set option on top of the given request
    LocationRequestBuilder builder = new LocationRequestBuilder(request);
    // A null list leaves the work source untouched and an empty list sets it to null. A non-empty
    // list builds a new WorkSource; for example, one client with uid 1000 yields a single entry
    // for that uid and package.
    if (clients != null) {
      WorkSource workSource;
      if (clients.isEmpty()) {
        workSource = null;
      } else {
        workSource = new WorkSource();
        for (ClientIdentity client : (List<ClientIdentity>) clients) {
          WorkSourceUtil.add(workSource, client.uid, client.packageName);
        }
      }
      builder.setWorkSource(workSource);
    }
    if (highAccuracy) {
      builder.setGranularity(Granularity.GRANULARITY_COARSE);
    }
    if (lowPower) {
      builder.setThrottleBehavior(2);
    }
    // tag takes precedence over moduleId. With tag "a" and moduleId "b", the module ID becomes
    // "a"; moduleId is used only when tag is null.
    if (tag != null) {
      builder.setModuleId(tag);
    } else if (moduleId != null) {
      builder.setModuleId(moduleId);
    }
    if (waitForAccurate) {
      builder.setWaitForAccurateLocation(true);
    }
    if (hideFromAppOps) {
      builder.setBypass(true);
    }
    // Long.MAX_VALUE marks "not set", matching the creator's default, so the builder's own delay
    // is kept unless a value arrived in field 14.
    if (maxUpdateDelayMillis != Long.MAX_VALUE) {
      builder.setMaxUpdateDelayMillis(maxUpdateDelayMillis);
    }
    this.locationRequest = builder.build();
  }

  /**
   * Equality and hashCode both depend only on locationRequest, which keeps them consistent with
   * each other.
   */
  @Override
  public final boolean equals(/*nullable*/ Object obj) {
    if (obj instanceof LocationRequestInternal) {
      LocationRequestInternal other = (LocationRequestInternal) obj;
      return Objects.equal(this.locationRequest, other.locationRequest);
    }
    return false;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.locationRequest, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }

  @Deprecated
  public static LocationRequestInternal fromLocationRequest(String tag, LocationRequest request) {
    return new LocationRequestInternal(request, null, false, false, null, false, false, null, Long.MAX_VALUE);
  }

  @Override
  public final int hashCode() {
    return this.locationRequest.hashCode();
  }

  @Override
  public final String toString() {
    return this.locationRequest.toString();
  }
}
