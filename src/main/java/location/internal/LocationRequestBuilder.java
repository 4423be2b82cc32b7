package location.internal;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

/**
 * The copied LocationRequestInternal's builder calls, on the served LocationRequest.Builder of
 * play-services-location 21.3.0. The copy kept the obfuscated (sorted) names of its own library
 * version; each method says which served setter it stands for. c(1) and j(2) pass no priority
 * value: they are granularity and throttle behavior, in that sorted order. g and h are the two
 * boolean options, matched by the copy's field names (hideFromAppOps, waitForAccurate).
 */
final class LocationRequestBuilder {
  private final LocationRequest.Builder builder;

  LocationRequestBuilder(LocationRequest request) {
    this.builder = new LocationRequest.Builder(request);
  }

  /** Served zzc(WorkSource). */
  LocationRequestBuilder setWorkSource(WorkSource workSource) {
    builder.zzc(workSource);
    return this;
  }

  /** Granularity: 1 is Granularity.GRANULARITY_COARSE. */
  LocationRequestBuilder c(int granularity) {
    builder.setGranularity(granularity);
    return this;
  }

  /** Throttle behavior, served zza(int): 2 is ThrottleBehavior.THROTTLE_NEVER. */
  LocationRequestBuilder j(int throttleBehavior) {
    builder.zza(throttleBehavior);
    return this;
  }

  /** Module id: the served LocationRequest carries none, so the value is not kept. */
  LocationRequestBuilder i(String moduleId) {
    return this;
  }

  LocationRequestBuilder h(boolean waitForAccurateLocation) {
    builder.setWaitForAccurateLocation(waitForAccurateLocation);
    return this;
  }

  /** Bypass, served zzb(boolean), the only other boolean option of the served request. */
  LocationRequestBuilder g(boolean bypass) {
    builder.zzb(bypass);
    return this;
  }

  LocationRequestBuilder d(long maxUpdateDelayMillis) {
    builder.setMaxUpdateDelayMillis(maxUpdateDelayMillis);
    return this;
  }

  LocationRequest build() {
    return builder.build();
  }
}
